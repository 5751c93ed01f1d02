/*
 * Registers the mod's three mech entity types, the items that place them, magicite, the mech
 * menus, the sounds and five boolean game rules, then hooks common setup and attribute creation
 * onto the mod event bus. The static fields only queue suppliers in the deferred registers when
 * the class loads. The constructor must then attach each register to the bus, and Forge builds the
 * entries during its registry events. A RegistryObject resolves only after that, so the whole
 * items are handed the entity RegistryObject itself, and the entity types are read with get() only
 * inside the attribute event. Common setup registers the network packets and records whether FTB
 * Chunks is loaded.
 */
package brarevan.mtmechs;

import brarevan.mtmechs.compat.FTBChunksCompat;
import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.ProtoArmorEntity;
import brarevan.mtmechs.entity.TunnelArmorEntity;
import brarevan.mtmechs.item.WholeItem;
import brarevan.mtmechs.net.ModPacketHandler;
import brarevan.mtmechs.screen.MagitekArmorContainerMenu;
import brarevan.mtmechs.screen.ProtoArmorContainerMenu;
import brarevan.mtmechs.screen.TunnelArmorContainerMenu;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.GameRules;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod(MagitekMechs.MODID)
public class MagitekMechs {

    public static final String MODID = "mtmechs";

    /**
     * Each register holds suppliers until it is attached to the bus; calling get() on one of its
     * RegistryObjects before then has nothing to return.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<ContainerType<?>> CONTAINERS = DeferredRegister.create(ForgeRegistries.CONTAINERS, MODID);
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);

    //entities: 1.5 wide and 3 high (the beam leaves 1.5 above the feet, the smoke 2.8)
    public static final RegistryObject<EntityType<MagitekArmorEntity>> MAGITEKARMOR = ENTITIES.register("magitekarmor",
            () -> EntityType.Builder.func_220322_a(MagitekArmorEntity::new, EntityClassification.MISC).func_220321_a(1.5F, 3.0F).func_206830_a(new ResourceLocation(MODID, "magitekarmor").toString()));
    /**
     * The builder's id string is the full mtmechs:protoarmor location, the same path as the
     * registry name passed to register; the two are written out separately for each mech, so a
     * rename has to change both.
     */
    public static final RegistryObject<EntityType<ProtoArmorEntity>> PROTOARMOR = ENTITIES.register("protoarmor",
            () -> EntityType.Builder.func_220322_a(ProtoArmorEntity::new, EntityClassification.MISC).func_220321_a(1.5F, 3.0F).func_206830_a(new ResourceLocation(MODID, "protoarmor").toString()));
    public static final RegistryObject<EntityType<TunnelArmorEntity>> TUNNELARMOR = ENTITIES.register("tunnelarmor",
            () -> EntityType.Builder.func_220322_a(TunnelArmorEntity::new, EntityClassification.MISC).func_220321_a(1.5F, 3.0F).func_206830_a(new ResourceLocation(MODID, "tunnelarmor").toString()));

    //items
    public static final RegistryObject<Item> MAGICITE_ITEM = ITEMS.register("magicite",
            () -> new Item(new Item.Properties().func_200916_a(ItemGroup.field_78026_f)));
    // A whole item places its mech, so each one is bound to its entity type and sits one to a stack.
    public static final RegistryObject<Item> MA_WHOLE_ITEM = ITEMS.register("magitekarmor_whole",
            () -> new WholeItem(MAGITEKARMOR, new Item.Properties().func_200916_a(ItemGroup.field_78029_e).func_200917_a(1)));
    /**
     * Same pattern as the Magitek whole item: bound to the Proto Armor type, stack size 1, in the
     * same creative tab.
     */
    public static final RegistryObject<Item> PA_WHOLE_ITEM = ITEMS.register("protoarmor_whole",
            () -> new WholeItem(PROTOARMOR, new Item.Properties().func_200916_a(ItemGroup.field_78029_e).func_200917_a(1)));
    public static final RegistryObject<Item> TA_WHOLE_ITEM = ITEMS.register("tunnelarmor_whole",
            () -> new WholeItem(TUNNELARMOR, new Item.Properties().func_200916_a(ItemGroup.field_78029_e).func_200917_a(1)));

    //menus: the client side is built by each menu's (syncId, PlayerInventory) constructor
    public static final RegistryObject<ContainerType<MagitekArmorContainerMenu>> MA_CONTAINER_MENU = CONTAINERS.register("magitekarmor",
            () -> new ContainerType<>(MagitekArmorContainerMenu::new));
    /**
     * The registry path "protoarmor" repeats an entity path, which is allowed because containers
     * and entities are separate registries.
     */
    public static final RegistryObject<ContainerType<ProtoArmorContainerMenu>> PA_CONTAINER_MENU = CONTAINERS.register("protoarmor",
            () -> new ContainerType<>(ProtoArmorContainerMenu::new));
    public static final RegistryObject<ContainerType<TunnelArmorContainerMenu>> TA_CONTAINER_MENU = CONTAINERS.register("tunnelarmor",
            () -> new ContainerType<>(TunnelArmorContainerMenu::new));

    //sounds
    public static final RegistryObject<SoundEvent> MECHSTEP = sound("mechstep");
    /**
     * Each sound's registry name and its sound location share one path, so "mechsteptwo" becomes
     * mtmechs:mechsteptwo in both.
     */
    public static final RegistryObject<SoundEvent> MECHSTEPTWO = sound("mechsteptwo");
    public static final RegistryObject<SoundEvent> BEAMHELD = sound("beamheld");
    public static final RegistryObject<SoundEvent> MECHON = sound("mechon");
    public static final RegistryObject<SoundEvent> MECHOFF = sound("mechoff");
    public static final RegistryObject<SoundEvent> OPENING = sound("opening");
    public static final RegistryObject<SoundEvent> DRILLING = sound("drilling");
    public static final RegistryObject<SoundEvent> GRINDING = sound("grinding");

    //game rules, registered when the class loads
    public static final GameRules.RuleKey<GameRules.BooleanValue> MECH_OWNERSHIP = GameRules.func_234903_a_("mechOwnership", GameRules.Category.MISC, GameRules.BooleanValue.func_223568_b(true));
    /**
     * MECH_OWNERSHIP above is read by TunnelArmorEntity both before a wrench hit turns the mech
     * into an item and before it opens the menu or mounts a player.
     */
    public static final GameRules.RuleKey<GameRules.BooleanValue> BEAM_FIRE = GameRules.func_234903_a_("beamFire", GameRules.Category.MISC, GameRules.BooleanValue.func_223568_b(true));
    public static final GameRules.RuleKey<GameRules.BooleanValue> BEAM_ICE = GameRules.func_234903_a_("beamIce", GameRules.Category.MISC, GameRules.BooleanValue.func_223568_b(true));
    public static final GameRules.RuleKey<GameRules.BooleanValue> BEAM_DAMAGE = GameRules.func_234903_a_("beamDamage", GameRules.Category.MISC, GameRules.BooleanValue.func_223568_b(true));
    /**
     * The only rule here that starts false; the other four start true.
     */
    public static final GameRules.RuleKey<GameRules.BooleanValue> INFINITEENERGY = GameRules.func_234903_a_("infiniteEnergy", GameRules.Category.MISC, GameRules.BooleanValue.func_223568_b(false));

    /**
     * Runs when Forge constructs the mod, which comes before its registry events fire, so
     * attaching the registers here lets them fill in time.
     */
    public MagitekMechs() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ENTITIES.register(bus);
        ITEMS.register(bus);
        CONTAINERS.register(bus);
        SOUNDS.register(bus);
        // Both listeners go on the mod bus, not the FORGE bus, because common setup and attribute
        // creation are mod lifecycle events.
        bus.addListener(this::setup);
        bus.addListener(this::registerAttributes);
    }

    /**
     * Registers a sound whose location and registry path are both name, and returns its
     * RegistryObject for the static fields.
     */
    private static RegistryObject<SoundEvent> sound(String name) {
        return SOUNDS.register(name, () -> new SoundEvent(new ResourceLocation(MODID, name)));
    }

    private void setup(final FMLCommonSetupEvent event) {
        // Packet channels are set up here, in common setup, so they exist on both client and
        // server before any mech sends one.
        ModPacketHandler.register();
        // The compat class touches FTB Chunks only while this is true.
        FTBChunksCompat.installed = ModList.get().isLoaded("ftbchunks");
    }

    /**
     * Each mech type gets its own call to mechAttributes, so every type receives a freshly built
     * map.
     */
    private void registerAttributes(final EntityAttributeCreationEvent event) {
        // 1.16.5 refuses a LivingEntity type without attributes.
        event.put(MAGITEKARMOR.get(), mechAttributes());
        event.put(PROTOARMOR.get(), mechAttributes());
        event.put(TUNNELARMOR.get(), mechAttributes());
    }

    /**
     * Starts from the mob defaults, sets two attributes to 20 and 0.25, and builds the result; a
     * change here applies to all three mechs.
     */
    private static AttributeModifierMap mechAttributes() {
        return MobEntity.func_233666_p_().func_233815_a_(Attributes.field_233818_a_, 20.0D).func_233815_a_(Attributes.field_233821_d_, 0.25D).func_233813_a_();
    }
}
