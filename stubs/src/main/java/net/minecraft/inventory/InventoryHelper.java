// Stand-in for Minecraft's InventoryHelper (not the real thing): drops stacks as item entities.
package net.minecraft.inventory;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Drops each stack whole at the exact point, while Minecraft splits it into randomly offset,
 * moving pieces.
 */
public class InventoryHelper {
    public static void func_180173_a(World world, double x, double y, double z, ItemStack stack) {
        if (!stack.func_190926_b()) {
            ItemEntity item = new ItemEntity(world, x, y, z, stack.func_77946_l());
            world.func_217376_c(item);
            stack.func_190920_e(0);
        }
    }

    public static void func_180175_a(World world, BlockPos pos, IInventory inventory) {
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            func_180173_a(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), inventory.func_70301_a(i));
        }
    }
}
