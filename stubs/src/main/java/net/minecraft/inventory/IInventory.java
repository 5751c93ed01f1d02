// Stand-in for Minecraft's IInventory (not the real thing).
package net.minecraft.inventory;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

/**
 * Declares only a subset of Minecraft's inventory operations.
 */
public interface IInventory {
    int func_70302_i_();

    ItemStack func_70301_a(int index);

    ItemStack func_70298_a(int index, int count);

    void func_70299_a(int index, ItemStack stack);

    boolean func_70300_a(PlayerEntity player);

    default void func_174889_b(PlayerEntity player) {
    }

    default int func_70297_j_() {
        return 64;
    }
}
