// Stand-in for Minecraft's AbstractSpawner (not the real thing): which entity a spawner makes.
package net.minecraft.world.spawner;

import net.minecraft.entity.EntityType;

public class AbstractSpawner {
    public EntityType<?> entityType;

    public void func_200876_a(EntityType<?> type) {
        this.entityType = type;
    }
}
