// Stand-in for Minecraft's RegistryKey (not the real thing): a dimension's key.
package net.minecraft.util;

public class RegistryKey<T> {
}
