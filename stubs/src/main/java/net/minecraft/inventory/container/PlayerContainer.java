// Stand-in for Minecraft's PlayerContainer (not the real thing): the menu a player has when no
// other is open.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;

public class PlayerContainer extends Container {
    public PlayerContainer(PlayerInventory inventory) {
        super(null, 0);
        for (int i = 0; i < 36; i++) {
            func_75146_a(new Slot(inventory, i, 0, 0));
        }
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        return true;
    }
}
