/*
 * Creates two Forge SimpleChannels, PRIMARY and DISMOUNT. Each accepts a peer only when its
 * protocol string equals "1". register binds each packet class's encode, decoding constructor and
 * handle to one of the channels, so it has to run before any of these packets is sent.
 */
package brarevan.mtmechs.net;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class ModPacketHandler {
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * One counter is shared by both channels and pre-incremented, so PRIMARY gets ids 1 and 2,
	 * DISMOUNT gets 3, and 0 is never used.
	 */
	private static int channel_id = 0;
	public static final SimpleChannel PRIMARY = NetworkRegistry.newSimpleChannel(new ResourceLocation(
			"mtmechs", "primary"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	public static final SimpleChannel DISMOUNT= NetworkRegistry.newSimpleChannel(new ResourceLocation(
			"mtmechs", "dismount"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);


	public static void register() {		
		PRIMARY.registerMessage(++channel_id, PrimaryServerRecPacket.class, PrimaryServerRecPacket::encode, 
				PrimaryServerRecPacket::new, PrimaryServerRecPacket::handle);
	
		PRIMARY.registerMessage(++channel_id, PrimaryClientRecPacket.class, PrimaryClientRecPacket::encode, 
				PrimaryClientRecPacket::new, PrimaryClientRecPacket::handle);	
		
		DISMOUNT.registerMessage(++channel_id, DismountClientRecPacket.class, DismountClientRecPacket::encode, 
				DismountClientRecPacket::new, DismountClientRecPacket::handle);

	}

}
