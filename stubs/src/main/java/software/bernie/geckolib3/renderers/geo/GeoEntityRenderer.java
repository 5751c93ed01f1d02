// Stand-in for GeckoLib's GeoEntityRenderer (not the real thing): runs the model's animations, records the entity's
// model draw (entity_translucent with its texture), then its layers', then a name tag when shouldShowName says so.
package software.bernie.geckolib3.renderers.geo;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

import host.Frame;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.model.provider.GeoModelProvider;

/**
 * Records one draw per call with no yaw, death or scale transforms, and passes 0 to layers for
 * limb swing, limb swing amount and net head yaw; shouldShowName here returns only func_145818_k_,
 * without the distance, visibility and camera checks GeckoLib's version makes.
 */
public abstract class GeoEntityRenderer<T extends LivingEntity & IAnimatable> extends EntityRenderer<T> implements IGeoRenderer<T> {
    protected final AnimatedGeoModel<T> modelProvider;
    protected final List<GeoLayerRenderer<T>> layerRenderers = new ArrayList<>();

    protected GeoEntityRenderer(EntityRendererManager renderManager, AnimatedGeoModel<T> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrixStackIn,
            IRenderTypeBuffer bufferIn, int packedLightIn) {
        AnimationEvent<T> event = new AnimationEvent<>(partialTicks);
        modelProvider.setLivingAnimations(entity, entity.func_145782_y(), event);
        GeoModel model = modelProvider.getModel(modelProvider.getModelLocation(entity));
        RenderType type = RenderType.func_228644_e_(getTextureLocation(entity));
        render(model, entity, partialTicks, type, matrixStackIn, bufferIn, null, packedLightIn,
                OverlayTexture.field_229196_a_, 1, 1, 1, 1);
        for (GeoLayerRenderer<T> layer : layerRenderers) {
            layer.render(matrixStackIn, bufferIn, packedLightIn, entity, 0, 0, partialTicks,
                    entity.field_70173_aa + partialTicks, 0, entity.field_70125_A);
        }
        if (shouldShowName(entity)) {
            Frame.current.texts.add(new Frame.Text(entity.func_145748_c_().getString(), 0, 0));
        }
    }

    public boolean shouldShowName(T entity) {
        return entity.func_145818_k_();
    }

    public void addLayer(GeoLayerRenderer<T> layer) {
        layerRenderers.add(layer);
    }

    @Override
    public GeoModelProvider getGeoModelProvider() {
        return modelProvider;
    }

    @Override
    public ResourceLocation getTextureLocation(T instance) {
        return modelProvider.getTextureLocation(instance);
    }
}
