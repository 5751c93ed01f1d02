/*
 * Gives GeckoLib fixed resource locations in the mtmechs namespace for the tunnel armor's
 * geometry, texture and animations. Each method ignores the entity passed in, so every tunnel
 * armor shares the same files, and no bone is adjusted per frame.
 */
package brarevan.mtmechs.client.model;

import brarevan.mtmechs.entity.TunnelArmorEntity;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TunnelArmorEntityModel extends AnimatedGeoModel<TunnelArmorEntity> {

    @Override
    public ResourceLocation getModelLocation(TunnelArmorEntity object) {
        return new ResourceLocation("mtmechs", "geo/tunnelarmor.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(TunnelArmorEntity object) {
        return new ResourceLocation("mtmechs", "textures/entity/tunnelarmor.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(TunnelArmorEntity object) {
        return new ResourceLocation("mtmechs", "animations/tunnelarmor.animation.json");
    }

}
