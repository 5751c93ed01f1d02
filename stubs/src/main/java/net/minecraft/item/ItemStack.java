// Stand-in for Minecraft's ItemStack (not the real thing): an item, a count, a tag, a name and
// the item's capabilities.
package net.minecraft.item;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    private final Item item;
    private int count;
    private CompoundNBT tag;
    private ICapabilityProvider capabilities;
    private boolean capabilitiesMade;

    public ItemStack(IItemProvider item) {
        this(item, 1);
    }

    public ItemStack(IItemProvider item, int count) {
        this.item = item == null ? null : item.func_199767_j();
        this.count = count;
    }

    public Item func_77973_b() {
        return func_190926_b() ? Items.field_190931_a : item;
    }

    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Items.field_190931_a || count <= 0;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    public void func_190920_e(int count) {
        this.count = count;
    }

    public void func_190917_f(int n) {
        count += n;
    }

    public void func_190918_g(int n) {
        count -= n;
    }

    public int func_77976_d() {
        return func_77973_b().func_77639_j();
    }

    public ItemStack func_77979_a(int n) {
        int taken = Math.min(n, count);
        ItemStack split = func_77946_l();
        split.count = taken;
        count -= taken;
        return split;
    }

    /** The copy shares this stack's capabilities (their state stands for the saved caps). */
    public ItemStack func_77946_l() {
        if (func_190926_b()) {
            return field_190927_a;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : (CompoundNBT) tag.func_74737_b();
        copy.capabilities = capabilities;
        copy.capabilitiesMade = capabilitiesMade;
        return copy;
    }

    @Nullable
    public CompoundNBT func_77978_p() {
        return tag;
    }

    public void func_77982_d(@Nullable CompoundNBT tag) {
        this.tag = tag;
    }

    public boolean func_82837_s() {
        return tag != null && tag.func_74775_l("display").func_150297_b("Name", 8);
    }

    /**
     * Here the Name string is shown as plain text, whereas Minecraft parses it as JSON text and,
     * if that fails, removes it and falls back to the item's name.
     */
    public ITextComponent func_200301_q() {
        return func_82837_s() ? new StringTextComponent(tag.func_74775_l("display").func_74779_i("Name")) : new TranslationTextComponent(func_77973_b().func_77658_a());
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        if (!capabilitiesMade && !func_190926_b()) {
            capabilities = item.initCapabilities(this, tag);
            capabilitiesMade = true;
        }
        return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(cap, null);
    }

    public CompoundNBT func_77955_b(CompoundNBT nbt) {
        nbt.func_74778_a("id", func_77973_b().getRegistryName().toString());
        nbt.func_74774_a("Count", (byte) count);
        if (tag != null) {
            nbt.func_218657_a("tag", tag.func_74737_b());
        }
        return nbt;
    }

    public static ItemStack func_199557_a(CompoundNBT nbt) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("id")));
        if (item == null) {
            return field_190927_a;
        }
        ItemStack stack = new ItemStack(item, nbt.func_74771_c("Count"));
        if (nbt.func_150297_b("tag", 10)) {
            stack.tag = nbt.func_74775_l("tag");
        }
        return stack;
    }

    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        // Passing the same empty stack twice gives false here, whereas Minecraft returns true when
        // both arguments are one and the same stack.
        return !a.func_190926_b() && a.func_77973_b() == b.func_77973_b();
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        // Here tags match by their text, which depends on key insertion order, and capabilities
        // are not compared, whereas Minecraft compares tag contents and Forge also checks that
        // capabilities are compatible.
        return a.func_190926_b() && b.func_190926_b() || func_179545_c(a, b) && a.count == b.count && Objects.equals(a.tag == null ? null : a.tag.toString(), b.tag == null ? null : b.tag.toString());
    }

    @Override
    public String toString() {
        return func_190916_E() + " " + func_77973_b();
    }
}
