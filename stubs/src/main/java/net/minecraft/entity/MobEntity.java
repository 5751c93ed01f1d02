// Stand-in for Minecraft's MobEntity (not the real thing): right-click goes to the mob's own
// interaction.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

/**
 * Base mob attributes hold only max health 20, while Minecraft also adds movement speed, follow
 * range, armour and more.
 */
public abstract class MobEntity extends LivingEntity {
    protected MobEntity(EntityType<? extends MobEntity> type, World world) {
        super(type, world);
    }

    public static AttributeModifierMap.MutableAttribute func_233666_p_() {
        return new AttributeModifierMap.MutableAttribute().func_233815_a_(Attributes.field_233818_a_, 20.0D);
    }

    @Override
    public final ActionResultType func_184230_a(PlayerEntity player, Hand hand) {
        return func_70089_S() ? func_230254_b_(player, hand) : ActionResultType.PASS;
    }

    protected ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
        return ActionResultType.PASS;
    }

    public boolean func_213392_I() {
        return false;
    }

    public boolean func_82171_bF() {
        return false;
    }

    public boolean func_205710_ba() {
        return false;
    }
}
