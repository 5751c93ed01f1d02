// Stand-in for Minecraft's Items (not the real thing): the items the mod and its tests use, and
// the items of the stand-in's blocks.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item field_190931_a = item("air", new Item(new Item.Properties()));
    public static final Item field_151044_h = item("coal", new Item(new Item.Properties()));
    public static final Item field_196155_l = item("charcoal", new Item(new Item.Properties()));
    public static final Item field_151072_bj = item("blaze_rod", new Item(new Item.Properties()));
    public static final Item field_151126_ay = item("snowball", new Item(new Item.Properties().func_200917_a(16)));
    public static final Item field_151055_y = item("stick", new Item(new Item.Properties()));
    public static final Item field_151133_ar = item("bucket", new BucketItem(new Item.Properties().func_200917_a(16)));
    public static final Item field_151129_at = item("lava_bucket", new BucketItem(new Item.Properties().func_200917_a(1)));

    static {
        // Only these seven blocks get items here, whereas Minecraft gives an item to every block
        // that has one.
        for (Block block : new Block[] {Blocks.field_150348_b, Blocks.field_196617_K, Blocks.field_196662_n,
                Blocks.field_150357_h, Blocks.field_150432_aD, Blocks.field_150343_Z, Blocks.field_150474_ac}) {
            item(block.getRegistryName().getPath(), new BlockItem(block, new Item.Properties()));
        }
    }

    private static Item item(String name, Item item) {
        item.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
