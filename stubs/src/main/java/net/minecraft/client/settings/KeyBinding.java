// Stand-in for Minecraft's KeyBinding (not the real thing): a key that is held or not.
package net.minecraft.client.settings;

public class KeyBinding {
    public final int keyCode;
    public final String keyCategory;
    private boolean pressed;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyCode = keyCode;
        this.keyCategory = category;
    }

    public boolean func_151470_d() {
        return pressed;
    }

    public void func_225593_a_(boolean pressed) {
        this.pressed = pressed;
    }
}
