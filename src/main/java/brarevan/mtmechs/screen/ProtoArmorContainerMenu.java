/*
 * Builds the proto armor menu: a 3x3 armor grid from inventory indices 0-8, an energy slot from
 * index 9 unless the class-wide infiniteEnergy flag is set, magicite from 10 and an addon from 11,
 * then the 36 player slots. A five-int synced array carries state to ProtoArmorScreen through the
 * getSynced getters: 0 is magicite slotted, 1 is addon kind, 2 is energy stored, 3 is energy
 * slotted and 4 is the power draw frame. The func_75139_a override refreshes entries 0, 1, 3 and 4
 * whenever a matching slot is looked up. func_82846_b moves stacks between the menu's own slots
 * and the player's. infiniteEnergy must be set before construction, because it decides which slots
 * exist and their menu positions.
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
import net.minecraftforge.energy.CapabilityEnergy;

public class ProtoArmorContainerMenu extends Container {
    private final Inventory inventory;
    IIntArray syncedArray;
    private BlockPos pos;
    
    /**
     * The constructor reads this once, so a later change leaves an existing menu's slots as they
     * were, while the screen reads it on every draw.
     */
    public static boolean infiniteEnergy = false;
    
    // slot types
    public int magiciteSlotIndex = 0;
    public int addonSlotIndex = 1;
    /**
     * Stays -1 in infinite mode, so no looked-up index ever matches the energy branch.
     */
    public int energySlotIndex = -1;
    public Slot energySlot;
    
    public boolean magiciteSlotInitialized = false;
    
	/**
	 * Builds a menu over a fresh 12-stack inventory and five-int array, used when no backing
	 * inventory is passed in.
	 */
	public ProtoArmorContainerMenu(final int syncId, final PlayerInventory playerInventory) {
        this(syncId, playerInventory, new Inventory(12), new IntArray(5));
    }

    public ProtoArmorContainerMenu(final int syncId, final PlayerInventory playerInventory, final Inventory inventory, final IIntArray syncedArray) {
        super(MagitekMechs.PA_CONTAINER_MENU.get(), syncId);
        func_216962_a(inventory, 12);
        this.inventory = inventory;
        inventory.func_174889_b(playerInventory.field_70458_d);

        this.syncedArray = syncedArray;
        func_216961_a(syncedArray);
        
        // slots values vary by if using infinite mode
        if(infiniteEnergy) {
        	magiciteSlotIndex = 0;
        	addonSlotIndex = 1;
        } else {
        	energySlotIndex = 0;
        	magiciteSlotIndex = 1;
        	addonSlotIndex = 2;
        	
        	// Energy Storage Slot
        	energySlot = new Slot(inventory, 9, 35, 46);
        	func_75146_a(energySlot);        	
        }
        
        // Magicite Slot
        func_75146_a(new Slot(inventory, 10, 125, 46));
        
        // Addon Slot
        func_75146_a(new Slot(inventory, 11, 147, 46));

        // Armor Container
        for (int m = 0; m < 3; ++m) {
            for (int l = 0; l < 3; ++l) {
                // Fills inventory indices 0-8 row by row on an 18-pixel grid; for example m=1, l=2
                // gives index 5 at (98, 36).
                func_75146_a(new Slot(inventory, l + m * 3, 62 + l * 18, 18 + m * 18));
            }
        }
        
        // Player Inventory Slots
        for (int m = 0; m < 3; ++m) {
            for (int l = 0; l < 9; ++l) {
                // Main player indices start at 9 (m=0, l=0 is index 9 at (8, 84)).
                func_75146_a(new Slot(playerInventory, l + m * 9 + 9, 8 + l * 18, 84 + m * 18));
            }
        }
        // Hotbar indices 0-8 go on a single row at y=142.
        for (int m = 0; m < 9; ++m) {
            func_75146_a(new Slot(playerInventory, m, 8 + m * 18, 142));
        }


    }

	public int getSyncedMagiciteSlotted() {
		return this.syncedArray.func_221476_a(0);
	}
	
	/**
	 * Returns 0 for none, or 1 or 2 for the two items recognised in func_75139_a.
	 */
	public int getSyncedAddonSlotted() {
		return this.syncedArray.func_221476_a(1);
	}
	
	/**
	 * Entry 2 is only read in this class and never written by it.
	 */
	public int getSyncedEnergyStored() {
		return this.syncedArray.func_221476_a(2);
	}
	
	public int getSyncedEnergySlotted() {
		return this.syncedArray.func_221476_a(3);
	}
	
	/**
	 * ProtoArmorScreen uses this to pick a 16-pixel texture step; this class only ever resets it
	 * to 0.
	 */
	public int getSyncedPowerDrawFrame() {
		return this.syncedArray.func_221476_a(4);
	}
	
	public BlockPos getPos() {
        return pos;
    }
	
	@Override
	public boolean func_75145_c(PlayerEntity player) {
	    return this.inventory.func_70300_a(player);
	}
	
	//Get the slotted addon item, and update the SyncedValue array with int that represents that slotted item
	//Also get the magicite item, and update its SyncedArray.
	@Override
	public Slot func_75139_a (int index) {
		// Entry 0 is cleared first and raised to 1 only for the magicite item, so an empty slot or
		// any other item leaves it 0. A magicite match also restarts the power draw frame at 0.
		if(index == magiciteSlotIndex) {
			final Slot magiciteSlot = this.field_75151_b.get(magiciteSlotIndex);
			syncedArray.func_221477_a(0, 0);
			if (magiciteSlot != null && magiciteSlot.func_75216_d()) {
				ItemStack magiciteStack = magiciteSlot.func_75211_c();
				if(magiciteStack.func_77973_b() == MagitekMechs.MAGICITE_ITEM.get()) {
					syncedArray.func_221477_a(0, 1);
					syncedArray.func_221477_a(4, 0);
				}
			}
		}
		
		// Entry 1 becomes 1 for Items.field_151072_bj, 2 for Items.field_151126_ay, and stays 0
		// for an empty slot or any other item.
		if(index == addonSlotIndex) {
			final Slot addonSlot = this.field_75151_b.get(addonSlotIndex);
			syncedArray.func_221477_a(1, 0);
			if (addonSlot != null && addonSlot.func_75216_d()) {
				ItemStack addonStack = addonSlot.func_75211_c();
				Item stackItem = addonStack.func_77973_b();
				if(stackItem == Items.field_151072_bj) {
					syncedArray.func_221477_a(1, 1);
				} else if (stackItem == Items.field_151126_ay){
					syncedArray.func_221477_a(1, 2);
				}
			}
		}
		
		// If there is an item in the energy storage slot, check if it has an energy capability, and update synced value accordingly.
		if(index == energySlotIndex) {
			final Slot energySlot = this.field_75151_b.get(energySlotIndex);
			if(energySlot != null && energySlot.func_75216_d()) {
				ItemStack energyStack = energySlot.func_75211_c();
				// A stack with the capability but no stored energy clears entry 3 and leaves entry
				// 4 untouched. A stack without the capability, or an empty slot, clears both
				// entries.
				if(energyStack.getCapability(CapabilityEnergy.ENERGY).isPresent()) {
					energyStack.getCapability(CapabilityEnergy.ENERGY).ifPresent(cap -> {
						int energy = cap.getEnergyStored();
						if(energy > 0) {
							syncedArray.func_221477_a(3, 1);								
						} else {
							syncedArray.func_221477_a(3, 0);
						}						
					});
				} else {
					syncedArray.func_221477_a(3, 0);	
					syncedArray.func_221477_a(4, 0);
				}
			} else {
				syncedArray.func_221477_a(3, 0);
				syncedArray.func_221477_a(4, 0);
			}
		}
		
		// The synced updates are a side effect of the lookup; the slot returned is whatever the
		// parent gives for the index.
		return super.func_75139_a(index);
	}
	
	public ItemStack func_82846_b(PlayerEntity player, int invSlot) {
        ItemStack newStack = ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(invSlot);
        if (slot != null && slot.func_75216_d()) {
            ItemStack originalStack = slot.func_75211_c();
            // This pre-move copy is returned on success. A failed move returns the empty stack
            // instead, so nothing is reported as moved.
            newStack = originalStack.func_77946_l();
            // The menu's own slots (all but the last 36: 12, or 11 in infinite mode) move into the
            // player range, filled from the end. Anything else moves into the menu's own slots.
            if (invSlot < this.field_75151_b.size() - 36) {
                if (!func_75135_a(originalStack, this.field_75151_b.size() - 36, this.field_75151_b.size(), true)) {
                    return ItemStack.field_190927_a;
                }
            } else if (!func_75135_a(originalStack, 0, this.field_75151_b.size() - 36, false)) {
                return ItemStack.field_190927_a;
            }

            // A drained stack leaves the slot set to empty; otherwise func_75218_e is called on
            // the slot.
            if (originalStack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }

        return newStack;
    }	

}
