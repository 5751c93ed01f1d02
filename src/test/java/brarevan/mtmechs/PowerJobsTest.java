/*
 * Checks mech power handling and screens in booted games. Magicite in slot 1 switches a mech on
 * and off with a sound. The Magitek burns fuel items, and the Proto draws from a Forge energy
 * battery every eleventh tick up to 30000. Each mech screen draws gauges and a title at fixed
 * positions. Helpers count played sounds, read on-state from the server entity or client twin,
 * build a powered Proto and match blits as comma-joined strings.
 */
package brarevan.mtmechs;

import static brarevan.mtmechs.Mechs.magicite;
import static brarevan.mtmechs.Mechs.place;
import static org.junit.jupiter.api.Assertions.*;

import brarevan.mtmechs.Mechs.Battery;
import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.ProtoArmorEntity;
import brarevan.mtmechs.entity.TunnelArmorEntity;
import brarevan.mtmechs.screen.ProtoArmorContainerMenu;

import host.Frame;
import host.Game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.audio.LocatableSound;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.SoundEvent;

import org.junit.jupiter.api.Test;

class PowerJobsTest {
    /**
     * Counts every sound with this event played so far; the list keeps growing through a test
     * unless cleared.
     */
    static long played(Game game, SoundEvent event) {
        return game.mc.func_147118_V().played.stream().filter(s -> ((LocatableSound) s).field_184367_a == event).count();
    }

    @Test
    void magiciteTurnsTheMechOnAndOff() throws Exception {
        Game game = Mechs.boot();
        // A Magitek at x = 0 and a Proto at x = 3, both checked the same way.
        for (Entity mech : new Entity[] {place(game, true, 0, 3), place(game, false, 3, 3)}) {
            game.interact(game.player, mech, true);
            game.player.field_71071_by.func_70437_b(magicite());
            // With the magicite stack set just above, clicking slot 1 turns the mech on; the
            // second click turns it off.
            game.click(1);
            game.tick(1);
            assertTrue(on(mech, true) && on(game.twin(mech), false));
            assertEquals(1, played(game, MagitekMechs.MECHON.get()));
            game.click(1);
            game.tick(1);
            assertFalse(on(mech, true) || on(game.twin(mech), false));
            assertEquals(1, played(game, MagitekMechs.MECHOFF.get()));
            game.closeMenu();
            // Clearing the played list keeps the second mech's expected counts at one instead of
            // two.
            game.mc.func_147118_V().played.clear();
        }
    }

    /** The server's synced flag (flag) or the client twin's isOn. */
    static boolean on(Entity e, boolean flag) {
        if (e instanceof MagitekArmorEntity) {
            return flag ? ((MagitekArmorEntity) e).dataGetIsOn() : ((MagitekArmorEntity) e).isOn;
        }
        return flag ? ((ProtoArmorEntity) e).dataGetIsOn() : ((ProtoArmorEntity) e).isOn;
    }

    @Test
    void magitekBurnsOneFuelItemAtZeroAndSmokes() throws Exception {
        Game game = Mechs.boot();
        MagitekArmorEntity mech = place(game, true, 0, 3);
        // Two coal: one burns at once for 1600 and one stays in slot 9; after 1439 ticks, 161
        // remain, one spent per tick.
        Mechs.fill(game, mech, new ItemStack(Items.field_151044_h, 2), magicite());
        assertEquals(1600, mech.energyStored);
        assertEquals(1600, mech.energyMaximum);
        assertEquals(1, mech.inventory.func_70301_a(9).func_190916_E());
        game.client.particles.clear();
        game.tick(1439);
        assertEquals(161, mech.energyStored);
        assertEquals(161, game.<MagitekArmorEntity>twin(mech).energyStored);
        assertEquals(2, mech.syncedEnergyStored);
        game.tick(1);
        assertEquals(1, mech.syncedEnergyStored);
        // Over the 1440 ticks, 1440 / 7 * 2 = 205 * 2 = 410 particles with integer division.
        assertEquals(1440 / 7 * 2, game.client.particles.size());
    }

    @Test
    void lavaLeavesABucketAndNothingBurnsWithoutMagicite() throws Exception {
        Game game = Mechs.boot();
        MagitekArmorEntity lava = place(game, true, 0, 3), noMagicite = place(game, true, 3, 3);
        // A lava bucket leaves another item in slot 9 and sets the maximum to 20000; without
        // magicite the coal stays unburned and energy stays 0.
        Mechs.fill(game, lava, new ItemStack(Items.field_151129_at), magicite());
        Mechs.fill(game, noMagicite, new ItemStack(Items.field_151044_h));
        assertEquals(Items.field_151133_ar, lava.inventory.func_70301_a(9).func_77973_b());
        assertEquals(20000, lava.energyMaximum);
        assertEquals(0, noMagicite.energyStored);
        assertEquals(1, noMagicite.inventory.func_70301_a(9).func_190916_E());
    }

    static ProtoArmorEntity pa(Game game, Battery battery) {
        ProtoArmorEntity mech = place(game, false, 0, 3);
        Mechs.fill(game, mech, new ItemStack(battery), magicite());
        return mech;
    }

    @Test
    void protoDrawsFromTheBatteryEvery11thTickUpToFull() throws Exception {
        Game game = Mechs.boot();
        Battery battery = new Battery(100000);
        ProtoArmorEntity mech = pa(game, battery);
        game.tick(9);
        assertEquals(0, mech.energyStored);
        game.tick(1);
        assertEquals(2200, mech.energyStored);
        assertEquals(2200, game.<ProtoArmorEntity>twin(mech).energyStored);
        assertEquals(97800, battery.storage.getEnergyStored());
        // Fourteen draws of 2200 would be 30800, but the mech stops at 30000, so the battery ends
        // at 100000 − 30000 = 70000; the extra 30 ticks show no draw once full.
        game.tick(11 * 13 + 30);
        assertEquals(30000, mech.energyStored);
        assertEquals(70000, battery.storage.getEnergyStored());
    }

    @Test
    void emptyBatteryResetsTheDrawFrameAndMovingCosts5() throws Exception {
        Game game = Mechs.boot();
        Battery battery = new Battery(100000);
        ProtoArmorEntity mech = pa(game, battery);
        game.interact(game.player, mech, true);
        game.tick(16);
        // Sixteen ticks after filling, the menu reads draw frame 5; emptying the battery resets it
        // to 0 on the next tick.
        assertEquals(5, ((ProtoArmorContainerMenu) game.clientMenu()).getSyncedPowerDrawFrame());
        battery.storage.extractEnergy(100000, false);
        game.tick(1);
        assertEquals(0, ((ProtoArmorContainerMenu) game.clientMenu()).getSyncedPowerDrawFrame());
        game.closeMenu();
        Mechs.ride(game, mech);
        game.steer(game.player, 0, 1);
        game.tick(2);
        int before = mech.energyStored;
        game.tick(10);
        // Ten ticks of movement cost 50, that is 5 per tick.
        assertEquals(before - 50, mech.energyStored);
    }

    /** Each blit given as "x,y,u,v,width,height" was drawn, and the title centred on the 176-wide panel at (112, 37). */
    static void draws(Frame frame, String title, String... blits) {
        List<String> drawn = new ArrayList<>();
        for (Frame.Blit b : frame.blits) {
            drawn.add(b.x + "," + b.y + "," + b.u + "," + b.v + "," + b.width + "," + b.height);
        }
        assertTrue(drawn.containsAll(Arrays.asList(blits)), drawn.toString());
        // The title's x is 112 plus half the spare width at 6 per character: "Magitek Armor" has
        // 13 characters, so 112 + (176 − 78) / 2 = 161.
        assertTrue(frame.texts.stream().anyMatch(t -> t.text.equals(title) && t.x == 112 + (176 - 6 * title.length()) / 2 && t.y == 43));
    }

    @Test
    void magitekScreenDrawsGaugeMagiciteAndAddon() throws Exception {
        Game game = Mechs.boot();
        MagitekArmorEntity mech = place(game, true, 0, 3);
        Mechs.fill(game, mech, new ItemStack(Items.field_151055_y), magicite(), new ItemStack(Items.field_151072_bj));
        game.interact(game.player, mech, true);
        game.tick(51);
        Frame frame = game.render(0, 0);
        assertEquals("mtmechs:textures/gui/magui.png", frame.blits.get(0).texture.toString());
        draws(frame, "Magitek Armor", "112,37,0,0,176,166", "139,70,192,23,10,5",
                "223,58,177,0,22,22", "249,65,177,38,14,14", "248,83,200,0,16,16");
    }

    @Test
    void protoScreenDrawsBarLightsDrawFrameAndTooltip() throws Exception {
        Game game = Mechs.boot();
        ProtoArmorEntity mech = pa(game, new Battery(100000));
        game.interact(game.player, mech, true);
        game.tick(13);
        // With the cursor at (130, 80), the energy tooltip shows 7% for 2200 of 30000 (7.33 shown
        // as 7); at (123, 80) no tooltip appears.
        Frame frame = game.render(130, 80);
        draws(frame, "Proto Armor", "147,83,212,34,16,16", "127,99,200,0,11,3",
                "234,58,177,0,22,22", "141,67,177,86,20,15");
        List<String> texts = new ArrayList<>();
        frame.texts.forEach(t -> texts.add(t.text));
        assertTrue(texts.containsAll(Arrays.asList("Energy", "7%", "2200 FE")), texts.toString());
        assertFalse(game.render(123, 80).texts.stream().anyMatch(t -> t.text.equals("Energy")));
    }

    @Test
    void tunnelScreenDrawsColumnsMagiciteAndAFlamePerFuelSlot() throws Exception {
        Game game = Mechs.boot();
        TunnelArmorEntity mech = Mechs.place(game, MagitekMechs.TA_WHOLE_ITEM.get(), TunnelArmorEntity.class, 0, 3);
        Mechs.fill(game, mech, new ItemStack(Items.field_151044_h), new ItemStack(Items.field_151055_y), magicite());
        game.interact(game.player, mech, true);
        game.tick(1);
        Frame frame = game.render(0, 0);
        draws(frame, "Tunnel Armor", "136,65,208,23,10,10", "158,65,208,23,10,10",
                "150,64,190,24,4,12", "244,60,177,0,22,22", "155,83,200,0,16,16");
        assertFalse(frame.blits.stream().anyMatch(b -> b.x == 133 && b.u == 200));
    }
}
