/*
 * Exercises the tunnel armor's drill: fuelling it through its menu, lifting then grinding and
 * breaking blocks while the primary key is held, stopping on release or dismount, the drill sound
 * heard by another player, and leaving claimed chunks alone. drill builds the shared scene: a
 * powered mech with stone at LOW, above LOW and at TOP, other blocks at ROCK and above it, and the
 * pilot holding the key. Server state is read from the entity and g.server, client state from its
 * twin c.
 */
package brarevan.mtmechs;

import static org.junit.jupiter.api.Assertions.*;

import brarevan.mtmechs.client.KeyBindings;
import brarevan.mtmechs.entity.TunnelArmorEntity;
import brarevan.mtmechs.net.DismountClientRecPacket;
import brarevan.mtmechs.net.PrimaryServerRecPacket;
import brarevan.mtmechs.screen.TunnelArmorContainerMenu;
import brarevan.mtmechs.sound.DrillingSoundInstance;
import brarevan.mtmechs.sound.GrindingSoundInstance;

import host.Game;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.network.NetworkEvent;

import org.junit.jupiter.api.Test;
import dev.ftb.mods.ftbchunks.data.FTBChunksAPI;
import host.Host;
import net.minecraft.util.math.ChunkPos;
import org.junit.jupiter.api.BeforeAll;

class TunnelArmorTest {
    /** FTB Chunks is loaded; nothing is claimed but where a test claims it. */
    @BeforeAll
    static void loadWithFtbChunks() throws Exception {
        // Runs once before all tests in this class.
        Host.load(true);
    }

    static final BlockState STONE = Blocks.field_150348_b.func_176223_P();
    static final BlockPos LOW = new BlockPos(0, 64, 4), TOP = new BlockPos(0, 66, 4), ROCK = new BlockPos(-1, 64, 4);

    /**
     * The sneaking interact opens the mech's menu, which put relies on.
     */
    static TunnelArmorEntity place(Game g) {
        TunnelArmorEntity ta = Mechs.place(g, MagitekMechs.TA_WHOLE_ITEM.get(), TunnelArmorEntity.class, 0, 2);
        g.interact(g.player, ta, true);
        return ta;
    }

    /**
     * Puts the stack at player inventory index 9, clicks menu slot 12 to pick it up, then clicks
     * slot to set it down; the menu must already be open.
     */
    static void put(Game g, ItemStack s, int slot) {
        g.player.field_71071_by.func_70299_a(9, s);
        g.click(12);
        g.click(slot);
    }

    /** Powered and fuelled, piloted facing three stones (x 0) behind bedrock and water (x -1), V held. */
    static TunnelArmorEntity drill(Game g) {
        TunnelArmorEntity ta = place(g);
        put(g, new ItemStack(MagitekMechs.MAGICITE_ITEM.get()), 2);
        put(g, new ItemStack(Items.field_151044_h), 0);
        g.closeMenu();
        for (BlockPos p : new BlockPos[] {LOW, LOW.func_177984_a(), TOP}) {
            g.server.func_175656_a(p, STONE);
        }
        g.server.func_175656_a(ROCK, Blocks.field_150357_h.func_176223_P());
        g.server.func_175656_a(ROCK.func_177984_a(), Blocks.field_150355_j.func_176223_P());
        // The key is released before riding and held only after, so the press happens while
        // mounted.
        g.holdKey(KeyBindings.PRIMARY, false);
        Mechs.ride(g, ta);
        g.holdKey(KeyBindings.PRIMARY, true);
        return ta;
    }

    static boolean playing(Game g, Class<?> c) {
        return g.mc.func_147118_V().playing.stream().anyMatch(c::isInstance);
    }

    /**
     * True while any server flag, the lift timer or the twin's client flags still show work in
     * progress; the stop tests assert it is false.
     */
    static boolean drilling(TunnelArmorEntity ta, TunnelArmorEntity c) {
        return ta.dataGetLifting() || ta.dataGetLifted() || ta.dataGetDrilling() || ta.dataGetDrillGrinding() || ta.liftTimer > 0 || c.isDrilling || c.isGrinding;
    }

    @Test
    void fuelBurnsFromTheSecondSlotOnlyWithMagiciteAndAtZero() throws Exception {
        Game g = Mechs.boot();
        TunnelArmorEntity ta = place(g);
        // Items.field_151129_at in menu slot 1 adds no energy.
        put(g, new ItemStack(Items.field_151129_at), 1);
        g.tick(1);
        assertEquals(0, ta.energyStored);
        put(g, new ItemStack(MagitekMechs.MAGICITE_ITEM.get()), 2);
        g.tick(1);
        // Magicite in menu slot 2 yields 20000 energy and leaves Items.field_151133_ar at
        // inventory index 10.
        assertEquals(20000, ta.energyStored);
        assertSame(Items.field_151133_ar, ta.inventory.func_70301_a(10).func_77973_b());
        put(g, new ItemStack(Items.field_151044_h), 0);
        g.tick(1);
        assertEquals(19999, ((TunnelArmorEntity) g.twin(ta)).energyStored);
        assertFalse(ta.inventory.func_70301_a(9).func_190926_b());
        // One tick with fuel in menu slot 0 (inventory index 9) spends one unit, 20000 to 19999,
        // while the stack stays; the menu syncs 10, not the raw count.
        assertEquals(10, ((TunnelArmorContainerMenu) g.clientMenu()).getSyncedEnergyStored());
    }

    @Test
    void vLiftsThenGrindsAndBreaksTheBlocksAhead() throws Exception {
        Game g = Mechs.boot();
        TunnelArmorEntity ta = drill(g), c = g.twin(ta);
        // After liftTime ticks the mech is still lifting; one more tick completes the lift with no
        // block damage yet.
        g.tick(ta.liftTime);
        assertTrue(ta.dataGetLifting() && !ta.dataGetLifted() && c.isLifting && c.isDrilling && playing(g, DrillingSoundInstance.class));
        g.tick(1);
        assertTrue(ta.dataGetLifted() && !ta.dataGetLifting() && g.server.breakProgress.isEmpty());
        int energy = ta.energyStored;
        g.tick(3);
        // Three grinding ticks cost 15 energy, 5 per tick, and bring LOW's break progress to 1.
        assertEquals(energy - 15, ta.energyStored);
        assertEquals(1, g.server.breakProgress.get(LOW));
        assertTrue(c.isGrinding && playing(g, GrindingSoundInstance.class));
        g.tick(125);
        // 125 more ticks break all three stones and leave the ROCK block; grinding ends while the
        // drill sound keeps playing as V is held.
        assertEquals(3, g.drops().size());
        assertTrue(g.server.func_180495_p(TOP).func_196958_f());
        assertSame(Blocks.field_150357_h, g.server.func_180495_p(ROCK).func_177230_c());
        assertFalse(ta.dataGetDrillGrinding() || c.isGrinding || playing(g, GrindingSoundInstance.class));
        assertTrue(playing(g, DrillingSoundInstance.class));
    }

    @Test
    void releasingVStopsIt() throws Exception {
        Game g = Mechs.boot();
        TunnelArmorEntity ta = drill(g), c = g.twin(ta);
        g.tick(ta.liftTime + 10);
        g.holdKey(KeyBindings.PRIMARY, false);
        g.tick(2);
        assertFalse(drilling(ta, c) || playing(g, DrillingSoundInstance.class) || playing(g, GrindingSoundInstance.class));
        // A negative break progress at LOW shows the damage was cleared, and 50 more ticks leave
        // the stone whole.
        assertTrue(g.server.breakProgress.get(LOW) < 0);
        g.tick(50);
        assertSame(STONE, g.server.func_180495_p(LOW));
    }

    @Test
    void dismountReachesTheClientAndSilencesIt() throws Exception {
        Game g = Mechs.boot();
        TunnelArmorEntity ta = drill(g), c = g.twin(ta);
        g.tick(ta.liftTime + 4);
        assertTrue(playing(g, GrindingSoundInstance.class));
        g.dismount(g.player);
        g.tick(1);
        // The dismount must send a DismountClientRecPacket carrying this mech's entity id over the
        // pilot's connection.
        assertTrue(g.player.field_71135_a.func_147298_b().sent.stream().anyMatch(m -> m instanceof DismountClientRecPacket && ((DismountClientRecPacket) m).entityID == ta.func_145782_y()));
        assertFalse(drilling(ta, c) || playing(g, DrillingSoundInstance.class) || playing(g, GrindingSoundInstance.class));
    }

    @Test
    void othersHearARemotePilotsDrillByDistance() throws Exception {
        Game g = Mechs.boot();
        g.rule(MagitekMechs.MECH_OWNERSHIP, false);
        ServerPlayerEntity o = g.addPlayer(4.5, 64, 0.5);
        TunnelArmorEntity ta = place(g);
        g.closeMenu();
        g.interact(o, ta, false);
        // Feeds a key-down packet to the handler as if it came over o's connection.
        PrimaryServerRecPacket.handle(new PrimaryServerRecPacket(true), () -> new NetworkEvent.Context(o.field_71135_a.func_147298_b()));
        g.tick(2);
        Entity r = g.twin(o);
        double d = Math.hypot(g.mc.field_71439_g.func_226277_ct_() - r.func_226277_ct_(), g.mc.field_71439_g.func_226281_cx_() - r.func_226281_cx_());
        DrillingSoundInstance s = ((TunnelArmorEntity) g.twin(ta)).drillsound;
        assertTrue(playing(g, DrillingSoundInstance.class) && d > 1);
        // The expected factor is 1 / (1 + d); for d = 4 that is 0.2.
        assertEquals(1 / (1 + d), s.func_147653_e(), 1e-4);
    }

    @Test
    void aClaimedChunkOfAnotherPlayerIsLeftWhole() throws Exception {
        Game g = new Game();
        BlockPos claimed = new BlockPos(-1, 66, 4);
        // The claim covers ChunkPos(-1 >> 4, 4 >> 4) = (-1, 0), holding x -16 to -1, so the ROCK
        // column is claimed while LOW and TOP at x 0 are not.
        FTBChunksAPI.CLAIMS.put(new ChunkPos(claimed), g.addPlayer(20, 64, 20).func_110124_au());
        TunnelArmorEntity ta = drill(g);
        g.server.func_175656_a(claimed, STONE);
        g.tick(ta.liftTime + 130);
        assertSame(STONE, g.server.func_180495_p(claimed));
        assertNull(g.server.breakProgress.get(claimed));
        // The three unclaimed stones still drop, the claimed stone has no break progress, and
        // grinding has ended.
        assertEquals(3, g.drops().size());
        assertFalse(ta.dataGetDrillGrinding());
    }
}
