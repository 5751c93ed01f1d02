/*
 * Asks FTB Chunks whether a player may act at a block position by converting it to its chunk and
 * running a dry-run claim as that player, using the key from level.func_234923_W_().
 */
package brarevan.mtmechs.compat;

import dev.ftb.mods.ftbchunks.data.ClaimResult;
import dev.ftb.mods.ftbchunks.data.FTBChunksAPI;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

public class FTBChunksCompat {
    /**
     * Starts false, and while it stays false hasPermission allows everything without calling FTB
     * Chunks.
     */
    public static boolean installed = false;

    public static boolean hasPermission(World level, BlockPos blockPos, ServerPlayerEntity player) {
        if (installed) {
            ChunkPos chunkPos = new ChunkPos(blockPos);
            // Dry-run claim check: succeeds only where the player may act
            ClaimResult claimResult = FTBChunksAPI.claimAsPlayer(player, level.func_234923_W_(), chunkPos, true);
            if (claimResult.isSuccess()) {
                return true;
            }
            return false;
        }
        // With FTB Chunks not marked installed there is nothing to check, so permission defaults
        // to true.
        return true;
    }
}
