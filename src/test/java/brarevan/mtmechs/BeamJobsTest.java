/*
 * Drives both mech kinds through a booted game to check the beam. Holding the primary key sets
 * beamFiring and beamType on the server entity and its client twin, starts a held sound and makes
 * the beam layer appear. Effects on blocks and entities must follow the beam game rules and land
 * claims. Each test builds a ridden, powered mech through Mechs.mech and releases the key at the
 * end. The static helpers read and write server blocks and find the beam model in a rendered
 * frame.
 */
package brarevan.mtmechs;

import static brarevan.mtmechs.MagitekMechs.*;
import static brarevan.mtmechs.Mechs.BOTH;
import static brarevan.mtmechs.Mechs.f;
import static brarevan.mtmechs.Mechs.mech;
import static net.minecraft.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import brarevan.mtmechs.client.KeyBindings;
import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.ProtoArmorEntity;
import brarevan.mtmechs.sound.BeamHeldSoundInstance;
import host.Frame;
import host.Game;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;
import dev.ftb.mods.ftbchunks.data.FTBChunksAPI;
import host.Host;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.ChunkPos;
import org.junit.jupiter.api.BeforeAll;

class BeamJobsTest {
    /** FTB Chunks is loaded; nothing is claimed but where a test claims it. */
    @BeforeAll
    static void loadWithFtbChunks() throws Exception {
        Host.load(true);
    }

    /**
     * Spot above the floor where the beam lands for a mech built at z = 2 facing +z; tests place a
     * floor block just below it so the beam has something to hit.
     */
    static final BlockPos END = new BlockPos(0, 65, 8);

    static void fire(Game g, boolean on, int ticks) {
        g.holdKey(KeyBindings.PRIMARY, on);
        g.tick(ticks);
    }

    static Block at(Game g, BlockPos p) {
        return g.server.func_180495_p(p).func_177230_c();
    }

    static void set(Game g, BlockPos p, Block b) {
        g.server.func_175656_a(p, b.func_176223_P());
    }

    /**
     * Matches on the texture suffix, so either renderer's layer counts; null means no beam layer
     * was drawn in a frame rendered with the cursor at (0, 0).
     */
    static Frame.Model beam(Game g) {
        for (Frame.Model d : g.render(0, 0).models) {
            if (d.texture.getPath().endsWith("_beam.png")) {
                return d;
            }
        }
        return null;
    }

    @Test
    void holdingVFiresTheAddonsBeamOnBothSidesWithSoundAndLayerUntilReleased() throws Exception {
        for (boolean ma : BOTH) {
            Game g = Mechs.boot();
            // skip -1 leaves no slot out and the Proto battery holds 30000 FE; the first addon
            // item must give beamType 1 and the second 2.
            LivingEntity m = mech(g, ma, ma ? Items.field_151072_bj : Items.field_151126_ay, -1, 30000, 2), t = g.twin(m);
            fire(g, true, 2);
            for (Object e : new Object[] {m, t}) {
                assertTrue((boolean) f(e, "beamFiring"));
                assertEquals(ma ? 1 : 2, (int) f(e, "beamType"));
            }
            BeamHeldSoundInstance s = f(t, "beamheldsound");
            float v = s.func_147653_e();
            // Four ticks of steering forward must raise the sound's func_147653_e value and move
            // the twin past 2.6 from its start at 2.5, with the sound's coordinate following the
            // twin.
            g.steer(g.player, 0, 1);
            g.tick(4);
            assertTrue(g.mc.func_147118_V().playing.contains(s));
            assertSame(BEAMHELD.get(), s.field_184367_a);
            assertTrue(s.func_147653_e() > v);
            assertTrue(t.func_226281_cx_() > 2.6);
            assertEquals((float) t.func_226281_cx_(), s.func_147651_i(), 1e-4);
            Frame.Model d = beam(g);
            assertSame(t, d.entity);
            assertEquals("eyes", d.renderType);
            assertArrayEquals(ma ? new float[] {1, .5f, .2f} : new float[] {.4f, .8f, 1}, new float[] {d.red, d.green, d.blue});
            fire(g, false, 1);
            assertFalse((boolean) f(m, "beamFiring") || (boolean) f(t, "beamFiring") || g.mc.func_147118_V().playing.contains(s));
            assertNull(beam(g));
        }
    }

    @Test
    void nothingFiresWithoutFuelPowerOrAddon() throws Exception {
        // Six cases: i below 3 builds a Magitek, the rest a Proto, and i % 3 picks the slot
        // Mechs.mech swaps for another item: 0 fuel or battery, 1 magicite, 2 addon.
        for (int i = 0; i < 6; i++) {
            Game g = Mechs.boot();
            LivingEntity m = mech(g, i < 3, Items.field_151072_bj, i % 3, 30000, 2);
            fire(g, true, 3);
            assertFalse((boolean) f(m, "beamFiring") || (boolean) f(g.twin(m), "beamFiring"));
            assertTrue(g.mc.func_147118_V().played.stream().noneMatch(s -> s instanceof BeamHeldSoundInstance));
            fire(g, false, 1);
        }
    }

    @Test
    void fireBeamLightsFloorsAndSmeltsLogsIceBeamFreezesFluidsAndPutsOutFire() throws Exception {
        for (boolean ma : BOTH) {
            Game g = Mechs.boot();
            // At z = 5, between the mech at z = 2 and END, so the beam meets the log before the
            // floor.
            BlockPos log = new BlockPos(0, 65, 5);
            set(g, END.func_177977_b(), field_150348_b);
            mech(g, ma, Items.field_151072_bj, -1, 30000, 2);
            // With BEAM_FIRE off, four ticks of firing leave END unchanged; once it is on, END
            // changes within two ticks.
            g.rule(BEAM_FIRE, false);
            fire(g, true, 4);
            assertSame(field_150350_a, at(g, END));
            g.rule(BEAM_FIRE, true);
            g.tick(2);
            assertSame(field_150480_ab, at(g, END));
            set(g, log, field_196617_K);
            // Keeps each distinct break stage once, in first-seen order, so stages repeated over
            // several ticks don't count; 22 ticks must show 1 to 10 ascending.
            List<Integer> seen = new ArrayList<>();
            for (int i = 0; i < 22; i++) {
                g.tick(1);
                Integer p = g.server.breakProgress.get(log);
                if (p != null && !seen.contains(p)) {
                    seen.add(p);
                }
            }
            assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), seen);
            assertSame(field_150350_a, at(g, log));
            assertSame(Items.field_196155_l, g.drops().get(0).func_77973_b());
            fire(g, false, 1);

            // Second half fits the other addon; BEAM_ICE gates changes to the floor block the same
            // way BEAM_FIRE gated burning.
            g = Mechs.boot();
            set(g, END.func_177977_b(), field_150355_j);
            mech(g, ma, Items.field_151126_ay, -1, 30000, 2);
            g.rule(BEAM_ICE, false);
            fire(g, true, 4);
            assertSame(field_150355_j, at(g, END.func_177977_b()));
            g.rule(BEAM_ICE, true);
            g.tick(2);
            assertSame(field_150432_aD, at(g, END.func_177977_b()));
            set(g, END, field_150353_l);
            g.tick(2);
            assertSame(field_150343_Z, at(g, END));
            set(g, END, field_150480_ab);
            g.tick(2);
            assertSame(field_150350_a, at(g, END));
            fire(g, false, 1);
        }
    }

    @Test
    void beamHurtsTheNearestEntityInFrontOfTheFirstBlockWhileBeamDamageIsOn() throws Exception {
        for (boolean ma : BOTH) {
            Game g = Mechs.boot();
            // Both players stand in the beam's path at z 5.5 and 6.5; only the nearer one drops
            // from 20 to 16, while the farther one and the rider keep 20.
            ServerPlayerEntity a = g.addPlayer(0.5, 64, 5.5), b = g.addPlayer(0.5, 64, 6.5);
            mech(g, ma, Items.field_151072_bj, -1, 30000, 2);
            fire(g, true, 4);
            assertEquals(16, a.func_110143_aJ());
            assertEquals(20, b.func_110143_aJ());
            assertEquals(20, g.player.func_110143_aJ());
            set(g, new BlockPos(0, 65, 4), field_150348_b);
            g.tick(4);
            set(g, new BlockPos(0, 65, 4), field_150350_a);
            g.rule(BEAM_DAMAGE, false);
            g.tick(4);
            assertEquals(16, a.func_110143_aJ());
            fire(g, false, 1);
        }
    }

    @Test
    void firingCostsEnergyEachTickAndStopsAtZero() throws Exception {
        for (boolean ma : BOTH) {
            Game g = Mechs.boot();
            LivingEntity m = mech(g, ma, Items.field_151072_bj, -1, 100, 2), t = g.twin(m);
            fire(g, true, 2);
            int e = f(m, "energyStored");
            g.tick(1);
            // Energy lost over one firing tick: 21 for the Magitek, 5 for the Proto.
            assertEquals(ma ? 21 : 5, e - (int) f(m, "energyStored"));
            // Waits at most 100 ticks for firing to stop by itself as the 100 FE runs out.
            for (int i = 0; i < 100 && (boolean) f(m, "beamFiring"); i++) {
                g.tick(1);
            }
            g.tick(1);
            assertEquals(0, (int) f(m, "energyStored"));
            assertFalse((boolean) f(m, "beamFiring") || (boolean) f(t, "beamFiring"));
            assertNull(f(t, "beamheldsound"));
            fire(g, false, 1);
        }
    }

    @Test
    void lastRiderLeavingStopsBeamAndSound() throws Exception {
        for (boolean ma : BOTH) {
            Game g = Mechs.boot();
            LivingEntity m = mech(g, ma, Items.field_151072_bj, -1, 30000, 2), t = g.twin(m);
            fire(g, true, 2);
            BeamHeldSoundInstance s = f(t, "beamheldsound");
            g.dismount(g.player);
            g.tick(1);
            assertFalse((boolean) f(m, "beamFiring") || (boolean) f(t, "beamFiring") || g.mc.func_147118_V().playing.contains(s));
            fire(g, false, 1);
        }
    }

    @Test
    void beamSparesTerrainAtAClaimedMechSpotOrTargetAndEntitiesOnClaimedLand() throws Exception {
        BlockPos end = new BlockPos(0, 65, 18);
        // Four cases: i below 2 builds a Magitek; even i claims the target player's chunk, odd i
        // the mech's. The mech is at z = 12, the beam ends at z = 18 and the player stands at
        // 16.5.
        for (int i = 0; i < 4; i++) {
            Game g = new Game();
            ServerPlayerEntity o = g.addPlayer(0.5, 64, 16.5);
            set(g, end.func_177977_b(), Blocks.field_150348_b);
            LivingEntity m = mech(g, i < 2, Items.field_151072_bj, -1, 30000, 12);
            FTBChunksAPI.CLAIMS.put(new ChunkPos(i % 2 == 0 ? o.func_233580_cy_() : m.func_233580_cy_()), o.func_110124_au());
            fire(g, true, 4);
            assertSame(Blocks.field_150350_a, at(g, end));
            // The player loses 4 health only when the mech's chunk, not their own, is claimed; the
            // block at end stays the same in all four cases.
            assertEquals(i % 2 == 0 ? 20 : 16, o.func_110143_aJ());
            fire(g, false, 1);
        }
    }
}
