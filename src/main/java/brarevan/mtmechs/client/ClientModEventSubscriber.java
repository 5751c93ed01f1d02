/*
 * Sets up the client side once, when the client setup event fires on the mod bus. It creates the
 * primary key binding (default V, in the mod's own category), stores it in KeyBindings.PRIMARY and
 * registers it. It then ties each of the three armor entity types to its geo renderer and each of
 * the three container menu types to its screen. KeyBindings.PRIMARY stays null until this handler
 * has run.
 */
package brarevan.mtmechs.client;

import brarevan.mtmechs.MagitekMechs;
import brarevan.mtmechs.client.renderer.MagitekArmorEntityRenderer;
import brarevan.mtmechs.client.renderer.ProtoArmorEntityRenderer;
import brarevan.mtmechs.client.renderer.TunnelArmorEntityRenderer;
import brarevan.mtmechs.screen.MagitekArmorScreen;
import brarevan.mtmechs.screen.ProtoArmorScreen;
import brarevan.mtmechs.screen.TunnelArmorScreen;

import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD, modid = "mtmechs")
public class ClientModEventSubscriber {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // The instance is stored in the shared field before registration, so other classes read
        // the same object that the client input system updates.
        KeyBindings.PRIMARY = new KeyBinding("key.mtmechs.primary", GLFW.GLFW_KEY_V,
                "key.categories.mtmechs");
        ClientRegistry.registerKeyBinding(KeyBindings.PRIMARY);

        RenderingRegistry.registerEntityRenderingHandler(MagitekMechs.MAGITEKARMOR.get(),
                MagitekArmorEntityRenderer::new);

        RenderingRegistry.registerEntityRenderingHandler(MagitekMechs.PROTOARMOR.get(),
                ProtoArmorEntityRenderer::new);

        RenderingRegistry.registerEntityRenderingHandler(MagitekMechs.TUNNELARMOR.get(),
                TunnelArmorEntityRenderer::new);

        // Each menu type read from MagitekMechs is paired with a screen constructor reference,
        // which becomes the factory used to build the screen for that menu type.
        ScreenManager.func_216911_a(MagitekMechs.MA_CONTAINER_MENU.get(), MagitekArmorScreen::new);
        ScreenManager.func_216911_a(MagitekMechs.PA_CONTAINER_MENU.get(), ProtoArmorScreen::new);
        ScreenManager.func_216911_a(MagitekMechs.TA_CONTAINER_MENU.get(), TunnelArmorScreen::new);
    }
}
