/*
 * A client-bound message carrying a boolean and an entity id, written and read in the same order:
 * boolean, then int. On receipt, handle queues handlePacket as work that runs only on the client
 * and marks the packet handled at once. handlePacket looks up the entity id and acts only when the
 * result is a TunnelArmorEntity: it clears that mech's grinding, rolling, drilling and lifting
 * flags and stops its grind and drill sounds. The enable field travels with the packet but
 * handlePacket never reads it.
 */
package brarevan.mtmechs.net;

import brarevan.mtmechs.entity.TunnelArmorEntity;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.network.INetHandler;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

public class DismountClientRecPacket {
	public boolean enable;
	public int entityID;


	public DismountClientRecPacket(boolean enable, int entityID) {
		this.enable = enable;
		this.entityID = entityID;
	}

	/**
	 * Must read in exactly the order encode writes, boolean before int, or the id is decoded from
	 * the wrong bytes.
	 */
	public DismountClientRecPacket(PacketBuffer packetBuffer) {
		this.enable = packetBuffer.readBoolean();
		this.entityID = packetBuffer.readInt();
	}

	public void encode(PacketBuffer packetBuffer) {
		packetBuffer.writeBoolean(enable);
		packetBuffer.writeInt(entityID);
	}

	public static void handle(DismountClientRecPacket packet, Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, 
				() -> () -> handlePacket(packet, ctx)));
		ctx.get().setPacketHandled(true);
	}

	public static void handlePacket(DismountClientRecPacket packet, Supplier<NetworkEvent.Context> ctx) {
		NetworkEvent.Context clientCtx = ctx.get();
		INetHandler netHandler = clientCtx.getNetworkManager().func_150729_e();
		// handle on received side
		if (netHandler instanceof ClientPlayNetHandler) {

			Minecraft mc = Minecraft.func_71410_x();	

			ClientPlayerEntity clientPlayer = mc.field_71439_g;
			// An id that resolves to nothing or to any other entity type is ignored, as is the
			// case where the player or its field_70170_p is null.
			if (clientPlayer == null || clientPlayer.field_70170_p == null)
				return;
			Object vehicle = clientPlayer.field_70170_p.func_73045_a(packet.entityID);

			if (vehicle != null) {
					if (vehicle instanceof TunnelArmorEntity) {
						TunnelArmorEntity taentity = (TunnelArmorEntity) vehicle;
						taentity.isGrinding = false;
						taentity.isRolling = false;
						taentity.isDrilling = false;
						taentity.isLifting = false;			
						taentity.stopGrindSound();
						taentity.stopDrillSound();
					}
			}
		}
	}
}
