// Stand-in for Minecraft's EntityType (not the real thing): a factory, a size and an id.
package net.minecraft.entity;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * Registers the item and player types in the Forge entity registry when the class loads and builds
 * entities through a stored factory. The builder drops the classification that Minecraft keeps.
 */
public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
    public static final EntityType<ItemEntity> field_200765_E = vanilla("item", Builder.<ItemEntity>func_220322_a((type, world) -> new ItemEntity(type, world), EntityClassification.MISC).func_220321_a(0.25F, 0.25F));
    public static final EntityType<PlayerEntity> field_200729_aH = vanilla("player", Builder.<PlayerEntity>func_220322_a(null, EntityClassification.MISC).func_220321_a(0.6F, 1.8F));

    private final IFactory<T> factory;
    public final float width;
    public final float height;

    private static <T extends Entity> EntityType<T> vanilla(String id, Builder<T> builder) {
        EntityType<T> type = builder.func_206830_a(id);
        type.setRegistryName(new ResourceLocation("minecraft", id));
        ForgeRegistries.ENTITIES.register(type);
        return type;
    }

    public EntityType(IFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public static Optional<EntityType<?>> func_220327_a(String id) {
        return Optional.ofNullable(ForgeRegistries.ENTITIES.getValue(new ResourceLocation(id)));
    }

    @Nullable
    public T func_200721_a(World world) {
        return factory == null ? null : factory.create(this, world);
    }

    public String func_210760_d() {
        return "entity." + getRegistryName().getNamespace() + "." + getRegistryName().getPath();
    }

    /** Spawns as a spawn egg does: centred on the block, EntityTag applied, named, added. */
    @Nullable
    public T func_220342_a(ServerWorld world, @Nullable CompoundNBT itemNbt, @Nullable ITextComponent name, @Nullable PlayerEntity player, BlockPos pos, SpawnReason reason, boolean alignPosition, boolean invertY) {
        T entity = func_200721_a(world);
        if (entity == null) {
            return null;
        }
        // Here alignPosition decides the centring, and no Y offset or random yaw is applied.
        // Minecraft always centres on the block, uses alignPosition for the Y offset and gives a
        // random yaw.
        double offset = alignPosition ? 0.5D : 0.0D;
        entity.func_70107_b(pos.func_177958_n() + offset, pos.func_177956_o(), pos.func_177952_p() + offset);
        if (itemNbt != null && itemNbt.func_150297_b("EntityTag", 10)) {
            entity.func_70037_a(itemNbt.func_74775_l("EntityTag"));
        }
        if (name != null) {
            entity.func_200203_b(name);
        }
        world.func_217376_c(entity);
        return entity;
    }

    public interface IFactory<T extends Entity> {
        T create(EntityType<T> type, World world);
    }

    public static class Builder<T extends Entity> {
        private final IFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(IFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> func_220322_a(IFactory<T> factory, EntityClassification classification) {
            return new Builder<>(factory);
        }

        public Builder<T> func_220321_a(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> func_206830_a(String id) {
            return new EntityType<>(factory, width, height);
        }
    }
}
