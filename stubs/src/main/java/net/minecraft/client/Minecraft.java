// Stand-in for Minecraft's Minecraft (not the real thing): the client's state: the local player,
// its world and connection, the open screen, the sound handler and the drawing helpers.
package net.minecraft.client;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.network.NetworkManager;

public class Minecraft {
    private static Minecraft instance;
    public ClientPlayerEntity field_71439_g;
    public ClientWorld field_71441_e;
    public Screen field_71462_r;
    public final FontRenderer field_71466_p = new FontRenderer();
    private final TextureManager textureManager = new TextureManager();
    private final MainWindow window = new MainWindow();
    private final SoundHandler soundHandler = new SoundHandler();
    public final ClientPlayNetHandler netHandler = new ClientPlayNetHandler();
    /** The client's end of its connection to the server. */
    public final NetworkManager connection = netHandler.func_147298_b();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public MainWindow func_228018_at_() {
        return window;
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }

    public void func_147108_a(Screen screen) {
        field_71462_r = screen;
        if (screen != null) {
            screen.func_231158_b_(this, window.func_198107_o(), window.func_198087_p());
        }
    }
}
