/*
 * Redraws the Magitek armor's geckolib model a second time with the beam texture whenever the
 * entity's beamFiring flag is set. The render entry point casts the entity and builds an RGB tint
 * from beamType. It then asks the model provider, held since construction, for the entity's model.
 * Model, shared render type, a fixed packed light and the tint with alpha 1 all go to the
 * inherited geo render call. Texture and render type are static and shared by every instance, so
 * the provider is the only per-instance state.
 */
package brarevan.mtmechs.entity.feature;

import com.mojang.blaze3d.matrix.MatrixStack;

import brarevan.mtmechs.entity.MagitekArmorEntity;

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

/**
 * Beam layer drawn over the Magitek armor model, only while its beam fires, tinted by the beam type.
 */
@OnlyIn(Dist.CLIENT)
public class MagitekArmorBeamFeatureRenderer<T extends Entity & IAnimatable> extends GeoLayerRenderer implements IGeoRenderer<T> {

    /**
     * Resolves and loads the model on each render call; render dereferences it without a check, so
     * the constructor needs a non-null provider.
     */
    AnimatedGeoModel geoModelProvider;

    private final static ResourceLocation beamtexture = new ResourceLocation("mtmechs", "textures/entity/magitekarmor_beam.png");
    private final static RenderType beamlayer = RenderType.func_228652_i_(beamtexture);

    public MagitekArmorBeamFeatureRenderer(IGeoRenderer<T> entityRendererIn, AnimatedGeoModel modelProvider) {
        super(entityRendererIn);
        this.geoModelProvider = modelProvider;
    }

    public RenderType getEyesTexture()
    {
        return beamlayer;
    }

    public GeoModelProvider getGeoModelProvider()
    {
        return this.geoModelProvider;
    }

    @Override
    public ResourceLocation getTextureLocation(T instance)
    {
        return beamtexture;
    }

    public void render(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, Entity entitylivingbaseIn,
                   float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch)
    {
        // Any entity that is not a MagitekArmorEntity makes this cast throw, so the layer must be
        // attached only to that entity's renderer.
        MagitekArmorEntity maentity = (MagitekArmorEntity)entitylivingbaseIn;

        if(maentity.beamFiring){
            // Fire (1) is tinted orange, ice (2) pale blue; any other type is left white.
            float red = 1.0F;
            float green = 1.0F;
            float blue = 1.0F;
            if (maentity.beamType == 1) {
                green = 0.5F;
                blue = 0.2F;
            } else if (maentity.beamType == 2) {
                red = 0.4F;
                green = 0.8F;
            }
            GeoModel model = geoModelProvider.getModel(geoModelProvider.getModelLocation((T)entitylivingbaseIn));
            // Full brightness like the core layer, whatever the light at the entity.
            render(model, (T)entitylivingbaseIn, partialTicks, beamlayer, matrixStackIn, bufferIn, null, 0xF00000, OverlayTexture.field_229196_a_, red, green, blue, 1);
        }
    }

}
