// Stand-in for Minecraft's World (not the real thing): blocks in a map over a flat floor of
// stone (below y 64), entities by id, game rules and time, and what was drawn in it (block
// break progress, particles).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.tileentity.MobSpawnerTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

public abstract class World implements IBlockReader {
    public static final RegistryKey<World> field_234918_g_ = new RegistryKey<>();
    public static final int FLOOR = 64;
    public final boolean field_72995_K;
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final GameRules rules = new GameRules();
    public long gameTime;
    public final Map<BlockPos, Integer> breakProgress = new HashMap<>();
    public final List<Object[]> particles = new ArrayList<>();

    protected World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    public boolean func_201670_d() {
        return field_72995_K;
    }

    public RegistryKey<World> func_234923_W_() {
        return field_234918_g_;
    }

    public GameRules func_82736_K() {
        return rules;
    }

    public long func_82737_E() {
        return gameTime;
    }

    public BlockState func_180495_p(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        return (pos.func_177956_o() < FLOOR ? Blocks.field_150348_b : Blocks.field_150350_a).func_176223_P();
    }

    /**
     * Always returns true and updates no neighbours here, whereas Minecraft returns false for a
     * position outside the world or an unchanged state.
     */
    public boolean func_175656_a(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        tileEntities.remove(pos);
        if (state.func_177230_c() == Blocks.field_150474_ac) {
            tileEntities.put(pos, new MobSpawnerTileEntity());
        }
        return true;
    }

    @Nullable
    public TileEntity func_175625_s(BlockPos pos) {
        return tileEntities.get(pos);
    }

    /**
     * Empty in this stub, whereas Minecraft passes the block change on to its listeners, such as
     * the renderer.
     */
    public void func_184138_a(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** Breaks the block, dropping its item when asked. */
    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        BlockState state = func_180495_p(pos);
        if (state.func_196958_f()) {
            return false;
        }
        if (dropBlock && !field_72995_K && state.func_177230_c().func_199767_j() != null) {
            func_217376_c(new ItemEntity(this, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, new ItemStack(state.func_177230_c())));
        }
        breakProgress.remove(pos);
        return func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
    }

    /**
     * Any value, -1 included, is stored by position alone here, whereas Minecraft hands it to
     * listeners, where a value outside 0 to 9 clears the crack.
     */
    public void func_175715_c(int breakerId, BlockPos pos, int progress) {
        breakProgress.put(pos, progress);
    }

    /**
     * Recorded on either side here, whereas in Minecraft only the client world draws particles and
     * the base World ignores the call.
     */
    public void func_195594_a(IParticleData particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Object[] {particle, x, y, z});
    }

    // entities
    public boolean func_217376_c(Entity entity) {
        entity.field_70170_p = this;
        entities.put(entity.func_145782_y(), entity);
        return true;
    }

    @Nullable
    public Entity func_73045_a(int id) {
        return entities.get(id);
    }

    public List<Entity> func_175674_a(@Nullable Entity except, AxisAlignedBB box, @Nullable Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity != except && entity.func_70089_S() && entity.func_174813_aQ().func_72326_a(box) && (filter == null || filter.test(entity))) {
                found.add(entity);
            }
        }
        return found;
    }

    public List<Entity> entityList() {
        return new ArrayList<>(entities.values());
    }

    /** Whether the box overlaps a block with a collision shape. */
    public boolean collides(AxisAlignedBB box) {
        for (int x = (int) Math.floor(box.field_72340_a); x < Math.ceil(box.field_72336_d); x++) {
            for (int y = (int) Math.floor(box.field_72338_b); y < Math.ceil(box.field_72337_e); y++) {
                for (int z = (int) Math.floor(box.field_72339_c); z < Math.ceil(box.field_72334_f); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (!func_180495_p(pos).func_196952_d(this, pos).func_197766_b() && new AxisAlignedBB(pos).func_72326_a(box)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** One tick of the entities that ride nothing; riders are ticked by their vehicle. */
    public void tickEntities() {
        for (Entity entity : entityList()) {
            if (entity.func_184187_bx() == null && entity.func_70089_S()) {
                entity.func_70071_h_();
                tickPassengers(entity);
            }
        }
        entities.values().removeIf(entity -> !entity.func_70089_S());
    }

    private void tickPassengers(Entity vehicle) {
        for (Entity passenger : new ArrayList<>(vehicle.func_184188_bt())) {
            passenger.func_70098_U();
            tickPassengers(passenger);
        }
    }
}
