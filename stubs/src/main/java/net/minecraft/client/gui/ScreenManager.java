// Stand-in for Minecraft's ScreenManager (not the real thing): menu type to screen factory; opens a menu's screen on the client.
package net.minecraft.client.gui;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.util.text.ITextComponent;

public class ScreenManager {
    private static final Map<ContainerType<?>, IScreenFactory<?, ?>> FACTORIES = new HashMap<>();

    public static <M extends Container, U extends Screen & IHasContainer<M>> void func_216911_a(
            ContainerType<? extends M> type, IScreenFactory<M, U> factory) {
        FACTORIES.put(type, factory);
    }

    /** Makes the client's menu through its type, sets it as the player's open menu and shows its screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Container> void func_216909_a(ContainerType<T> type, Minecraft mc, int windowId,
            ITextComponent title) {
        IScreenFactory factory = FACTORIES.get(type);
        if (factory == null) {
            System.err.println("Failed to create screen for menu type: " + type);
            return;
        }
        PlayerInventory inventory = mc.field_71439_g.field_71071_by;
        T container = type.func_221506_a(windowId, inventory);
        mc.field_71439_g.field_71070_bA = container;
        mc.func_147108_a(factory.create(container, inventory, title));
    }

    public interface IScreenFactory<T extends Container, U extends Screen & IHasContainer<T>> {
        U create(T container, PlayerInventory inventory, ITextComponent title);
    }
}
