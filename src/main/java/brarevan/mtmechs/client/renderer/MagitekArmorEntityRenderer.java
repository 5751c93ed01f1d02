/*
 * Draws the Magitek armor entity through GeckoLib from a MagitekArmorEntityModel and adds two
 * extra layers, core then beam. Each layer gets its own new model instance rather than sharing the
 * renderer's. Since shouldShowName returns false for every entity, no name tag is drawn above it.
 */
package brarevan.mtmechs.client.renderer;

import brarevan.mtmechs.client.model.MagitekArmorEntityModel;
import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.feature.MagitekArmorBeamFeatureRenderer;
import brarevan.mtmechs.entity.feature.MagitekArmorCoreFeatureRenderer;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

@OnlyIn(Dist.CLIENT)
public class MagitekArmorEntityRenderer extends GeoEntityRenderer<MagitekArmorEntity> {
    public MagitekArmorEntityRenderer(EntityRendererManager entityRenderManager) {
        super(entityRenderManager, new MagitekArmorEntityModel());
        this.addLayer(new MagitekArmorCoreFeatureRenderer<>(this, new MagitekArmorEntityModel()));
        this.addLayer(new MagitekArmorBeamFeatureRenderer<>(this, new MagitekArmorEntityModel()));
    }

    @Override
    public boolean shouldShowName(MagitekArmorEntity entity) {
        return false;
    }
}
