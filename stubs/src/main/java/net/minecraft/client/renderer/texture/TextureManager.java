// Stand-in for Minecraft's TextureManager (not the real thing): remembers the texture last bound.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private ResourceLocation bound;

    public void func_110577_a(ResourceLocation texture) {
        this.bound = texture;
    }

    public ResourceLocation getBoundTexture() {
        return bound;
    }
}
