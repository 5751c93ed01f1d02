// Stand-in for GeckoLib's AnimatedGeoModel (not the real thing): a geo model whose controllers run each frame,
// with animation lengths, loops and sound keyframes read from the animation JSON.
package software.bernie.geckolib3.model;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.builder.Animation;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.provider.GeoModelProvider;

/**
 * Each frame resets every bone to its geo pose and runs the controllers at field_70173_aa plus the
 * event's partial ticks, but unlike GeckoLib no bone keyframes are read or applied, so bones never
 * leave that pose here. An animation without animation_length gets the tick of its last sound
 * keyframe (0 if none), whereas GeckoLib measures bone keyframes too. Parsed animation files stay
 * cached per location for the life of the process and are never reloaded with resources.
 */
public abstract class AnimatedGeoModel<T extends IAnimatable> extends GeoModelProvider<T> {
    private static final Map<ResourceLocation, Map<String, Animation>> ANIMATION_FILES = new HashMap<>();

    private final AnimationProcessor animationProcessor = new AnimationProcessor();
    private GeoModel registeredModel;

    public abstract ResourceLocation getAnimationFileLocation(T animatable);

    public AnimationProcessor getAnimationProcessor() {
        return animationProcessor;
    }

    /** The model, its bones registered with this model's processor. */
    @Override
    public GeoModel getModel(ResourceLocation location) {
        GeoModel model = super.getModel(location);
        if (model != registeredModel) {
            animationProcessor.clearModelRendererList();
            for (GeoBone bone : model.getAllBones()) {
                animationProcessor.registerModelRenderer(bone);
            }
            registeredModel = model;
        }
        return model;
    }

    /**
     * One frame: bones back to the geo file's pose, then each controller of the animatable's AnimationData runs
     * at the entity's ticks plus the event's partial ticks.
     */
    public void setLivingAnimations(T entity, Integer uniqueID, AnimationEvent customPredicate) {
        GeoModel model = getModel(getModelLocation(entity));
        for (GeoBone bone : model.getAllBones()) {
            bone.reset();
        }
        AnimationEvent<T> event = customPredicate != null ? customPredicate
                : new AnimationEvent<>(0);
        double tick = (entity instanceof Entity ? ((Entity) entity).field_70173_aa : 0) + event.getPartialTick();
        Map<String, Animation> animations = loadAnimations(getAnimationFileLocation(entity));
        AnimationData data = entity.getFactory().getOrCreateAnimationData(uniqueID);
        for (AnimationController<T> controller : data.getAnimationControllers().values()) {
            controller.process(tick, event, animations::get);
        }
    }

    /** Reads {"animations":{NAME:{"animation_length":s,"loop":b,"sound_effects":{"s":{"effect":..}|[..]}}}}. */
    private static Map<String, Animation> loadAnimations(ResourceLocation location) {
        synchronized (ANIMATION_FILES) {
            Map<String, Animation> animations = ANIMATION_FILES.get(location);
            if (animations != null) {
                return animations;
            }
            animations = new HashMap<>();
            JsonObject file = readJson(location).getAsJsonObject("animations");
            for (Map.Entry<String, JsonElement> entry : file == null ? new HashMap<String, JsonElement>().entrySet() : file.entrySet()) {
                JsonObject json = entry.getValue().getAsJsonObject();
                boolean loop = json.has("loop") && json.get("loop").isJsonPrimitive()
                        && json.get("loop").getAsJsonPrimitive().isBoolean() && json.get("loop").getAsBoolean();
                Animation animation = new Animation(entry.getKey(), 0, loop);
                double last = 0;
                JsonObject sounds = json.getAsJsonObject("sound_effects");
                if (sounds != null) {
                    for (Map.Entry<String, JsonElement> sound : sounds.entrySet()) {
                        double tick = Double.parseDouble(sound.getKey()) * 20;
                        last = Math.max(last, tick);
                        for (JsonElement effect : sound.getValue().isJsonArray() ? sound.getValue().getAsJsonArray()
                                : java.util.Collections.singletonList(sound.getValue())) {
                            animation.soundKeyFrames.add(new Animation.SoundKeyFrame(tick, effect.getAsJsonObject().get("effect").getAsString()));
                        }
                    }
                    animation.soundKeyFrames.sort((a, b) -> Double.compare(a.tick, b.tick));
                }
                animation.animationLength = json.has("animation_length") ? json.get("animation_length").getAsDouble() * 20 : last;
                animations.put(entry.getKey(), animation);
            }
            ANIMATION_FILES.put(location, animations);
            return animations;
        }
    }
}
