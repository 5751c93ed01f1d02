/*
 * Handles the pilot's fire and stop input on the server. The packet carries one boolean; the
 * queued work finds what the sender is riding and acts according to its type. Magitek and Proto
 * armor act only when fuel is above zero, the mech is on and an addon is slotted. They then fire
 * and relay the state through PrimaryClientRecPacket to players within 500 units on each axis.
 * Tunnel armor instead sets its lift, drill and grind data flags and sends nothing.
 */
package brarevan.mtmechs.net;

import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.ProtoArmorEntity;
import brarevan.mtmechs.entity.TunnelArmorEntity;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.INetHandler;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;

// Received by server from the pilot
public class PrimaryServerRecPacket {
  public boolean enable;


  public PrimaryServerRecPacket(boolean enable) {
    this.enable = enable;
  }

  public PrimaryServerRecPacket(PacketBuffer packetBuffer) {
    this.enable = packetBuffer.readBoolean();
  }

  public void encode(PacketBuffer packetBuffer) {
    packetBuffer.writeBoolean(enable);
  }

  public static void handle(PrimaryServerRecPacket packet, Supplier<NetworkEvent.Context> ctx) {
    ctx.get().enqueueWork(() -> {
      NetworkEvent.Context serverCtx = ctx.get();
      INetHandler netHandler = serverCtx.getNetworkManager().func_150729_e();
      // handle on received side
      if (netHandler instanceof ServerPlayNetHandler) {
        // Only a ServerPlayNetHandler yields the sending player; with any other handler type the
        // packet is ignored.
        ServerPlayerEntity pilot = ((ServerPlayNetHandler) netHandler).field_147369_b;
        Object vehicle = pilot.func_184187_bx();

        if (vehicle instanceof MagitekArmorEntity) {	
          MagitekArmorEntity maentity = (MagitekArmorEntity) vehicle;
          // All three conditions must hold even for a stop request (enable false); when they fail,
          // nothing changes and no client is told.
          if (maentity.dataGetFuel() > 0 &&
              maentity.dataGetIsOn() &&
          maentity.syncedAddonSlotted > 0) {

            // The beam type comes from the server's synced addon value, not from the client. For
            // example, an addon value of 2 becomes beamType 2 here and in every relayed packet.
            maentity.beamType = maentity.syncedAddonSlotted;
            maentity.fireBeam(packet.enable);

            // The box is 1000 units wide and centred on the pilot; a player 499 units away on x is
            // inside, one 501 units away is not.
            AxisAlignedBB bb = new AxisAlignedBB(pilot.func_226277_ct_() - 500, pilot.func_226278_cu_() - 500, pilot.func_226281_cx_() - 500, pilot.func_226277_ct_() + 500, pilot.func_226278_cu_() + 500, pilot.func_226281_cx_() + 500);

            // The pilot sits at the centre of the box, so if the pilot appears in this list, its
            // own client gets the packet too.
            for (ServerPlayerEntity serverPlayer : pilot.func_71121_q().func_217369_A()) {
              if (bb.func_197744_e(serverPlayer.func_226277_ct_(),  serverPlayer.func_226278_cu_(),  serverPlayer.func_226281_cx_())) {
                ModPacketHandler.PRIMARY.sendTo(new PrimaryClientRecPacket(packet.enable, maentity.beamType, maentity.func_145782_y()), serverPlayer.field_71135_a.func_147298_b(), NetworkDirection.PLAY_TO_CLIENT);
              }
            }
          }
        }  else if (vehicle instanceof ProtoArmorEntity) {	
            ProtoArmorEntity paentity = (ProtoArmorEntity) vehicle;
              if (paentity.dataGetFuel() > 0 &&
                  paentity.dataGetIsOn() &&
                      paentity.syncedAddonSlotted > 0) {

                paentity.beamType = paentity.syncedAddonSlotted;
                paentity.fireBeam(packet.enable);

                AxisAlignedBB bb = new AxisAlignedBB(pilot.func_226277_ct_() - 500, pilot.func_226278_cu_() - 500, pilot.func_226281_cx_() - 500, pilot.func_226277_ct_() + 500, pilot.func_226278_cu_() + 500, pilot.func_226281_cx_() + 500);

                for (ServerPlayerEntity serverPlayer : pilot.func_71121_q().func_217369_A()) {
                  if (bb.func_197744_e(serverPlayer.func_226277_ct_(),  serverPlayer.func_226278_cu_(),  serverPlayer.func_226281_cx_())) {
                    ModPacketHandler.PRIMARY.sendTo(new PrimaryClientRecPacket(packet.enable, paentity.beamType, paentity.func_145782_y()), serverPlayer.field_71135_a.func_147298_b(), NetworkDirection.PLAY_TO_CLIENT);
                  }
                }
              }
        } else if (vehicle instanceof TunnelArmorEntity) {	
          TunnelArmorEntity taentity = (TunnelArmorEntity) vehicle;

          // On release, liftTimer and all four flags are cleared. On press, lifting and drilling
          // are set and lifted is reset to false, while drill grinding is left unchanged.
          if (!packet.enable) {
            taentity.liftTimer = 0;
            taentity.dataSetLifting(false);
            taentity.dataSetLifted(false);
            taentity.dataSetDrilling(false);
            taentity.dataSetDrillGrinding(false);
          } else {
            taentity.dataSetLifting(true);
            taentity.dataSetLifted(false);
            taentity.dataSetDrilling(true);
          }
        }    
        
      }
    });
    // The packet is marked handled here, before the queued work has run.
    ctx.get().setPacketHandled(true);
  }
}
