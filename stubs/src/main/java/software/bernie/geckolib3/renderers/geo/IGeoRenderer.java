// Stand-in for GeckoLib's IGeoRenderer (not the real thing): something that draws geo models; a draw is recorded
// into host.Frame.current.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import host.Frame;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.provider.GeoModelProvider;

public interface IGeoRenderer<T> {
    GeoModelProvider getGeoModelProvider();

    ResourceLocation getTextureLocation(T instance);

    /**
     * Unlike GeckoLib, which draws the model's bones into vertexBuilder, this stub only records
     * the draw, ignoring model, matrices, overlay and alpha.
     */
    default void render(GeoModel model, T animatable, float partialTicks, RenderType type, MatrixStack matrixStackIn,
            IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, int packedOverlayIn,
            float red, float green, float blue, float alpha) {
        Entity entity = animatable instanceof Entity ? (Entity) animatable : null;
        Frame.current.models.add(new Frame.Model(entity, type.getName(), type.getTexture(), packedLightIn, red, green, blue));
    }
}
