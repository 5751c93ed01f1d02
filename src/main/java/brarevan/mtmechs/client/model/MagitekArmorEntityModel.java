/*
 * Gives GeckoLib fixed model, texture and animation locations in the mtmechs namespace for the
 * Magitek armor. On the client, after each animation pass, it rotates the axle bone around Z from
 * the first passenger's pitch.
 */
package brarevan.mtmechs.client.model;

import brarevan.mtmechs.entity.MagitekArmorEntity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class MagitekArmorEntityModel extends AnimatedGeoModel<MagitekArmorEntity> {

    @Override
    public ResourceLocation getModelLocation(MagitekArmorEntity object) {
        return new ResourceLocation("mtmechs", "geo/magitekarmor.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(MagitekArmorEntity object) {
        return new ResourceLocation("mtmechs", "textures/entity/magitekarmor.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(MagitekArmorEntity object) {
        return new ResourceLocation("mtmechs", "animations/magitekarmor.animation.json");
    }

    @Override
    public void setLivingAnimations(MagitekArmorEntity entity, Integer uniqueID, AnimationEvent customPredicate) {
        super.setLivingAnimations(entity, uniqueID, customPredicate);
        // The superclass processes the animations first, and the axle rotation is written
        // afterwards. The tilt runs only when entity.field_70170_p.field_72995_K is true, matching
        // tilt being client-only.
        if (entity.field_70170_p.field_72995_K) {
            tilt(entity);
        }
    }

    /**
     * Tilts the axle bone with the pilot's pitch, clamped to +/-10 degrees.
     * @param entity
     */
    @OnlyIn(Dist.CLIENT)
    public void tilt(MagitekArmorEntity entity) {
        if (entity.func_184207_aI()) {
            IBone axle = getAnimationProcessor().getBone("axle");

            Entity pilot = entity.func_184188_bt().get(0);
            // Clamps the value, for example 25 gives min(25, 10) = 10, then max(10, -10) = 10,
            // while -4 passes through unchanged.
            float pitchConstrained = Math.max(Math.min(pilot.func_195050_f(0), 10f), -10f);

            // Converts degrees to radians and flips the sign, so 10 gives about -0.1745 rad and -4
            // gives about 0.0698 rad.
            axle.setRotationZ(-(pitchConstrained * ((float)Math.PI / 180F)));
        }
    }
}
