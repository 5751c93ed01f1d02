// Stand-in for Forge's ForgeHooks (not the real thing): furnace burn times of the vanilla fuels.
package net.minecraftforge.common;

import net.minecraft.block.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;

public class ForgeHooks {
    public static int getBurnTime(ItemStack stack) {
        Item item = stack.func_77973_b();
        if (item == Items.field_151044_h || item == Items.field_196155_l) {
            return 1600;
        } else if (item == Items.field_151129_at) {
            return 20000;
        } else if (item == Items.field_151072_bj) {
            return 2400;
        } else if (item == Items.field_151055_y) {
            return 100;
        } else if (item == Blocks.field_196617_K.func_199767_j() || item == Blocks.field_196662_n.func_199767_j()) {
            return 300;
        }
        // Any other item gives 0 here, whereas Forge also checks every vanilla fuel and burn times
        // set by items.
        return 0;
    }
}
