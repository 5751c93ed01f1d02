// Stand-in for Minecraft's Slot (not the real thing): one inventory index shown in a menu.
package net.minecraft.inventory.container;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class Slot {
    public final IInventory field_75224_c;
    private final int slotIndex;
    public final int field_75223_e;
    public final int field_75221_f;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.field_75224_c = inventory;
        this.slotIndex = index;
        this.field_75223_e = x;
        this.field_75221_f = y;
    }

    public ItemStack func_75211_c() {
        return field_75224_c.func_70301_a(slotIndex);
    }

    public boolean func_75216_d() {
        return !func_75211_c().func_190926_b();
    }

    public void func_75215_d(ItemStack stack) {
        field_75224_c.func_70299_a(slotIndex, stack);
        func_75218_e();
    }

    /**
     * Does nothing, while Minecraft's marks the inventory dirty.
     */
    public void func_75218_e() {
    }

    public boolean func_75214_a(ItemStack stack) {
        return true;
    }

    /**
     * Also capped by the stack's maximum, unlike Minecraft's plain slot limit.
     */
    public int func_178170_b(ItemStack stack) {
        return Math.min(field_75224_c.func_70297_j_(), stack.func_77976_d());
    }
}
