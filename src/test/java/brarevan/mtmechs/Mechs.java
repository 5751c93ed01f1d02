package brarevan.mtmechs;

import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.ProtoArmorEntity;

import host.Game;
import host.Host;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.EnergyStorage;

/** The tests' one shared helper: boots the mod through the host and does a player's usual steps. */
final class Mechs {
    static final boolean[] BOTH = {true, false};

    /** A battery: an item whose stacks share one Forge energy store. */
    static class Battery extends Item {
        final EnergyStorage storage;

        Battery(int energy) {
            super(new Item.Properties());
            storage = new EnergyStorage(100000, 100000, 100000, energy);
            setRegistryName(new ResourceLocation("test", "battery"));
        }

        @Override
        public ICapabilityProvider initCapabilities(ItemStack stack, CompoundNBT nbt) {
            return new ICapabilityProvider() {
                public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                    return cap == CapabilityEnergy.ENERGY ? LazyOptional.of(() -> storage).cast() : LazyOptional.empty();
                }
            };
        }
    }

    private Mechs() {
    }

    /** Loads the mod (once per JVM) and starts a game with the local player at (0.5, 64, 0.5). */
    static Game boot() throws Exception {
        Host.load(false);
        return new Game();
    }

    /** The local player places a mech from its whole item on the floor block (x, 63, z). */
    static <T extends Entity> T place(Game game, Item wholeItem, Class<T> type, int x, int z) {
        game.hold(game.player, new ItemStack(wholeItem));
        game.useItemOn(game.player, new BlockPos(x, World.FLOOR - 1, z), Direction.UP);
        return game.entities(type).get(game.entities(type).size() - 1);
    }

    /** The local player places a Magitek Armor (ma) or a Proto Armor. */
    @SuppressWarnings("unchecked")
    static <T extends LivingEntity> T place(Game game, boolean ma, int x, int z) {
        return (T) (ma ? place(game, MagitekMechs.MA_WHOLE_ITEM.get(), MagitekArmorEntity.class, x, z) : place(game, MagitekMechs.PA_WHOLE_ITEM.get(), ProtoArmorEntity.class, x, z));
    }

    static ItemStack magicite() {
        return new ItemStack(MagitekMechs.MAGICITE_ITEM.get());
    }

    /** Opens the mech's menu and shift-clicks each stack in from the player's inventory. */
    static void fill(Game game, Entity mech, ItemStack... stacks) {
        game.interact(game.player, mech, true);
        for (ItemStack stack : stacks) {
            game.player.field_71071_by.func_70299_a(9, stack);
            int slot = game.player.field_71070_bA.field_75151_b.size() - 36;
            game.shiftClick(slot);
        }
        game.closeMenu();
        game.tick(1);
    }

    /** Mounts the local player on the mech, facing along +z. */
    static void ride(Game game, Entity mech) {
        game.player.field_70177_z = 0;
        game.interact(game.player, mech, false);
        game.tick(1);
    }

    /** A powered mech at (0.5, 64, z + 0.5), coal or a battery of fe, magicite and addon (skip: the one left out), ridden. */
    static LivingEntity mech(Game g, boolean ma, Item addon, int skip, int fe, int z) {
        ItemStack[] s = {ma ? new ItemStack(Items.field_151044_h) : new ItemStack(new Battery(fe)), magicite(), new ItemStack(addon)};
        if (skip >= 0) {
            s[skip] = new ItemStack(Items.field_151133_ar);
        }
        LivingEntity m = place(g, ma, 0, z);
        fill(g, m, s);
        g.tick(11);
        ride(g, m);
        return m;
    }

    /** The public field, or else the result of the public no-argument method, of this name. */
    @SuppressWarnings("unchecked")
    static <T> T f(Object o, String name) throws Exception {
        try {
            return (T) o.getClass().getField(name).get(o);
        } catch (NoSuchFieldException x) {
            return (T) o.getClass().getMethod(name).invoke(o);
        }
    }
}
