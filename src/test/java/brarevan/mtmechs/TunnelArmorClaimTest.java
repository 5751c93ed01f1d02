package brarevan.mtmechs;

import static org.junit.jupiter.api.Assertions.*;

import brarevan.mtmechs.entity.TunnelArmorEntity;

import dev.ftb.mods.ftbchunks.data.FTBChunksAPI;

import host.Game;
import host.Host;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;

import org.junit.jupiter.api.Test;

class TunnelArmorClaimTest {
    @Test
    void aClaimedChunkOfAnotherPlayerIsLeftWhole() throws Exception {
        Host.load(true);
        Game g = new Game();
        BlockPos claimed = new BlockPos(-1, 66, 4);
        FTBChunksAPI.CLAIMS.put(new ChunkPos(claimed), g.addPlayer(20, 64, 20).func_110124_au());
        TunnelArmorEntity ta = TunnelArmorTest.drill(g);
        g.server.func_175656_a(claimed, TunnelArmorTest.STONE);
        g.tick(ta.liftTime + 130);
        assertSame(TunnelArmorTest.STONE, g.server.func_180495_p(claimed));
        assertNull(g.server.breakProgress.get(claimed));
        assertEquals(3, g.drops().size());
        assertFalse(ta.dataGetDrillGrinding());
    }
}
