// Stand-in for Minecraft's Block (not the real thing): a material, a hardness, whether it
// collides, and the item it drops.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.item.IItemProvider;
import net.minecraft.item.Item;
import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * Keeps one shared default state and a settable item; asItem gives null until item is set, where
 * Minecraft gives air.
 */
public class Block extends ForgeRegistryEntry<Block> implements IItemProvider {
    final Material material;
    final float hardness;
    final boolean collides;
    final boolean fluidSource;
    private final BlockState defaultState;
    public Item item;

    public Block(Material material, float hardness, boolean collides, boolean fluidSource) {
        this.material = material;
        this.hardness = hardness;
        this.collides = collides;
        this.fluidSource = fluidSource;
        this.defaultState = new BlockState(this);
    }

    public BlockState func_176223_P() {
        return defaultState;
    }

    public Item func_199767_j() {
        return item;
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }
}
