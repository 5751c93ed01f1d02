// Stand-in for Minecraft's SoundCategory (not the real thing).
package net.minecraft.util;

public enum SoundCategory { MASTER, AMBIENT, NEUTRAL, PLAYERS, BLOCKS }
