/*
 * Builds the tunnel armor menu: two fuel slots from inventory indices 9 and 10, a magicite slot
 * from 11, a 3x3 armor grid from 0-8, then the 36 player slots. A six-int synced array is shared
 * with TunnelArmorScreen, which reads entry 0 (magicite slotted) and entry 2 (energy) through the
 * getters. The func_75139_a override refreshes entry 0 and magiciteSlotActive whenever the
 * magicite slot is looked up. func_82846_b moves stacks between the menu's 12 own slots and the
 * player's.
 */
package brarevan.mtmechs.screen;

import brarevan.mtmechs.MagitekMechs;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIntArray;
import net.minecraft.util.IntArray;
import net.minecraft.util.math.BlockPos;

public class TunnelArmorContainerMenu extends Container {

	private final Inventory inventory;
	IIntArray syncedArray;
	private BlockPos pos;
	
	// slot types
	public Slot fuelSlot1;
	/**
	 * Kept as fields so TunnelArmorScreen can check the fuel slots directly when drawing flames.
	 */
	public Slot fuelSlot2;
	
	public int fuelSlotIndex1 = 0;
	public int fuelSlotIndex2 = 1;
	/**
	 * The magicite slot is at position 2 because it is the third slot created, after the two fuel
	 * slots.
	 */
	public int magiciteSlotIndex = 2;
	
	/**
	 * Mirrors synced entry 0 within this object only; it is not part of the synced array.
	 */
	public boolean magiciteSlotActive = false;
	
	public TunnelArmorContainerMenu(final int syncId, final PlayerInventory playerInventory) {
        // Builds a menu over a fresh 12-stack inventory and six-int array, used when none is
        // passed in.
        this(syncId, playerInventory, new Inventory(12), new IntArray(6));
    }

    public TunnelArmorContainerMenu(final int syncId, final PlayerInventory playerInventory, final Inventory inventory, final IIntArray syncedArray) {
        super(MagitekMechs.TA_CONTAINER_MENU.get(), syncId);
        func_216962_a(inventory, 12);
        this.inventory = inventory;
        this.syncedArray = syncedArray;
        func_216961_a(syncedArray);
        inventory.func_174889_b(playerInventory.field_70458_d);
        
        // Fuel Slots
        fuelSlot1 = new Slot(inventory, 9, 21, 46);
        func_75146_a(fuelSlot1);
        
        fuelSlot2 = new Slot(inventory, 10, 43, 46);
        func_75146_a(fuelSlot2);
        
        // Magicite Slot
        func_75146_a(new Slot(inventory, 11, 135, 46));

        // Armor Container
        for (int m = 0; m < 3; ++m) {
            for (int l = 0; l < 3; ++l) {
                // Uses the same 18-pixel grid as the proto armor, starting at x=71; for example
                // index 4 (m=1, l=1) sits at (89, 36).
                func_75146_a(new Slot(inventory, l + m * 3, 71 + l * 18, 18 + m * 18));
            }
        }
        
        // Player Inventory Slots
        for (int m = 0; m < 3; ++m) {
            for (int l = 0; l < 9; ++l) {
                func_75146_a(new Slot(playerInventory, l + m * 9 + 9, 8 + l * 18, 84 + m * 18));
            }
        }
        for (int m = 0; m < 9; ++m) {
            func_75146_a(new Slot(playerInventory, m, 8 + m * 18, 142));
        }


    }
	
	public int getSyncedMagiciteSlotted() {
		return this.syncedArray.func_221476_a(0);
	}	
	
	public int getSyncedEnergyStored() {
		return this.syncedArray.func_221476_a(2);
	}
	
	/**
	 * Entry 5 is only read in this class and never written by it.
	 */
	public int getSyncedFuelSlotted() {
		return this.syncedArray.func_221476_a(5);
	}
	
	public BlockPos getPos() {
        return pos;
    }
	
	@Override
	public boolean func_75145_c(PlayerEntity player) {
	    return this.inventory.func_70300_a(player);
	}
	
	@Override
	public Slot func_75139_a (int index) {
		// Both values are cleared before the check, so removing or swapping the magicite drops
		// them back to false and 0.
		if(index == magiciteSlotIndex) {
			this.magiciteSlotActive = false;
			syncedArray.func_221477_a(0, 0);
			final Slot magiciteSlot = this.field_75151_b.get(magiciteSlotIndex);
			if (magiciteSlot != null && magiciteSlot.func_75216_d()) {
				ItemStack magiciteStack = magiciteSlot.func_75211_c();
				if(magiciteStack.func_77973_b() == MagitekMechs.MAGICITE_ITEM.get()) {
					this.magiciteSlotActive= true;	
					syncedArray.func_221477_a(0, 1);
				}
			}
		}
		
		return super.func_75139_a(index);		
	}
	
	public ItemStack func_82846_b(PlayerEntity player, int invSlot) {
        ItemStack newStack = ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(invSlot);
        if (slot != null && slot.func_75216_d()) {
            ItemStack originalStack = slot.func_75211_c();
            newStack = originalStack.func_77946_l();
            // The boundary comes from the backing inventory, not from a slot count. It lines up
            // with the 12 menu slots created before the player's only while func_70302_i_ returns
            // 12.
            if (invSlot < this.inventory.func_70302_i_()) {
                if (!func_75135_a(originalStack, this.inventory.func_70302_i_(), this.field_75151_b.size(), true)) {
                    return ItemStack.field_190927_a;
                }
            } else if (!func_75135_a(originalStack, 0, this.inventory.func_70302_i_(), false)) {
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
