// Stand-in for Minecraft's ClickType (not the real thing).
package net.minecraft.inventory.container;

public enum ClickType { PICKUP, QUICK_MOVE }
