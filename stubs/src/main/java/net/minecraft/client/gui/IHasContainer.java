// Stand-in for Minecraft's IHasContainer (not the real thing): a screen that shows a menu.
package net.minecraft.client.gui;

import net.minecraft.inventory.container.Container;

public interface IHasContainer<T extends Container> {
}
