// Stand-in for Minecraft's MainWindow (not the real thing): an 800x480 window at GUI scale 2.
package net.minecraft.client;

public class MainWindow {
    private final int width = 800;
    private final int height = 480;
    private final int guiScale = 2;

    public int func_198105_m() {
        return width;
    }

    public int func_198083_n() {
        return height;
    }

    public int func_198107_o() {
        return width / guiScale;
    }

    public int func_198087_p() {
        return height / guiScale;
    }
}
