// Stand-in for Minecraft's EntityClassification (not the real thing).
package net.minecraft.entity;

public enum EntityClassification { MISC, CREATURE }
