// Stand-in for Minecraft's Item (not the real thing): stack size and use.
package net.minecraft.item;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ActionResultType;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements IItemProvider {
    private final int maxStackSize;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    public Item func_199767_j() {
        return this;
    }

    public int func_77639_j() {
        return maxStackSize;
    }

    public ItemStack func_190903_i() {
        return new ItemStack(this);
    }

    public ActionResultType func_195939_a(ItemUseContext context) {
        return ActionResultType.PASS;
    }

    @Nullable
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundNBT nbt) {
        return null;
    }

    public String func_77658_a() {
        return "item." + getRegistryName().getNamespace() + "." + getRegistryName().getPath();
    }

    @Override
    public String toString() {
        return String.valueOf(getRegistryName());
    }

    public static class Properties {
        private int maxStackSize = 64;

        public Properties func_200917_a(int size) {
            this.maxStackSize = size;
            return this;
        }

        /**
         * The group argument is ignored here, whereas Minecraft keeps it and lists the item in
         * that creative tab.
         */
        public Properties func_200916_a(ItemGroup group) {
            return this;
        }
    }
}
