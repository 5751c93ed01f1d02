// Stand-in for Minecraft's Blocks (not the real thing): the blocks the mod and its tests use.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.util.ResourceLocation;

public class Blocks {
    public static final Block field_150350_a = block("air", new Block(Material.field_151579_a, 0, false, false));
    public static final Block field_150348_b = block("stone", new Block(Material.field_151576_e, 1.5F, true, false));
    public static final Block field_196617_K = block("oak_log", new Block(Material.field_151575_d, 2.0F, true, false));
    public static final Block field_196662_n = block("oak_planks", new Block(Material.field_151575_d, 2.0F, true, false));
    public static final Block field_150357_h = block("bedrock", new Block(Material.field_151576_e, -1.0F, true, false));
    public static final Block field_150355_j = block("water", new Block(Material.field_151586_h, 100, false, true));
    public static final Block field_150353_l = block("lava", new Block(Material.field_151587_i, 100, false, true));
    public static final Block field_150432_aD = block("ice", new Block(Material.field_151588_w, 0.5F, true, false));
    public static final Block field_150343_Z = block("obsidian", new Block(Material.field_151576_e, 50, true, false));
    public static final Block field_150480_ab = block("fire", new Block(Material.field_151581_o, 0, false, false));
    public static final Block field_150474_ac = block("spawner", new Block(Material.field_151576_e, 5, true, false));

    /**
     * Only gives the block a Forge registry name; Minecraft's Blocks also registers each block in
     * the game's block registry.
     */
    private static Block block(String name, Block block) {
        block.setRegistryName(new ResourceLocation("minecraft", name));
        return block;
    }
}
