/*
 * Checks the world-side jobs of the magitek and proto armor: placing from the whole item, spawners
 * and EntityTag, ownership under MECH_OWNERSHIP, the menu, riding and steering, staying put when
 * off or empty, falling, wrench pickup, and save and load. Most tests loop i over 0 and 1, where 0
 * means magitek armor and 1 proto armor, and the helpers whole, fuel and MENU follow the same
 * index. Mechs are spaced apart along x in one world per test, so earlier ones stay and later
 * lookups such as entities(...).get(2) count them.
 */
package brarevan.mtmechs;

import static brarevan.mtmechs.Mechs.f;
import static brarevan.mtmechs.Mechs.magicite;
import static brarevan.mtmechs.Mechs.place;
import static org.junit.jupiter.api.Assertions.*;

import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.ProtoArmorEntity;
import brarevan.mtmechs.screen.*;

import host.Game;

import java.util.List;
import java.util.Optional;

import net.minecraft.block.Blocks;
import net.minecraft.client.audio.LocatableSound;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.*;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.MobSpawnerTileEntity;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class WorldJobsTest {
    /**
     * Proto armor fuel for fuel(1); saveAndLoad registers it in the item registry, the other tests
     * use it unregistered.
     */
    static final Item BATTERY = new Mechs.Battery(99999);

    static final Class<?>[] MENU = {MagitekArmorContainerMenu.class, ProtoArmorContainerMenu.class};

    /**
     * 0 gives the magitek whole item, any other index the proto one.
     */
    static Item whole(int i) {
        return (i == 0 ? MagitekMechs.MA_WHOLE_ITEM : MagitekMechs.PA_WHOLE_ITEM).get();
    }

    /**
     * Two items of Items.field_151044_h for magitek, two BATTERY items otherwise.
     */
    static ItemStack fuel(int i) {
        return new ItemStack(i == 0 ? Items.field_151044_h : BATTERY, 2);
    }

    static Inventory inv(Entity m) throws Exception {
        return (Inventory) f(m, "inventory");
    }

    /**
     * Returns func_150268_i of the component; anything that is not a TranslationTextComponent
     * throws ClassCastException.
     */
    static String key(Object text) {
        return ((TranslationTextComponent) text).func_150268_i();
    }

    /**
     * A fresh item with registry name test:path; the tests accept pipe_wrench and wrench and
     * reject wrenches.
     */
    static ItemStack wrench(String path) {
        return new ItemStack(new Item(new Item.Properties()).setRegistryName(new ResourceLocation("test", path)));
    }

    @Test
    void placeSpawnsTheMechAboveAndUsesTheItem() throws Exception {
        Game g = Mechs.boot();
        for (int i = 0; i < 2; i++) {
            Entity m = place(g, i == 0, 3 * i, 3);
            // The mech lands at the block centre above the clicked block: x 3i + 0.5, y 64, z 3.5.
            assertEquals(3 * i + .5, m.func_226277_ct_());
            assertEquals(64, m.func_226278_cu_());
            assertEquals(3.5, m.func_226281_cx_());
            assertSame(m.getClass(), g.twin(m).getClass());
            assertTrue(g.player.func_184586_b(Hand.MAIN_HAND).func_190926_b());
        }
    }

    @Test
    void spawnerTakesTheTypeAndEntityTagPicksTheMech() throws Exception {
        Game g = Mechs.boot();
        BlockPos sp = new BlockPos(0, 64, 3);
        g.server.func_175656_a(sp, Blocks.field_150474_ac.func_176223_P());
        g.hold(g.player, new ItemStack(whole(0)));
        g.useItemOn(g.player, sp, Direction.UP);
        // Using the whole item on a spawner sets its entity type to magitek armor and consumes the
        // item without spawning a mech.
        assertSame(MagitekMechs.MAGITEKARMOR.get(), ((MobSpawnerTileEntity) g.server.func_175625_s(sp)).func_145881_a().entityType);
        assertTrue(g.player.func_184586_b(Hand.MAIN_HAND).func_190926_b());
        assertTrue(g.entities(MagitekArmorEntity.class).isEmpty());

        ItemStack stack = new ItemStack(whole(0));
        CompoundNBT tag = new CompoundNBT(), id = new CompoundNBT();
        id.func_74778_a("id", "mtmechs:protoarmor");
        tag.func_218657_a("EntityTag", id);
        // An EntityTag id of mtmechs:protoarmor on a magitek whole item spawns proto armor
        // instead.
        stack.func_77982_d(tag);
        g.hold(g.player, stack);
        g.useItemOn(g.player, new BlockPos(0, 63, 6), Direction.UP);
        assertEquals(1, g.entities(ProtoArmorEntity.class).size());
        assertTrue(g.entities(MagitekArmorEntity.class).isEmpty());
    }

    @Test
    void firstToInteractOwnsAndLocksOthersOutByRule() throws Exception {
        Game g = Mechs.boot();
        // The owner is compared as an Optional of the player's UUID, on the server entity and on
        // its twin.
        Object me = Optional.of(g.player.func_110124_au());
        for (int i = 0; i < 2; i++) {
            Entity m = place(g, i == 0, 3 * i, 3);
            Mechs.ride(g, m);
            g.dismount(g.player);
            assertEquals(me, f(m, "dataGetOwner"));
            assertEquals(me, f(g.twin(m), "dataGetOwner"));
            ServerPlayerEntity other = g.addPlayer(3 * i + .5, 64, 1.5);
            g.interact(other, m, true);
            g.interact(other, m, false);
            // Both the sneaking and the plain interaction are refused with two status messages,
            // the second carrying the locked key; other's field_71070_bA stays field_71069_bz and
            // it rides nothing.
            assertEquals(2, other.statusMessages.size());
            assertEquals("misc.mtmechs.locked", key(other.statusMessages.get(1)));
            assertSame(other.field_71069_bz, other.field_71070_bA);
            assertNull(other.func_184187_bx());

            // Turning the rule off lets other open the menu and ride, yet ownership stays with the
            // first player; the rule is restored for the next iteration.
            g.rule(MagitekMechs.MECH_OWNERSHIP, false);
            g.interact(other, m, true);
            assertInstanceOf(MENU[i], other.field_71070_bA);
            other.func_71053_j();
            g.interact(other, m, false);
            assertSame(m, other.func_184187_bx());
            assertEquals(me, f(m, "dataGetOwner"));
            g.rule(MagitekMechs.MECH_OWNERSHIP, true);
        }
    }

    @Test
    void sneakUseOpensTheMenuAndShiftClickMovesStacks() throws Exception {
        Game g = Mechs.boot();
        List<?> played = g.mc.func_147118_V().played;
        for (int i = 0; i < 2; i++) {
            Entity m = place(g, i == 0, 3 * i, 3);
            Mechs.ride(g, m);
            g.dismount(g.player);
            // Clearing the played list makes the OPENING check see only sounds from this menu
            // opening.
            played.clear();
            g.interact(g.player, m, true);
            Container client = g.clientMenu();
            assertInstanceOf(MENU[i], g.player.field_71070_bA);
            assertInstanceOf(MENU[i], client);
            assertSame(i == 0 ? MagitekArmorScreen.class : ProtoArmorScreen.class, g.mc.field_71462_r.getClass());
            assertEquals(i == 0 ? "inventory.mtmechs.magitekarmor" : "inventory.mtmechs.protoarmor", key(g.mc.field_71462_r.getTitle()));
            assertTrue(played.stream().anyMatch(s -> ((LocatableSound) s).field_184367_a == MagitekMechs.OPENING.get()));
            // Expected positions of menu slots 0 to 3, 12 and 47; proto armor's first four slots
            // sit 11 pixels further right, for example 24 becomes 35.
            int[][] xy = {{i == 0 ? 24 : 35, 46}, {i == 0 ? 114 : 125, 46}, {i == 0 ? 136 : 147, 46}, {i == 0 ? 51 : 62, 18}, {8, 84}, {152, 142}};
            int[] at = {0, 1, 2, 3, 12, 47};
            for (int s = 0; s < at.length; s++) {
                Slot slot = client.field_75151_b.get(at[s]);
                assertArrayEquals(xy[s], new int[] {slot.field_75223_e, slot.field_75221_f});
            }

            g.player.field_71071_by.func_70299_a(9, new ItemStack(Items.field_151044_h, 5));
            // Menu slot 12 is player inventory index 9, so shift-clicking it moves all five items
            // to mech inventory index 9, shown as menu slot 0.
            g.shiftClick(12);
            assertEquals(5, inv(m).func_70301_a(9).func_190916_E());
            assertEquals(5, client.field_75151_b.get(0).func_75211_c().func_190916_E());
            assertTrue(g.player.field_71071_by.func_70301_a(9).func_190926_b());
            g.shiftClick(0);
            assertTrue(inv(m).func_70301_a(9).func_190926_b());
            assertTrue(client.field_75151_b.get(0).func_75211_c().func_190926_b());
            // Shift-clicking menu slot 0 sends them back to player inventory index 8; clearing
            // that index keeps the next iteration's checks exact.
            assertEquals(5, g.player.field_71071_by.func_70301_a(8).func_190916_E());
            g.player.field_71071_by.func_70299_a(8, ItemStack.field_190927_a);
            g.closeMenu();
        }
    }

    @Test
    void rideTurnsAndSteersAndDismountsAtTheCentre() throws Exception {
        Game g = Mechs.boot();
        for (int i = 0; i < 2; i++) {
            Entity m = place(g, i == 0, 4 * i, 3);
            Mechs.fill(g, m, fuel(i), magicite());
            g.tick(12);
            Mechs.ride(g, m);
            assertSame(m, g.player.func_184187_bx());
            assertSame(g.twin(m), g.mc.field_71439_g.func_184187_bx());
            // A player yaw of 30 reaches the mech on server and client within one tick.
            g.player.field_70177_z = 30;
            g.tick(1);
            assertEquals(30, m.field_70177_z);
            assertEquals(30, g.twin(m).field_70177_z);
            g.player.field_70177_z = 0;
            g.tick(1);
            double z = m.func_226281_cx_();
            g.steer(g.player, 0, 1);
            g.tick(5);
            double forward = m.func_226281_cx_() - z;
            // Five forward ticks must cover more than 0.3 blocks along z.
            assertTrue(forward > 0.3);
            g.steer(g.player, 0, 0);
            // Twenty idle ticks let the mech stop before the backward run is measured from z.
            g.tick(20);
            z = m.func_226281_cx_();
            g.steer(g.player, 0, -1);
            g.tick(5);
            // Reversing for the same five ticks moves exactly half as far; with forward 0.6 the
            // change must be -0.3.
            assertEquals(-forward / 2, m.func_226281_cx_() - z, 1e-9);
            g.steer(g.player, 0, 0);
            g.dismount(g.player);
            // Dismounting puts the rider at the mech's x and z, 2 blocks above its y.
            assertEquals(m.func_226277_ct_(), g.player.func_226277_ct_());
            assertEquals(m.func_226278_cu_() + 2, g.player.func_226278_cu_());
            assertEquals(m.func_226281_cx_(), g.player.func_226281_cx_());
        }
    }

    @Test
    void offOrEmptyStaysPutAndUnriddenOverAirFalls() throws Exception {
        Game g = Mechs.boot();
        for (int i = 0; i < 2; i++) {
            // empty gets magicite but no fuel; off gets fuel and magicite but loses its menu slot
            // 1 stack to the shift-click below.
            Entity empty = place(g, i == 0, 4 * i, 3);
            Mechs.fill(g, empty, magicite());
            Entity off = place(g, i == 0, 4 * i, 8);
            Mechs.fill(g, off, fuel(i), magicite());
            g.tick(12);
            g.interact(g.player, off, true);
            g.shiftClick(1);
            g.closeMenu();
            g.tick(1);
            // Energy is still above zero, so off stays put for a reason other than lack of energy.
            assertTrue((Integer) f(off, "energyStored") > 0);
            for (Entity m : new Entity[] {empty, off}) {
                Mechs.ride(g, m);
                double z = m.func_226281_cx_();
                g.steer(g.player, 0, 1);
                g.tick(5);
                g.steer(g.player, 0, 0);
                // Neither mech may move at all after five steered ticks.
                assertEquals(z, m.func_226281_cx_());
                g.dismount(g.player);
            }

            BlockPos under = new BlockPos(4 * i, 66, 13);
            g.server.func_175656_a(under, Blocks.field_150348_b.func_176223_P());
            g.hold(g.player, new ItemStack(whole(i)));
            g.useItemOn(g.player, under, Direction.UP);
            // Index 2 is the third mech of this class, since empty and off were placed first;
            // after one tick it rests on the stone at y 67.
            Entity m = g.entities(off.getClass()).get(2);
            g.tick(1);
            assertEquals(67, m.func_226278_cu_());
            g.server.func_175655_b(under, false);
            g.tick(1);
            assertTrue(m.func_226278_cu_() < 67);
            g.tick(60);
            // Without the stone the unridden mech falls and within 60 ticks rests at y 64, give or
            // take 0.05.
            assertEquals(64, m.func_226278_cu_(), 0.05);
        }
    }

    @Test
    void wrenchDropsTheInventoryAndTheWholeItem() throws Exception {
        Game g = Mechs.boot();
        for (int i = 0; i < 2; i++) {
            Entity m = place(g, i == 0, 3 * i, 3);
            Mechs.fill(g, m, new ItemStack(Items.field_151072_bj, 3));
            g.hold(g.player, wrench("pipe_wrench"));
            g.attack(g.player, m);
            assertFalse(m.func_70089_S());
            assertNull(g.twin(m));
            List<ItemStack> drops = g.drops();
            // Exactly two drops, in order: the three items from the mech's inventory, then its
            // whole item.
            assertEquals(2, drops.size());
            assertSame(Items.field_151072_bj, drops.get(0).func_77973_b());
            assertEquals(3, drops.get(0).func_190916_E());
            assertSame(whole(i), drops.get(1).func_77973_b());
            // Discards the item entities before the next iteration.
            g.entities(ItemEntity.class).forEach(Entity::func_70106_y);
        }
    }

    @Test
    void onlyTheOwnersWrenchNamedWrenchWorks() throws Exception {
        Game g = Mechs.boot();
        for (int i = 0; i < 2; i++) {
            Entity m = place(g, i == 0, 3 * i, 3);
            Mechs.ride(g, m);
            g.dismount(g.player);
            g.hold(g.player, wrench("wrenches"));
            g.attack(g.player, m);
            ServerPlayerEntity other = g.addPlayer(3 * i + .5, 64, 1.5);
            g.hold(other, wrench("pipe_wrench"));
            g.attack(other, m);
            // Neither the owner's wrenches item nor another player's pipe_wrench removes the mech;
            // the owner's wrench does, dropping one stack.
            assertTrue(m.func_70089_S());
            assertTrue(g.drops().isEmpty());
            g.hold(g.player, wrench("wrench"));
            g.attack(g.player, m);
            assertFalse(m.func_70089_S());
            assertEquals(1, g.drops().size());
            g.entities(ItemEntity.class).forEach(Entity::func_70106_y);
        }
    }

    @Test
    void saveAndLoadKeepInventoryEnergyOwnerPowerBeam() throws Exception {
        Game g = Mechs.boot();
        // BATTERY is registered before any proto armor is filled with fuel(1) and reloaded.
        ForgeRegistries.ITEMS.register(BATTERY);
        for (int k = 0; k < 4; k++) {
            // k runs 0 to 3: i = k / 2 picks magitek for 0 and 1 and proto for 2 and 3, while k %
            // 2 picks the third stack.
            int i = k / 2;
            Entity m = place(g, i == 0, 3 * k, 3);
            Mechs.fill(g, m, fuel(i), magicite(), new ItemStack(k % 2 == 0 ? Items.field_151072_bj : Items.field_151126_ay));
            g.tick(12);
            Entity loaded = g.reload(m);
            for (int s = 9; s < 12; s++) {
                // Inventory indices 9 to 11 must match stack for stack after reload, and index 10
                // must still hold magicite.
                assertTrue(ItemStack.func_77989_b(inv(m).func_70301_a(s), inv(loaded).func_70301_a(s)));
            }
            assertSame(MagitekMechs.MAGICITE_ITEM.get(), inv(loaded).func_70301_a(10).func_77973_b());
            assertTrue((Integer) f(m, "energyStored") > 0);
            assertEquals((Integer) f(m, "energyStored"), f(loaded, "energyStored"));
            if (i == 0) {
                // Only magitek armor is checked for a loaded energyMaximum of 1600.
                assertEquals(1600, (Integer) f(loaded, "energyMaximum"));
            }
            assertEquals(Optional.of(g.player.func_110124_au()), f(loaded, "dataGetOwner"));
            // syncedAddonSlotted is k % 2 + 1: 1 with Items.field_151072_bj, 2 with
            // Items.field_151126_ay.
            assertEquals(k % 2 + 1, (Integer) f(loaded, "syncedAddonSlotted"));
            g.tick(1);
            // One tick after loading the mech is on, both on the server and as seen by its twin.
            assertEquals(true, f(loaded, "isOn"));
            assertEquals(true, f(g.twin(loaded), "dataGetIsOn"));
        }
    }
}
