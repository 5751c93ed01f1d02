// Stand-in for Minecraft's Container (not the real thing): slots and tracked ints. A click takes
// its slot through func_75139_a and a shift-click goes to func_82846_b; the host syncs a slot
// that changed through func_75139_a on both sides, then the tracked ints server to client.
package net.minecraft.inventory.container;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIntArray;

/**
 * Keeps slots and tracked int arrays but not the window id, listeners or change detection of
 * Minecraft's Container.
 */
public abstract class Container {
    public final List<Slot> field_75151_b = new ArrayList<>();
    public final List<IIntArray> trackedArrays = new ArrayList<>();
    private final List<ItemStack> lastSynced = new ArrayList<>();
    @Nullable
    private final ContainerType<?> type;

    protected Container(@Nullable ContainerType<?> type, int windowId) {
        this.type = type;
    }

    public ContainerType<?> func_216957_a() {
        if (type == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return type;
    }

    protected static void func_216962_a(IInventory inventory, int size) {
        if (inventory.func_70302_i_() < size) {
            throw new IllegalArgumentException("Container size " + inventory.func_70302_i_() + " is smaller than expected " + size);
        }
    }

    protected Slot func_75146_a(Slot slot) {
        field_75151_b.add(slot);
        lastSynced.add(ItemStack.field_190927_a);
        return slot;
    }

    protected void func_216961_a(IIntArray array) {
        trackedArrays.add(array);
    }

    public Slot func_75139_a(int index) {
        return field_75151_b.get(index);
    }

    public abstract boolean func_75145_c(PlayerEntity player);

    public ItemStack func_82846_b(PlayerEntity player, int index) {
        return ItemStack.field_190927_a;
    }

    /** A left click (pickup, put down, merge or swap with the cursor) or a shift-click. */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, PlayerEntity player) {
        // Runs func_82846_b once, while Minecraft repeats the shift-click move as long as it
        // returns the item the slot still holds.
        if (clickType == ClickType.QUICK_MOVE) {
            return func_82846_b(player, slotId);
        }
        PlayerInventory inventory = player.field_71071_by;
        Slot slot = func_75139_a(slotId);
        ItemStack carried = inventory.func_70445_o();
        ItemStack inSlot = slot.func_75211_c();
        // dragType is ignored, so a right click acts as a left one. Minecraft also splits halves
        // and handles throws, hotbar swaps, drags and double-click collecting.
        if (carried.func_190926_b()) {
            inventory.func_70437_b(inSlot);
            slot.func_75215_d(ItemStack.field_190927_a);
        } else if (inSlot.func_190926_b()) {
            if (slot.func_75214_a(carried)) {
                slot.func_75215_d(carried.func_77979_a(slot.func_178170_b(carried)));
            }
        } else if (ItemStack.func_179545_c(inSlot, carried)) {
            int moved = Math.min(carried.func_190916_E(), slot.func_178170_b(inSlot) - inSlot.func_190916_E());
            inSlot.func_190917_f(moved);
            carried.func_190918_g(moved);
            slot.func_75218_e();
        } else if (slot.func_75214_a(carried)) {
            slot.func_75215_d(carried);
            inventory.func_70437_b(inSlot);
        }
        return inSlot;
    }

    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.func_190926_b(); pass++) {
            for (int n = 0; n < end - start && !stack.func_190926_b(); n++) {
                Slot slot = field_75151_b.get(reverse ? end - 1 - n : start + n);
                ItemStack here = slot.func_75211_c();
                if (pass == 0 && ItemStack.func_179545_c(here, stack)) {
                    int room = Math.min(slot.func_178170_b(here), here.func_77976_d()) - here.func_190916_E();
                    if (room > 0) {
                        int count = Math.min(room, stack.func_190916_E());
                        here.func_190917_f(count);
                        stack.func_190918_g(count);
                        slot.func_75218_e();
                        moved = true;
                    }
                } else if (pass == 1 && here.func_190926_b() && slot.func_75214_a(stack)) {
                    // Fills every empty slot it reaches, while Minecraft places into one empty
                    // slot and stops.
                    slot.func_75215_d(stack.func_77979_a(slot.func_178170_b(stack)));
                    moved = true;
                }
            }
        }
        return moved;
    }

    public void func_75141_a(int slotId, ItemStack stack) {
        func_75139_a(slotId).func_75215_d(stack);
    }

    /** Host: sends each changed slot (looked up through func_75139_a) and every tracked int. */
    public void syncTo(Container client) {
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack now = field_75151_b.get(i).func_75211_c();
            if (!ItemStack.func_77989_b(now, lastSynced.get(i))) {
                ItemStack sent = func_75139_a(i).func_75211_c().func_77946_l();
                lastSynced.set(i, sent.func_77946_l());
                client.func_75141_a(i, sent);
            }
        }
        for (int a = 0; a < trackedArrays.size() && a < client.trackedArrays.size(); a++) {
            IIntArray from = trackedArrays.get(a), to = client.trackedArrays.get(a);
            for (int i = 0; i < from.func_221478_a() && i < to.func_221478_a(); i++) {
                to.func_221477_a(i, from.func_221476_a(i));
            }
        }
    }

    public void func_75134_a(PlayerEntity player) {
        // Puts the cursor stack back into the inventory, while Minecraft drops it into the world.
        ItemStack carried = player.field_71071_by.func_70445_o();
        if (!carried.func_190926_b()) {
            player.field_71071_by.func_70441_a(carried);
            player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        }
    }
}
