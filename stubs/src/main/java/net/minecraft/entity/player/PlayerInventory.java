// Stand-in for Minecraft's PlayerInventory (not the real thing): 36 slots (0-8 the hotbar), the
// selected hotbar slot and the stack held on the cursor.
package net.minecraft.entity.player;

import net.minecraft.inventory.Inventory;
import net.minecraft.item.ItemStack;

public class PlayerInventory extends Inventory {
    public final PlayerEntity field_70458_d;
    public int field_70461_c;
    private ItemStack carried = ItemStack.field_190927_a;

    public PlayerInventory(PlayerEntity player) {
        super(36);
        this.field_70458_d = player;
    }

    public ItemStack func_70445_o() {
        return carried;
    }

    public void func_70437_b(ItemStack stack) {
        carried = stack;
    }

    /** Adds the stack to the first slot it stacks on, else the first empty one. */
    public boolean func_70441_a(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.func_190926_b(); pass++) {
            for (int i = 0; i < func_70302_i_() && !stack.func_190926_b(); i++) {
                ItemStack here = func_70301_a(i);
                if (pass == 0 && ItemStack.func_179545_c(here, stack) && here.func_190916_E() < here.func_77976_d()) {
                    int moved = Math.min(stack.func_190916_E(), here.func_77976_d() - here.func_190916_E());
                    here.func_190917_f(moved);
                    stack.func_190918_g(moved);
                } else if (pass == 1 && here.func_190926_b()) {
                    func_70299_a(i, stack.func_77946_l());
                    stack.func_190920_e(0);
                }
            }
        }
        return stack.func_190926_b();
    }
}
