// Stand-in for Minecraft's MoverType (not the real thing).
package net.minecraft.entity;

public enum MoverType { SELF }
