package brarevan.mtmechs;

import host.Game;
import host.Host;

import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** The tests' one shared helper: boots the mod through the host and does a player's usual steps. */
final class Mechs {
    private Mechs() {
    }

    /** Loads the mod (once per JVM) and starts a game with the local player at (0.5, 64, 0.5). */
    static Game boot() throws Exception {
        Host.load(false);
        return new Game();
    }

    /** The local player places a mech from its whole item on the floor block (x, 63, z). */
    static <T extends Entity> T place(Game game, Item wholeItem, Class<T> type, int x, int z) {
        game.hold(game.player, new ItemStack(wholeItem));
        game.useItemOn(game.player, new BlockPos(x, World.FLOOR - 1, z), Direction.UP);
        return game.entities(type).get(game.entities(type).size() - 1);
    }

    /** Opens the mech's menu and shift-clicks each stack in from the player's inventory. */
    static void fill(Game game, Entity mech, ItemStack... stacks) {
        game.interact(game.player, mech, true);
        for (ItemStack stack : stacks) {
            game.player.field_71071_by.func_70299_a(9, stack);
            int slot = game.player.field_71070_bA.field_75151_b.size() - 36;
            game.shiftClick(slot);
        }
        game.closeMenu();
        game.tick(1);
    }

    /** Mounts the local player on the mech, facing along +z. */
    static void ride(Game game, Entity mech) {
        game.player.field_70177_z = 0;
        game.interact(game.player, mech, false);
        game.tick(1);
    }
}
