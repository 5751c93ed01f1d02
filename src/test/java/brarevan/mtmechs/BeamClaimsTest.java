package brarevan.mtmechs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.ftb.mods.ftbchunks.data.FTBChunksAPI;
import host.Game;
import host.Host;
import net.minecraft.block.Blocks;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Items;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import org.junit.jupiter.api.Test;

class BeamClaimsTest {
    @Test
    void beamSparesTerrainAtAClaimedMechSpotAndEntitiesOnClaimedLand() throws Exception {
        Host.load(true);
        BlockPos end = new BlockPos(0, 65, 18);
        for (int i = 0; i < 4; i++) {
            Game g = new Game();
            ServerPlayerEntity o = g.addPlayer(0.5, 64, 16.5);
            BeamJobsTest.set(g, end.func_177977_b(), Blocks.field_150348_b);
            LivingEntity m = BeamJobsTest.mech(g, i < 2, Items.field_151072_bj, -1, 30000, 12);
            FTBChunksAPI.CLAIMS.put(new ChunkPos(i % 2 == 0 ? o.func_233580_cy_() : m.func_233580_cy_()), o.func_110124_au());
            BeamJobsTest.fire(g, true, 4);
            assertSame(i % 2 == 0 ? Blocks.field_150480_ab : Blocks.field_150350_a, BeamJobsTest.at(g, end));
            assertEquals(i % 2 == 0 ? 20 : 16, o.func_110143_aJ());
            BeamJobsTest.fire(g, false, 1);
        }
    }
}
