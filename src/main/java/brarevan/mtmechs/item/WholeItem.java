/*
 * Works like a spawn egg: used on a block on the server, it either sets a mob spawner's entity
 * type or spawns an entity at or next to the clicked block, using up one item when it succeeds.
 * getType picks the entity type, taking an id from the stack's EntityTag if present and otherwise
 * the type held by the registry object given at construction. spawn hands the stack's tag and
 * custom name on to that type.
 */
package brarevan.mtmechs.item;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.MobSpawnerTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.spawner.AbstractSpawner;
import net.minecraftforge.fml.RegistryObject;

public class WholeItem extends Item {

    /**
     * Must resolve to an EntityType, because getType casts its value without checking.
     */
    private RegistryObject<?> supplier;

    public WholeItem(RegistryObject<?> supplierIn, Item.Properties settings) {
        super(settings);
        supplier = supplierIn;
    }

    /**
     * For example, a tag whose EntityTag holds an id naming a registered type returns that type; a
     * missing tag, a missing or non-string id, or an unknown id all fall back to the supplier's
     * type.
     */
    public EntityType<?> getType(@Nullable CompoundNBT nbt) {
        if (nbt != null && nbt.func_150297_b("EntityTag", 10)) {
            CompoundNBT compoundnbt = nbt.func_74775_l("EntityTag");
            if (compoundnbt.func_150297_b("id", 8)) {
                return EntityType.func_220327_a(compoundnbt.func_74779_i("id")).orElse((EntityType)supplier.get());
            }
        }

        return (EntityType)supplier.get();
    }

    public ActionResultType func_195939_a(ItemUseContext context) {
        World world = context.func_195991_k();
        // On the client the use only reports success; all spawning and item use happen on the
        // server.
        if (!(world instanceof ServerWorld)) {
            return ActionResultType.SUCCESS;
        } else {
            ItemStack itemstack = context.func_195996_i();
            BlockPos blockpos = context.func_195995_a();
            Direction direction = context.func_196000_l();
            BlockState blockstate = world.func_180495_p(blockpos);
            // Clicking a spawner block with a mob spawner tile entity retypes the spawner instead
            // of spawning anything. The tile entity is marked changed and a block update is sent
            // so the change is saved and reaches clients.
            if (blockstate.func_203425_a(Blocks.field_150474_ac)) {
                TileEntity tileentity = world.func_175625_s(blockpos);
                if (tileentity instanceof MobSpawnerTileEntity) {
                    AbstractSpawner abstractspawner = ((MobSpawnerTileEntity)tileentity).func_145881_a();
                    EntityType<?> entitytype1 = this.getType(itemstack.func_77978_p());
                    abstractspawner.func_200876_a(entitytype1);
                    tileentity.func_70296_d();
                    world.func_184138_a(blockpos, blockstate, blockstate, 3);
                    itemstack.func_190918_g(1);
                    return ActionResultType.CONSUME;
                }
            }

            BlockPos blockpos1;
            // If the clicked block has an empty collision shape the entity spawns in that block;
            // otherwise it spawns in the neighbour on the clicked face.
            if (blockstate.func_196952_d(world, blockpos).func_197766_b()) {
                blockpos1 = blockpos;
            } else {
                blockpos1 = blockpos.func_177972_a(direction);
            }

            EntityType<?> entitytype = this.getType(itemstack.func_77978_p());

            // The Y offset is inverted only when the position moved off the clicked block and the
            // clicked face is UP.
            Entity spawnedEntity = this.spawn(entitytype, (ServerWorld)world, itemstack, context.func_195999_j(), blockpos1, SpawnReason.SPAWN_EGG, true, !Objects.equals(blockpos, blockpos1) && direction == Direction.UP);

            // The stack shrinks only if an entity was created, but the use is reported as consumed
            // either way.
            if (spawnedEntity != null) {
                itemstack.func_190918_g(1);
            }

            return ActionResultType.CONSUME;
        }
    }

    @Nullable
    public Entity spawn(EntityType entityType, ServerWorld world, @Nullable ItemStack itemStack, @Nullable PlayerEntity playerEntity, BlockPos pos, SpawnReason reason, boolean alignPosition, boolean invertY) {
        // With a null stack, neither a tag nor a name is passed; a name is passed only if the
        // stack has a custom one.
        return entityType.func_220342_a(world, itemStack == null ? null : itemStack.func_77978_p(), itemStack != null && itemStack.func_82837_s() ? itemStack.func_200301_q() : null, playerEntity, pos, reason, alignPosition, invertY);
    }

}
