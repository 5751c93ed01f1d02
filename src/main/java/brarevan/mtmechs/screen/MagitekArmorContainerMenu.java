/*
 * A container that links the armor's 12-slot inventory and the player's inventory, plus an
 * IIntArray of synced values that the screen reads. The slot list order is fixed. Positions 0-2
 * hold inventory indices 9, 10 and 11, and positions 3-11 hold the 3x3 grid for indices 0-8. They
 * are followed by 27 player main slots and 9 hotbar slots, 48 positions in all. func_75139_a
 * recomputes array indices 0 and 1 whenever position 1 or 2 is requested, and the getters read
 * fixed array indices.
 */
package brarevan.mtmechs.screen;

import brarevan.mtmechs.MagitekMechs;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.IIntArray;
import net.minecraft.util.IntArray;
import net.minecraft.util.math.BlockPos;

public class MagitekArmorContainerMenu extends Container {
    private final Inventory inventory;
    /**
     * Index 0 holds magicite presence (0 or 1), index 1 the addon code (0, 1 or 2), index 2 the
     * energy value the screen draws, and index 5 is read as fuel; indices 3 and 4 are not read
     * here.
     */
    IIntArray syncedArray;
    private BlockPos pos;
    
    /**
     * These are slot-list positions, not inventory indices: position 0 maps to inventory index 9,
     * position 1 to 10 and position 2 to 11.
     */
    public int fuelSlotIndex = 0;
    public int magiciteSlotIndex = 1;
    public int addonSlotIndex = 2;

    public MagitekArmorContainerMenu(int syncId, PlayerInventory playerInventory) {
        // Client-side form: an empty 12-slot inventory and a 6-entry array (indices 0-5), both
        // filled by syncing.
        this(syncId, playerInventory, new Inventory(12), new IntArray(6));
    }

    public MagitekArmorContainerMenu(int syncId, PlayerInventory playerInventory, Inventory inventory, IIntArray syncedArray) {
    	super(MagitekMechs.MA_CONTAINER_MENU.get(), syncId);
        func_216962_a(inventory, 12);
        this.inventory = inventory;
        inventory.func_174889_b(playerInventory.field_70458_d);
        
        this.syncedArray = syncedArray;
        
        this.func_216961_a(syncedArray);
        
        // Magitek Armor Slots
        
        this.func_75146_a(new Slot(inventory, 9, 24, 46 ));
        this.func_75146_a(new Slot(inventory, 10, 114, 46));
        this.func_75146_a(new Slot(inventory, 11, 136, 46));
        
        // Magitek Armor Inventory
        for(int y = 0; y < 3; ++y) {
            for(int x = 0; x < 3; ++x) {
                // The grid is filled row by row: y=1, x=2 gives inventory index 5, drawn at (87,
                // 36).
                this.func_75146_a(new Slot(inventory, x + y * 3, 51 + x * 18, 18 + y * 18));
            }
        }


        // The player inventory
        for (int m = 0; m < 3; ++m) {
            for (int l = 0; l < 9; ++l) {
                // The + 9 skips player indices 0-8, which the hotbar loop adds; m=2, l=8 gives
                // index 35 at (152, 120).
                func_75146_a(new Slot(playerInventory, l + m * 9 + 9, 8 + l * 18, 84 + m * 18));
            }
        }
        // The player Hotbar
        for (int m = 0; m < 9; ++m) {
            func_75146_a(new Slot(playerInventory, m, 8 + m * 18, 142));
        }
    }
    
    public int getSyncedMagiciteSlotted() {
    	return this.syncedArray.func_221476_a(0);
    }
    
    public int getSyncedAddonSlotted() {
    	return this.syncedArray.func_221476_a(1);
    }
    
    public int getSyncedEnergyStored() {
    	return this.syncedArray.func_221476_a(2);
    }
        
    public int getSyncedFuelSlotted() {
    	return this.syncedArray.func_221476_a(5);
    }
    
    public BlockPos getPos()
    {
        return this.pos;
    }
    
    @Override
    public boolean func_75145_c(PlayerEntity player) {
    	return this.inventory.func_70300_a(player);
    }
    
    @Override
    public Slot func_75139_a(int index) {
    	// A request for position 1 has a side effect: it first resets index 0 and sets it back to
    	// 1 only if the slot holds MAGICITE_ITEM, so the value follows the slot's contents each
    	// time the slot is fetched.
    	if (index == magiciteSlotIndex) {
    		syncedArray.func_221477_a(0, 0);
    		Slot magiciteSlot = this.field_75151_b.get(magiciteSlotIndex); 
    		if (magiciteSlot != null && magiciteSlot.func_75216_d()) {
    			ItemStack magiciteStack = magiciteSlot.func_75211_c();
    			if (magiciteStack.func_77973_b() == MagitekMechs.MAGICITE_ITEM.get())
    				syncedArray.func_221477_a(0, 1);
    		}
    	}
    	// Sync beam addon
    	if (index == addonSlotIndex) {
    		// Addon code: 0 for empty or any other item, 1 for Items.field_151072_bj, 2 for
    		// Items.field_151126_ay.
    		Slot addonSlot = this.field_75151_b.get(addonSlotIndex); 
    		syncedArray.func_221477_a(1, 0);
    		if (addonSlot != null && addonSlot.func_75216_d()) {
    			ItemStack addonStack = addonSlot.func_75211_c();
    			Item stackItem = addonStack.func_77973_b();
    			if (stackItem == Items.field_151072_bj)
    				syncedArray.func_221477_a(1, 1);
    			else if (stackItem == Items.field_151126_ay)
    				syncedArray.func_221477_a(1, 2);
    		}
    	}
    	return super.func_75139_a(index);
    }

     @Override
     public ItemStack func_82846_b(PlayerEntity player, int invSlot) {
        ItemStack newStack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(invSlot);
        if (slot != null && slot.func_75216_d()) {
            ItemStack originalStack = slot.func_75211_c();
            newStack = originalStack.func_77946_l();
            // Positions 0-11 are exactly the armor slots, since 3 + 9 = 12. Those positions target
            // the range from 12 to the end of the list, and player positions target 0-11. If
            // func_75135_a fails, empty is returned and the copy is discarded.
            if (invSlot < this.inventory.func_70302_i_()) {
                if (!this.func_75135_a(originalStack, this.inventory.func_70302_i_(), this.field_75151_b.size(), true)) {
                    return ItemStack.field_190927_a;
                }
            } else if (!this.func_75135_a(originalStack, 0, this.inventory.func_70302_i_(), false)) {
                return ItemStack.field_190927_a;
            }

            if (originalStack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }

        return newStack;
    }
}
