// Stand-in host (not Minecraft): the README's example. It loads the mod through the host as
// Forge would, places a Magitek Armor from its whole item, fills its menu with coal, magicite
// and a blaze rod, rides it, holds V facing an oak log, and prints what came of it.
package host;

import brarevan.mtmechs.MagitekMechs;
import brarevan.mtmechs.client.KeyBindings;
import brarevan.mtmechs.entity.MagitekArmorEntity;

import net.minecraft.block.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;

public class Example {
    public static void main(String[] args) throws Exception {
        Host.load(false);
        Game game = new Game();
        game.hold(game.player, new ItemStack(MagitekMechs.MA_WHOLE_ITEM.get()));
        game.useItemOn(game.player, new BlockPos(0, 63, 2), Direction.UP);
        MagitekArmorEntity mech = game.entities(MagitekArmorEntity.class).get(0);
        System.out.println("Placed a Magitek Armor at " + mech.func_233580_cy_());

        game.interact(game.player, mech, true);
        System.out.println("Opened " + game.mc.field_71462_r.getTitle().getString());
        game.player.field_71071_by.func_70299_a(9, new ItemStack(Items.field_151044_h));
        game.player.field_71071_by.func_70299_a(10, new ItemStack(MagitekMechs.MAGICITE_ITEM.get()));
        game.player.field_71071_by.func_70299_a(11, new ItemStack(Items.field_151072_bj));
        for (int slot = 12; slot <= 14; slot++) {
            game.shiftClick(slot);
        }
        game.closeMenu();
        game.tick(1);
        System.out.println("Power " + (mech.isOn ? "on" : "off") + ", energy " + mech.energyStored);

        BlockPos log = new BlockPos(0, 65, 5);
        game.server.func_175656_a(log, Blocks.field_196617_K.func_176223_P());
        game.interact(game.player, mech, false);
        game.tick(1);
        System.out.println("Riding: " + (game.player.func_184187_bx() == mech));

        game.holdKey(KeyBindings.PRIMARY, true);
        game.tick(10);
        System.out.println("Beam firing: " + mech.beamFiring + " (type " + mech.beamType + "), log break progress " + game.server.breakProgress.get(log));
        game.tick(20);
        game.holdKey(KeyBindings.PRIMARY, false);
        game.tick(1);
        System.out.println("Block at the log: " + game.server.func_180495_p(log) + ", drops: " + game.drops());
        System.out.println("Beam firing after release: " + mech.beamFiring + ", energy " + mech.energyStored);
    }
}
