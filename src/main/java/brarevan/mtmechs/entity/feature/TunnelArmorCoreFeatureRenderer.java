/*
 * Draws an extra pass of the entity's GeckoLib model with the tunnel armor core texture, as a
 * layer on the entity's main renderer, and only while the entity's isOn flag is set. The
 * constructor keeps the parent renderer and the model provider. On each render call the layer
 * casts the entity, looks up its model through that provider and redraws it with a render type
 * built from the core texture.
 */
package brarevan.mtmechs.entity.feature;

import com.mojang.blaze3d.matrix.MatrixStack;

import brarevan.mtmechs.entity.TunnelArmorEntity;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.model.provider.GeoModelProvider;
import software.bernie.geckolib3.renderers.geo.GeoLayerRenderer;
import software.bernie.geckolib3.renderers.geo.IGeoRenderer;

@OnlyIn(Dist.CLIENT)
public class TunnelArmorCoreFeatureRenderer<T extends Entity & IAnimatable> extends GeoLayerRenderer implements IGeoRenderer<T> {

    /**
     * Set once by the constructor and read by render to fetch the model, so it must match the
     * model the parent renderer draws or the core pass will be misplaced.
     */
    AnimatedGeoModel geoModelProvider;

    private final static ResourceLocation brighttexture = new ResourceLocation("mtmechs", "textures/entity/tunnelarmor_core.png");
    /**
     * Built once from the core texture and shared by every instance; getEyesTexture returns it and
     * render draws with it.
     */
    private final static RenderType brightlayer = RenderType.func_228652_i_(brighttexture);

    public TunnelArmorCoreFeatureRenderer(IGeoRenderer<T> entityRendererIn, AnimatedGeoModel modelProvider) {
        super(entityRendererIn);
        this.geoModelProvider = modelProvider;
    }

    public RenderType getEyesTexture()
    {
        return brightlayer;
    }

    public GeoModelProvider getGeoModelProvider()
    {
        return this.geoModelProvider;
    }

    @Override
    public ResourceLocation getTextureLocation(T instance)
    {
        return brighttexture;
    }

    public void render(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, Entity entitylivingbaseIn,
                   float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch)
    {
        // The layer may only be attached to a renderer of TunnelArmorEntity; any other entity
        // makes this cast throw.
        TunnelArmorEntity taentity = (TunnelArmorEntity)entitylivingbaseIn;

        // While isOn is false nothing is drawn, so the core texture shows only while the armor is
        // on.
        if(taentity.isOn){
            GeoModel model = geoModelProvider.getModel(geoModelProvider.getModelLocation((T)entitylivingbaseIn));
            // The incoming packedLightIn is ignored in favour of a fixed light constant, no vertex
            // builder is passed, and colour and alpha are all 1 so the texture is drawn untinted.
            render(model, (T)entitylivingbaseIn, partialTicks, brightlayer, matrixStackIn, bufferIn, null, 0xF00000, OverlayTexture.field_229196_a_, 1, 1, 1, 1);
        }
    }

}
