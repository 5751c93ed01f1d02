// Stand-in for Minecraft's ClientWorld (not the real thing): the client's copy of the world.
package net.minecraft.client.world;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class ClientWorld extends World {
    public ClientWorld() {
        super(true);
    }

    public Iterable<Entity> func_217416_b() {
        return entityList();
    }

    public void func_217413_d(int id) {
        Entity entity = entities.remove(id);
        if (entity != null) {
            entity.func_70106_y();
        }
    }
}
