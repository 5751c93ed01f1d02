// Stand-in for Minecraft's Inventory (not the real thing): a fixed number of stacks.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

/**
 * Has no listeners or dirty marking, unlike Minecraft's Inventory.
 */
public class Inventory implements IInventory {
    private final List<ItemStack> stacks;

    public Inventory(int size) {
        stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.field_190927_a));
    }

    public int func_70302_i_() {
        return stacks.size();
    }

    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < stacks.size() ? stacks.get(index) : ItemStack.field_190927_a;
    }

    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = func_70301_a(index);
        return stack.func_190926_b() || count <= 0 ? ItemStack.field_190927_a : stack.func_77979_a(count);
    }

    public void func_70299_a(int index, ItemStack stack) {
        stacks.set(index, stack);
    }

    public boolean func_70300_a(PlayerEntity player) {
        return true;
    }
}
