// Stand-in for Minecraft's LivingEntity (not the real thing): health from the type's attributes,
// steering input and a plain walk: input turned by yaw, friction, gravity, collisions.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public abstract class LivingEntity extends Entity {
    public float field_70702_br;
    public float field_70701_bs;
    public float field_191988_bg;
    public float field_70761_aq;
    public float field_70759_as;
    private float health;
    private float aiMoveSpeed;

    protected LivingEntity(EntityType<? extends LivingEntity> type, World world) {
        super(type, world);
        this.health = (float) GlobalEntityTypeAttributes.func_233835_a_(type).func_233804_a_(Attributes.field_233818_a_);
    }

    @Override
    protected void func_70088_a() {
    }

    public float func_110143_aJ() {
        return health;
    }

    public boolean func_233643_dh_() {
        return health <= 0.0F;
    }

    @Override
    public float func_70079_am() {
        return field_70759_as;
    }

    public void func_70659_e(float speed) {
        this.aiMoveSpeed = speed;
    }

    public boolean func_70613_aW() {
        return !field_70170_p.field_72995_K;
    }

    public boolean func_70648_aU() {
        return false;
    }

    public ItemStack func_184586_b(Hand hand) {
        return ItemStack.field_190927_a;
    }

    protected void func_213337_cE() {
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Fire-immune entities refuse only the "inFire" source, and damage lands in full with no
        // hurt cooldown or armour. At zero health the entity is removed at once instead of playing
        // Minecraft's death animation.
        if (field_70170_p.field_72995_K || func_230279_az_() && source.field_76373_n.equals("inFire")) {
            return false;
        }
        health -= amount;
        if (health <= 0.0F) {
            func_213337_cE();
            func_70106_y();
        }
        return true;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        func_213352_e(new Vector3d(field_70702_br, field_70701_bs, field_191988_bg));
    }

    /** Walks by the input (strafe, up, forward), turned by yaw, at the move speed. */
    public void func_213352_e(Vector3d input) {
        if (!(func_70613_aW() || func_184186_bw())) {
            return;
        }
        double yaw = Math.toRadians(field_70177_z);
        double speed = aiMoveSpeed * 0.2D;
        double sx = input.field_72450_a * speed, sz = input.field_72449_c * speed;
        Vector3d m = func_213322_ci().func_72441_c(sx * Math.cos(yaw) - sz * Math.sin(yaw), 0, sz * Math.cos(yaw) + sx * Math.sin(yaw));
        m = new Vector3d(m.field_72450_a, m.field_72448_b - 0.08D, m.field_72449_c);
        func_213315_a(MoverType.SELF, m);
        double y = field_70122_E ? 0.0D : m.field_72448_b * 0.98D;
        double x = Math.abs(m.field_72450_a * 0.546D) < 0.003D ? 0.0D : m.field_72450_a * 0.546D;
        double z = Math.abs(m.field_72449_c * 0.546D) < 0.003D ? 0.0D : m.field_72449_c * 0.546D;
        func_213317_d(new Vector3d(x, y, z));
    }

    /**
     * Reads nothing, so a spawn egg's EntityTag has no effect here, while Minecraft's reads health
     * and other state.
     */
    @Override
    public void func_70037_a(CompoundNBT tag) {
    }

    @Override
    public void func_213281_b(CompoundNBT tag) {
    }
}
