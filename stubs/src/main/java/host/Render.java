// Stand-in host (not Minecraft or GeckoLib): draws one frame: every client entity through the renderer from
// RenderingRegistry for its type, then the open screen. Also reads back renderers, bones and controllers.
package host;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraftforge.fml.client.registry.IRenderFactory;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.renderers.geo.IGeoRenderer;

public class Render {
    /** Packed light of a fully lit spot (block 15, sky 15). */
    public static final int FULL_LIGHT = 0xF000F0;
    public static final IRenderTypeBuffer BUFFER = new IRenderTypeBuffer() {
    };

    private static final EntityRendererManager MANAGER = new EntityRendererManager();
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Frame frame(Minecraft mc, int mouseX, int mouseY) {
        Frame.current = new Frame();
        if (mc.field_71441_e != null) {
            for (Entity entity : mc.field_71441_e.func_217416_b()) {
                EntityRenderer renderer = renderer(entity.func_200600_R());
                if (renderer != null) {
                    renderer.func_225623_a_(entity, entity.field_70177_z, 0f, new MatrixStack(), BUFFER, FULL_LIGHT);
                }
            }
        }
        if (mc.field_71462_r != null) {
            mc.field_71462_r.func_230430_a_(new MatrixStack(), mouseX, mouseY, 0);
        }
        return Frame.current;
    }

    /** The one renderer of this type (made on first use from its registered factory), or null if none is registered. */
    public static EntityRenderer<?> renderer(EntityType<?> type) {
        EntityRenderer<?> renderer = RENDERERS.get(type);
        if (renderer == null) {
            IRenderFactory<?> factory = RenderingRegistry.getFactory(type);
            if (factory == null) {
                return null;
            }
            renderer = factory.createRenderFor(MANAGER);
            RENDERERS.put(type, renderer);
        }
        return renderer;
    }

    /** A bone of the model the entity's renderer animates (as the last frame left it), or null. */
    public static IBone bone(Entity entity, String name) {
        EntityRenderer<?> renderer = renderer(entity.func_200600_R());
        if (!(renderer instanceof IGeoRenderer) || !(((IGeoRenderer<?>) renderer).getGeoModelProvider() instanceof AnimatedGeoModel)) {
            return null;
        }
        return ((AnimatedGeoModel<?>) ((IGeoRenderer<?>) renderer).getGeoModelProvider()).getAnimationProcessor().getBone(name);
    }

    /** The entity's animation controller of this name (its controllers are made on first use), or null. */
    public static AnimationController<?> controller(Entity entity, String name) {
        if (!(entity instanceof IAnimatable)) {
            return null;
        }
        return ((IAnimatable) entity).getFactory().getOrCreateAnimationData(entity.func_145782_y()).getAnimationControllers().get(name);
    }
}
