// Stand-in for Minecraft's BucketItem (not the real thing).
package net.minecraft.item;

public class BucketItem extends Item {
    public BucketItem(Properties properties) {
        super(properties);
    }
}
