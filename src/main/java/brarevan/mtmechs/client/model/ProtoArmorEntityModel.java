/*
 * Gives GeckoLib the proto armor's geometry, texture and animation paths in the mtmechs namespace,
 * ignoring the entity passed in. On the client side it then leans the axle bone around Z by the
 * first passenger's pitch value.
 */
package brarevan.mtmechs.client.model;

import brarevan.mtmechs.entity.ProtoArmorEntity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ProtoArmorEntityModel extends AnimatedGeoModel<ProtoArmorEntity> {

    @Override
    public ResourceLocation getModelLocation(ProtoArmorEntity object) {
        return new ResourceLocation("mtmechs", "geo/protoarmor.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(ProtoArmorEntity object) {
        return new ResourceLocation("mtmechs", "textures/entity/protoarmor.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(ProtoArmorEntity object) {
        return new ResourceLocation("mtmechs", "animations/protoarmor.animation.json");
    }

    @Override
    public void setLivingAnimations(ProtoArmorEntity entity, Integer uniqueID, AnimationEvent customPredicate) {
        super.setLivingAnimations(entity, uniqueID, customPredicate);
        // The tilt comes after the superclass animation pass in the same call. It applies only
        // when field_72995_K on the entity's field_70170_p is true, since tilt is client-only.
        if (entity.field_70170_p.field_72995_K) {
            tilt(entity);
        }
    }

    /**
     * Tilts the axle bone with the pilot's pitch, clamped to +/-10 degrees.
     * @param entity
     */
    @OnlyIn(Dist.CLIENT)
    public void tilt(ProtoArmorEntity entity) {
        if (entity.func_184207_aI()) {
            IBone axle = getAnimationProcessor().getBone("axle");

            Entity pilot = entity.func_184188_bt().get(0);
            // Limits the value from func_195050_f(0) to the range -10 to 10, for example 15
            // becomes 10 and -30 becomes -10.
            float pitchConstrained = Math.max(Math.min(pilot.func_195050_f(0), 10f), -10f);

            // The value is multiplied by pi/180 and negated, so -10 becomes a rotation of about
            // +0.1745 rad.
            axle.setRotationZ(-(pitchConstrained * ((float)Math.PI / 180F)));
        }
    }

}
