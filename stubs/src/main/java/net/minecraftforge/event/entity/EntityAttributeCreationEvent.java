// Stand-in for Forge's EntityAttributeCreationEvent (not the real thing): attributes per type.
package net.minecraftforge.event.entity;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    public void put(EntityType<? extends LivingEntity> type, AttributeModifierMap map) {
        // A second put for a type replaces the first here, whereas Forge throws on a duplicate
        // entry.
        GlobalEntityTypeAttributes.MAPS.put(type, map);
    }
}
