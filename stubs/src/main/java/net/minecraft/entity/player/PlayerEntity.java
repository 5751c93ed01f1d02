// Stand-in for Minecraft's PlayerEntity (not the real thing): an inventory, an open menu, status
// messages, and the attack a player makes. The host places players; they don't walk on their own.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class PlayerEntity extends LivingEntity {
    static {
        GlobalEntityTypeAttributes.MAPS.put(EntityType.field_200729_aH, MobEntity.func_233666_p_().func_233813_a_());
    }

    public final PlayerInventory field_71071_by = new PlayerInventory(this);
    public final PlayerContainer field_71069_bz;
    public Container field_71070_bA;
    public final PlayerAbilities field_71075_bZ = new PlayerAbilities();
    public final List<ITextComponent> statusMessages = new ArrayList<>();

    public PlayerEntity(World world) {
        super(EntityType.field_200729_aH, world);
        this.field_71069_bz = new PlayerContainer(field_71071_by);
        this.field_71070_bA = field_71069_bz;
    }

    @Override
    protected void func_70088_a() {
    }

    public boolean func_175144_cb() {
        return false;
    }

    public boolean func_226563_dT_() {
        return func_225608_bj_();
    }

    @Override
    public ItemStack func_184586_b(Hand hand) {
        return hand == Hand.MAIN_HAND ? field_71071_by.func_70301_a(field_71071_by.field_70461_c) : ItemStack.field_190927_a;
    }

    public void func_146105_b(ITextComponent message, boolean actionBar) {
        statusMessages.add(message);
    }

    public OptionalInt func_213829_a(INamedContainerProvider provider) {
        return OptionalInt.empty();
    }

    /** Right-click on an entity, as the game does it on each side. */
    public void func_190775_a(Entity entity, Hand hand) {
        entity.func_184230_a(this, hand);
    }

    /** Left-click on an entity: the target may take the hit itself, else it takes damage. */
    public void func_71059_n(Entity target) {
        if (!target.func_85031_j(this)) {
            target.func_70097_a(new DamageSource("player"), 1.0F);
        }
    }

    @Override
    public void func_213352_e(Vector3d input) {
    }
}
