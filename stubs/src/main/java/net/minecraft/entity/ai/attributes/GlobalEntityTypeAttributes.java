// Stand-in for Minecraft's GlobalEntityTypeAttributes (not the real thing): the attributes each
// living entity type was given; a living entity without them can't be made.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.EntityType;

public class GlobalEntityTypeAttributes {
    public static final Map<EntityType<?>, AttributeModifierMap> MAPS = new HashMap<>();

    public static AttributeModifierMap func_233835_a_(EntityType<?> type) {
        AttributeModifierMap map = MAPS.get(type);
        if (map == null) {
            throw new IllegalStateException("Entity " + type.getRegistryName() + " has no attributes");
        }
        return map;
    }
}
