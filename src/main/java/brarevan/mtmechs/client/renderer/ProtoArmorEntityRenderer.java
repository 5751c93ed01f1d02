/*
 * Renders the proto armor entity through GeckoLib with a ProtoArmorEntityModel, stacking a core
 * layer and then a beam layer. Each layer is handed a separate model instance of its own.
 * shouldShowName always answers false, so no name tag appears over this entity.
 */
package brarevan.mtmechs.client.renderer;

import brarevan.mtmechs.client.model.ProtoArmorEntityModel;
import brarevan.mtmechs.entity.ProtoArmorEntity;
import brarevan.mtmechs.entity.feature.ProtoArmorBeamFeatureRenderer;
import brarevan.mtmechs.entity.feature.ProtoArmorCoreFeatureRenderer;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

@OnlyIn(Dist.CLIENT)
public class ProtoArmorEntityRenderer extends GeoEntityRenderer<ProtoArmorEntity> {
    public ProtoArmorEntityRenderer(EntityRendererManager entityRenderManager) {
        super(entityRenderManager, new ProtoArmorEntityModel());
        this.addLayer(new ProtoArmorCoreFeatureRenderer<>(this, new ProtoArmorEntityModel()));
        this.addLayer(new ProtoArmorBeamFeatureRenderer<>(this, new ProtoArmorEntityModel()));
    }

    @Override
    public boolean shouldShowName(ProtoArmorEntity entity) {
        return false;
    }
}
