// Stand-in for FTB Chunks' API (not the real thing): a map of claimed chunks to their owner. A
// claim succeeds where the player may act: unclaimed, or claimed by that player.
package dev.ftb.mods.ftbchunks.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

public class FTBChunksAPI {
    public static final Map<ChunkPos, UUID> CLAIMS = new HashMap<>();

    public static ClaimResult claimAsPlayer(ServerPlayerEntity player, RegistryKey<World> dimension, ChunkPos pos, boolean checkOnly) {
        UUID owner = CLAIMS.get(pos);
        if (owner != null && !owner.equals(player.func_110124_au())) {
            return ClaimResult.NOT_OWNER;
        }
        if (!checkOnly) {
            CLAIMS.put(pos, player.func_110124_au());
        }
        return ClaimResult.SUCCESS;
    }
}
