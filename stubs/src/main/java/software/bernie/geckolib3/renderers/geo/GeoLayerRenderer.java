// Stand-in for GeckoLib's GeoLayerRenderer (not the real thing): an extra layer a GeoEntityRenderer draws after its model.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;
import software.bernie.geckolib3.core.IAnimatable;

public abstract class GeoLayerRenderer<T extends Entity & IAnimatable> {
    public GeoLayerRenderer(IGeoRenderer<T> entityRendererIn) {
    }

    public abstract void render(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, T entitylivingbaseIn,
            float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch);
}
