// Stand-in host (not Minecraft): an integrated game on a flat world (stone below y 64). The local
// player has the client (Minecraft, a client world, a ClientPlayerEntity); other players exist
// on the server only and appear to the client as RemoteClientPlayerEntity. One tick ticks the
// server, copies the server's entities, blocks and open menu to the client, then ticks the
// client. Player actions go through the game's own calls on each side.
package host;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dev.ftb.mods.ftbchunks.data.FTBChunksAPI;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.entity.player.RemoteClientPlayerEntity;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Game {
    public final ServerWorld server = new ServerWorld();
    public final ClientWorld client = new ClientWorld();
    public final Minecraft mc = new Minecraft();
    public final ServerPlayerEntity player;

    public Game() {
        FTBChunksAPI.CLAIMS.clear();
        mc.field_71441_e = client;
        mc.field_71439_g = new ClientPlayerEntity(client);
        player = addPlayer(0.5, World.FLOOR, 0.5);
        player.field_71135_a.func_147298_b().remote = mc.connection;
        mc.connection.remote = player.field_71135_a.func_147298_b();
        sync();
    }

    /** A player on the server at the given feet position. */
    public ServerPlayerEntity addPlayer(double x, double y, double z) {
        ServerPlayerEntity added = new ServerPlayerEntity(server);
        added.func_70107_b(x, y, z);
        server.func_217376_c(added);
        return added;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.gameTime++;
            server.tickEntities();
            sync();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            client.tickEntities();
            mc.func_147118_V().func_215289_a();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    /** The client's copy of a server entity, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T twin(Entity serverEntity) {
        return (T) client.func_73045_a(serverEntity.func_145782_y());
    }

    private void sync() {
        client.gameTime = server.gameTime;
        client.blocks.clear();
        client.blocks.putAll(server.blocks);
        Set<Integer> alive = new HashSet<>();
        for (Entity entity : server.entityList()) {
            if (!entity.func_70089_S()) {
                continue;
            }
            alive.add(entity.func_145782_y());
            if (client.func_73045_a(entity.func_145782_y()) == null) {
                Entity copy = entity == player ? mc.field_71439_g : entity instanceof PlayerEntity ? new RemoteClientPlayerEntity(client) : entity.func_200600_R().func_200721_a(client);
                copy.func_145769_d(entity.func_145782_y());
                copy.func_184221_a(entity.func_110124_au());
                client.func_217376_c(copy);
            }
        }
        for (Entity copy : client.entityList()) {
            if (!alive.contains(copy.func_145782_y())) {
                client.func_217413_d(copy.func_145782_y());
            }
        }
        for (Entity entity : server.entityList()) {
            Entity copy = twin(entity);
            if (copy == null) {
                continue;
            }
            Entity vehicle = entity.func_184187_bx() == null ? null : twin(entity.func_184187_bx());
            if (copy.func_184187_bx() != vehicle) {
                copy.func_184210_p();
                if (vehicle != null) {
                    copy.func_184220_m(vehicle);
                }
            }
            copy.func_184212_Q().copyFrom(entity.func_184212_Q());
            copy.func_70107_b(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_());
            copy.field_70177_z = entity.field_70177_z;
            copy.field_70125_A = entity.field_70125_A;
            copy.field_70126_B = entity.field_70126_B;
            copy.func_213317_d(entity.func_213322_ci());
            copy.func_226284_e_(entity.func_225608_bj_());
            copy.func_200203_b(entity.func_145818_k_() ? entity.func_145748_c_() : null);
            if (entity instanceof LivingEntity) {
                LivingEntity from = (LivingEntity) entity, to = (LivingEntity) copy;
                to.field_70761_aq = from.field_70761_aq;
                to.field_70759_as = from.field_70759_as;
                to.field_70702_br = from.field_70702_br;
                to.field_191988_bg = from.field_191988_bg;
            }
        }
        ClientPlayerEntity local = mc.field_71439_g;
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            local.field_71071_by.func_70299_a(i, player.field_71071_by.func_70301_a(i).func_77946_l());
        }
        local.field_71071_by.field_70461_c = player.field_71071_by.field_70461_c;
        local.field_71071_by.func_70437_b(player.field_71071_by.func_70445_o().func_77946_l());
        if (player.field_71070_bA != player.field_71069_bz && local.field_71070_bA != local.field_71069_bz) {
            player.field_71070_bA.syncTo(local.field_71070_bA);
        }
    }

    // player actions

    /** Puts the stack in the player's selected hotbar slot. */
    public void hold(ServerPlayerEntity who, ItemStack stack) {
        who.field_71071_by.func_70299_a(who.field_71071_by.field_70461_c, stack);
        sync();
    }

    /** Uses the held item on a block face (the server does the work). */
    public ActionResultType useItemOn(ServerPlayerEntity who, BlockPos pos, Direction face) {
        ItemStack stack = who.func_184586_b(Hand.MAIN_HAND);
        ActionResultType result = stack.func_77973_b().func_195939_a(new ItemUseContext(who, Hand.MAIN_HAND, pos, face));
        sync();
        return result;
    }

    /** Right-click on an entity, sneaking or not: the client first, then the server. */
    public void interact(ServerPlayerEntity who, Entity target, boolean sneaking) {
        who.func_226284_e_(sneaking);
        if (who == player) {
            mc.field_71439_g.func_226284_e_(sneaking);
            mc.field_71439_g.func_190775_a(twin(target), Hand.MAIN_HAND);
        }
        who.func_190775_a(target, Hand.MAIN_HAND);
        who.func_226284_e_(false);
        sync();
    }

    /** Left-click on an entity with the held item: the client first, then the server. */
    public void attack(ServerPlayerEntity who, Entity target) {
        if (who == player) {
            mc.field_71439_g.func_71059_n(twin(target));
        }
        who.func_71059_n(target);
        sync();
    }

    /** Dismounts the player (the sneak key while riding). */
    public void dismount(ServerPlayerEntity who) {
        who.func_184210_p();
        sync();
    }

    /** Movement input while riding: -1..1 sideways and forwards. */
    public void steer(ServerPlayerEntity who, float strafe, float forward) {
        who.field_70702_br = strafe;
        who.field_191988_bg = forward;
    }

    /** A left click on a slot of the local player's open menu. */
    public void click(int slot) {
        player.field_71070_bA.func_184996_a(slot, 0, ClickType.PICKUP, player);
        sync();
    }

    /** A shift-click on a slot of the local player's open menu. */
    public void shiftClick(int slot) {
        player.field_71070_bA.func_184996_a(slot, 0, ClickType.QUICK_MOVE, player);
        sync();
    }

    public void closeMenu() {
        player.func_71053_j();
    }

    public Container clientMenu() {
        return mc.field_71439_g.field_71070_bA;
    }

    public void holdKey(KeyBinding key, boolean down) {
        key.func_225593_a_(down);
    }

    public Frame render(int mouseX, int mouseY) {
        return Render.frame(mc, mouseX, mouseY);
    }

    public void rule(GameRules.RuleKey<GameRules.BooleanValue> key, boolean value) {
        server.func_82736_K().func_223585_a(key).set(value);
    }

    /** Saves the entity to NBT and loads it into a new one, which replaces it in the world. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T reload(T entity) {
        CompoundNBT tag = entity.func_189511_e(new CompoundNBT());
        entity.func_70106_y();
        T loaded = (T) entity.func_200600_R().func_200721_a(server);
        loaded.func_70020_e(tag);
        server.func_217376_c(loaded);
        sync();
        return loaded;
    }

    public List<ItemStack> drops() {
        List<ItemStack> drops = new ArrayList<>();
        for (Entity entity : server.entityList()) {
            if (entity instanceof ItemEntity && !((ItemEntity) entity).func_92059_d().func_190926_b()) {
                drops.add(((ItemEntity) entity).func_92059_d());
            }
        }
        return drops;
    }

    public <T extends Entity> List<T> entities(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Entity entity : server.entityList()) {
            if (type.isInstance(entity) && entity.func_70089_S()) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}
