/*
 * Renders the tunnel armor entity through GeckoLib using a TunnelArmorEntityModel and adds a
 * single core layer with its own model instance. Unlike the other two armor renderers it has no
 * beam layer, and shouldShowName always returns false, so no name tag is drawn.
 */
package brarevan.mtmechs.client.renderer;

import brarevan.mtmechs.client.model.TunnelArmorEntityModel;
import brarevan.mtmechs.entity.TunnelArmorEntity;
import brarevan.mtmechs.entity.feature.TunnelArmorCoreFeatureRenderer;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

@OnlyIn(Dist.CLIENT)
public class TunnelArmorEntityRenderer extends GeoEntityRenderer<TunnelArmorEntity> {
    public TunnelArmorEntityRenderer(EntityRendererManager entityRenderManager) {
        super(entityRenderManager, new TunnelArmorEntityModel());
        this.addLayer(new TunnelArmorCoreFeatureRenderer<>(this, new TunnelArmorEntityModel()));
    }

    @Override
    public boolean shouldShowName(TunnelArmorEntity entity) {
        return false;
    }
}
