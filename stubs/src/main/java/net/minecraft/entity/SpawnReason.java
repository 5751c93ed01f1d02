// Stand-in for Minecraft's SpawnReason (not the real thing).
package net.minecraft.entity;

public enum SpawnReason { SPAWN_EGG, SPAWNER }
