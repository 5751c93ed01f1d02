/*
 * Checks the INFINITEENERGY rule on a Proto armor fitted with only magicite: with the rule on, it
 * gains energy every 11 ticks and its menu has one slot fewer; without the rule, nothing is
 * gained.
 */
package brarevan.mtmechs;

import static org.junit.jupiter.api.Assertions.*;

import brarevan.mtmechs.entity.ProtoArmorEntity;

import host.Frame;
import host.Game;

import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

class InfiniteEnergyTest {
    @Test
    void infiniteProtoHasNoEnergySlotAndGains2200Every11TicksOnlyInAWorldWithTheRule() throws Exception {
        Game game = Mechs.boot();
        game.rule(MagitekMechs.INFINITEENERGY, true);
        ProtoArmorEntity mech = Mechs.place(game, MagitekMechs.PA_WHOLE_ITEM.get(), ProtoArmorEntity.class, 0, 3);
        Mechs.fill(game, mech, new ItemStack(MagitekMechs.MAGICITE_ITEM.get()));
        assertEquals(MagitekMechs.MAGICITE_ITEM.get(), mech.inventory.func_70301_a(10).func_77973_b());
        // Filling already ticked once, so the first 2200 arrives on the tenth tick after it.
        game.tick(9);
        assertEquals(0, mech.energyStored);
        game.tick(1);
        assertEquals(2200, mech.energyStored);
        // Thirteen more periods would reach 14 × 2200 = 30800, so the twin reads the 30000 cap.
        game.tick(11 * 13);
        assertEquals(30000, game.<ProtoArmorEntity>twin(mech).energyStored);
        game.interact(game.player, mech, true);
        // Eleven mech slots plus the player's 36 with the rule on; below, without the rule, it is
        // 12 plus 36.
        assertEquals(11 + 36, game.clientMenu().field_75151_b.size());
        Frame frame = game.render(0, 0);
        assertTrue(frame.blits.stream().anyMatch(b -> b.x == 147 && b.y == 83 && b.u == 212 && b.v == 17));
        assertTrue(frame.blits.stream().anyMatch(b -> b.x == 127 && b.y == 61 && b.height == 41));

        game = Mechs.boot();
        mech = Mechs.place(game, MagitekMechs.PA_WHOLE_ITEM.get(), ProtoArmorEntity.class, 0, 3);
        Mechs.fill(game, mech, new ItemStack(MagitekMechs.MAGICITE_ITEM.get()));
        game.tick(22);
        assertEquals(0, mech.energyStored);
        game.interact(game.player, mech, true);
        assertEquals(12 + 36, game.clientMenu().field_75151_b.size());
    }
}
