/*
 * A client-bound beam message: the server sends enable, a beam type and a mech's entity id, and
 * the receiving client applies them to its own copy of that mech. The wire order is boolean, then
 * beamType, then entityID, and the decoding constructor and encode keep to it. handle defers
 * handlePacket to work that runs only on the client and marks the packet handled immediately.
 * handlePacket sets beamType before it calls fireBeam, so fireBeam sees the type the server sent.
 */
package brarevan.mtmechs.net;

import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.ProtoArmorEntity;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.network.INetHandler;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

// Received by client to keep beam firing in sync
public class PrimaryClientRecPacket {
  public boolean enable;
  public int entityID;
  public int beamType;


  /**
   * Arguments come as (enable, beamType, entityID), which is not the order of the field
   * declarations; PrimaryServerRecPacket passes them in this order.
   */
  public PrimaryClientRecPacket(boolean enable, int beamType, int entityID) {
    this.enable = enable;
    this.beamType = beamType;
    this.entityID = entityID;
  }

  public PrimaryClientRecPacket(PacketBuffer packetBuffer) {
    this.enable = packetBuffer.readBoolean();
    this.beamType = packetBuffer.readInt();
    this.entityID = packetBuffer.readInt();
  }

  public void encode(PacketBuffer packetBuffer) {
    packetBuffer.writeBoolean(this.enable);
    packetBuffer.writeInt(this.beamType);
    packetBuffer.writeInt(this.entityID);
  }

  public static void handle(PrimaryClientRecPacket packet, Supplier<NetworkEvent.Context> ctx) {
    ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, 
        () -> () -> handlePacket(packet, ctx)));
    ctx.get().setPacketHandled(true);
  }

  public static void handlePacket(PrimaryClientRecPacket packet, Supplier<NetworkEvent.Context> ctx) {
    NetworkEvent.Context clientCtx = ctx.get();
    INetHandler netHandler = clientCtx.getNetworkManager().func_150729_e();
    // handle on received side
    if (netHandler instanceof ClientPlayNetHandler) {
      
      Minecraft mc = Minecraft.func_71410_x();		
      
      ClientPlayerEntity clientPlayer = mc.field_71439_g;
      // Nothing happens if the player or its field_70170_p is null, or if the id resolves to
      // nothing.
      if (clientPlayer != null && clientPlayer.field_70170_p != null) {
        Object vehicle = clientPlayer.field_70170_p.func_73045_a(packet.entityID);
        
        if (vehicle != null) {
          // The Magitek and Proto branches do the same two steps; any other entity type is
          // ignored.
          if (vehicle instanceof MagitekArmorEntity) {	
        	MagitekArmorEntity maentity = (MagitekArmorEntity) vehicle;
            maentity.beamType = packet.beamType;
            maentity.fireBeam(packet.enable);         
          } else if (vehicle instanceof ProtoArmorEntity) {	
            ProtoArmorEntity paentity = (ProtoArmorEntity) vehicle;
              paentity.beamType = packet.beamType;
              paentity.fireBeam(packet.enable);         
          }
        }
      }
    }
  }
}
