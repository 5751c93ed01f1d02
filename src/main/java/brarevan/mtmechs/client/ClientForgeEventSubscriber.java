package brarevan.mtmechs.client;

import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.ProtoArmorEntity;
import brarevan.mtmechs.entity.TunnelArmorEntity;
import brarevan.mtmechs.net.ModPacketHandler;
import brarevan.mtmechs.net.PrimaryServerRecPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only FORGE bus subscriber: turns the primary key going down or up into a beam or drill
 * request for the mech the local player rides.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE, modid = "mtmechs")
public class ClientForgeEventSubscriber {

    private static boolean wasDown = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || KeyBindings.PRIMARY == null) {
            return;
        }
        boolean down = KeyBindings.PRIMARY.func_151470_d();
        // Only a change is sent, so holding the key costs one packet, not one a tick.
        if (down == wasDown) {
            return;
        }
        wasDown = down;
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player == null) {
            return;
        }
        Entity vehicle = player.func_184187_bx();
        if (vehicle instanceof MagitekArmorEntity) {
            ((MagitekArmorEntity) vehicle).sendBeam(down);
        } else if (vehicle instanceof ProtoArmorEntity) {
            ((ProtoArmorEntity) vehicle).sendBeam(down);
        } else if (vehicle instanceof TunnelArmorEntity) {
            // The server handles the Tunnel Armor without fuel checks.
            ModPacketHandler.PRIMARY.sendToServer(new PrimaryServerRecPacket(down));
        }
    }
}
