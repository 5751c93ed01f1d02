package brarevan.mtmechs.entity;

import brarevan.mtmechs.MagitekMechs;
import brarevan.mtmechs.compat.FTBChunksCompat;
import brarevan.mtmechs.net.DismountClientRecPacket;
import brarevan.mtmechs.net.ModPacketHandler;
import brarevan.mtmechs.screen.TunnelArmorContainerMenu;
import brarevan.mtmechs.sound.DrillingSoundInstance;
import brarevan.mtmechs.sound.GrindingSoundInstance;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.BucketItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.IIntArray;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.fml.network.NetworkDirection;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class TunnelArmorEntity extends CreatureEntity implements IAnimatable {

    //base
    private AnimationFactory factory = new AnimationFactory(this);
    /**
     * Index 0 of syncedArray, set to 1 by TunnelArmorContainerMenu while magicite sits in slot 11.
     * The server tick derives the on flag from it.
     */
    public int syncedMagiciteSlotted = -1;
    public int syncedFuelSlotted = 0;
    public int syncedEnergyStored = 0; //0 to 10
    /**
     * Fuel in ticks. Idle use is 1 per tick; drilling after the lift takes energyUsedByDrill more.
     */
    public int energyStored = 0;
    /**
     * Burn time of the last fuel item consumed, the 100% mark of the 0..10 gauge.
     */
    public int energyMaximum = 0;
    public int energyUsedByDrill = 4;
    public boolean isOn = false;
    public boolean wasOn = false;
    public Inventory inventory;

    //drill
    /**
     * Length of "animation.tunnelarmor.lift" in ticks (2.0 s). The server has no animation files,
     * so the entity holds it.
     */
    public int liftTime = 40;
    public int liftTimer = 0;
    public int grindInterval = 4;
    public int grindTimer = 0;
    public int grindProgress = 0; //0 to 10
    public BlockPos grindBlockPos;

    //client state, copied from the flags each tick
    public boolean isLifting = false;
    public boolean isDrilling = false;
    public boolean isGrinding = false;
    public boolean isRolling = false;

    //data
    /**
     * Bit 0 on, 1 lifting, 2 lifted, 3 drilling, 4 drill grinding.
     */
    public static DataParameter<Byte> TA_FLAGS = EntityDataManager.func_187226_a(TunnelArmorEntity.class, DataSerializers.field_187191_a);
    public static DataParameter<Integer> ENERGY_STORED = EntityDataManager.func_187226_a(TunnelArmorEntity.class, DataSerializers.field_187192_b);
    public static DataParameter<Optional<UUID>> OWNER = EntityDataManager.func_187226_a(TunnelArmorEntity.class, DataSerializers.field_187203_m);

    public boolean hadPassengers = false;

    //sounds
    public DrillingSoundInstance drillsound;
    public GrindingSoundInstance grindsound;

    /**
     * Menu sync slots: 0 magicite, 2 gauge 0..10, 5 fuel. Any other index reads -1 and writes to
     * it are ignored.
     */
    private IIntArray syncedArray = new IIntArray() {
        @Override
        public int func_221476_a(int index) {
            if (index == 0) {
                return syncedMagiciteSlotted;
            } else if (index == 2) {
                return syncedEnergyStored;
            } else if (index == 5) {
                return syncedFuelSlotted;
            }
            return -1;
        }

        @Override
        public void func_221477_a(int index, int value) {
            if (index == 0) {
                syncedMagiciteSlotted = value;
            } else if (index == 2) {
                syncedEnergyStored = value;
            } else if (index == 5) {
                syncedFuelSlotted = value;
            }
        }

        @Override
        public int func_221478_a() {
            return 6;
        }
    };

    @Override
    protected void func_70088_a(){
        super.func_70088_a();
        this.field_70180_af.func_187214_a(TA_FLAGS, (byte)0);
        this.field_70180_af.func_187214_a(ENERGY_STORED, 0);
        this.field_70180_af.func_187214_a(OWNER, Optional.empty());
    }

    private void setFlag(int bit, boolean truth) {
        byte flags = this.field_70180_af.func_187225_a(TA_FLAGS);
        byte newFlags = truth ? (byte) (flags | (1 << bit)) : (byte) (flags & ~(1 << bit));
        // Written only on a real change, so the other bits and unchanged flags stay as they are.
        if (newFlags != flags) {
            this.field_70180_af.func_187227_b(TA_FLAGS, newFlags);
        }
    }

    private boolean getFlag(int bit) {
        return ((this.field_70180_af.func_187225_a(TA_FLAGS)) & (1 << bit)) != 0;
    }

    public void dataSetIsOn(boolean truth){
        setFlag(0, truth);
        this.isOn = truth;
    }

    public boolean dataGetIsOn(){
        return getFlag(0);
    }

    public void dataSetLifting(boolean truth){
        setFlag(1, truth);
    }

    public boolean dataGetLifting(){
        return getFlag(1);
    }

    public void dataSetLifted(boolean truth){
        setFlag(2, truth);
    }

    public boolean dataGetLifted(){
        return getFlag(2);
    }

    public void dataSetDrilling(boolean truth){
        setFlag(3, truth);
    }

    public boolean dataGetDrilling(){
        return getFlag(3);
    }

    public void dataSetDrillGrinding(boolean truth){
        setFlag(4, truth);
    }

    public boolean dataGetDrillGrinding(){
        return getFlag(4);
    }

    public void dataSetFuel(int energy){
        this.field_70180_af.func_187227_b(ENERGY_STORED, energy);
    }

    public int dataGetFuel(){
        return this.field_70180_af.func_187225_a(ENERGY_STORED);
    }

    public void dataSetOwner(UUID owner) {
        this.field_70180_af.func_187227_b(OWNER, Optional.of(owner));
    }

    public Optional<UUID> dataGetOwner() {
        return this.field_70180_af.func_187225_a(OWNER);
    }

    public boolean hasSidewaysVelocity(){
        return this.func_213322_ci().field_72450_a != 0 || this.func_213322_ci().field_72449_c != 0;
    }

    //animation
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // Lift plays once; drill, roll and default loop. Setting the same animation again does
        // not restart it.
        String name;
        boolean loop = true;
        if (isLifting) {
            name = "animation.tunnelarmor.lift";
            loop = false;
        } else if (isDrilling && dataGetLifted()) {
            name = "animation.tunnelarmor.drill";
        } else if (isRolling) {
            name = "animation.tunnelarmor.roll";
        } else {
            name = "animation.tunnelarmor.default";
        }
        event.getController().setAnimation(new AnimationBuilder().addAnimation(name, loop));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
    //animation end

    @OnlyIn(Dist.CLIENT)
    public void makeDrillSound() {
        drillsound = new DrillingSoundInstance(this, MagitekMechs.DRILLING.get(), SoundCategory.AMBIENT, 1.0F, 1.0F, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_());
        drillsound.soundManager.func_147682_a(drillsound);
    }

    @OnlyIn(Dist.CLIENT)
    public void makeGrindSound() {
        grindsound = new GrindingSoundInstance(this, MagitekMechs.GRINDING.get(), SoundCategory.AMBIENT, 1.0F, 1.0F, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_());
        grindsound.soundManager.func_147682_a(grindsound);
    }

    @OnlyIn(Dist.CLIENT)
    public void stopDrillSound() {
        // The instance also stops itself on its next tick once finished is set. Nulling it makes
        // the next drilling start build a fresh one.
        if (drillsound != null) {
            drillsound.finished = true;
            drillsound.soundManager.func_147683_b(drillsound);
            drillsound = null;
        }
    }

    @OnlyIn(Dist.CLIENT)
    public void stopGrindSound() {
        if (grindsound != null) {
            grindsound.finished = true;
            grindsound.soundManager.func_147683_b(grindsound);
            grindsound = null;
        }
    }

    public TunnelArmorEntity(EntityType<? extends CreatureEntity> entityType, World world) {
        super(entityType, world);
        this.field_70138_W = 1.0F;
        this.field_70177_z = 0.0F;
        this.func_226284_e_(true);
        // Twelve slots: 0-8 storage, 9 and 10 fuel, 11 magicite (getMagiciteSlot).
        inventory = new Inventory(12);
        this.field_70158_ak = true;
    }

    @Nullable
    public Entity func_184179_bs() {
        // The first passenger is the pilot; null when nobody rides.
        return this.func_184188_bt().isEmpty() ? null : this.func_184188_bt().get(0);
    }

    public Vector3d func_230268_c_(LivingEntity passenger) {
        if (passenger.func_233643_dh_()) {
            PlayerEntity player = (PlayerEntity)passenger;
            player.field_71075_bZ.field_75101_c = true;
        }
        // The dismount point is centered on the mech, one block below the top of its bounding box.
        return new Vector3d(this.func_226277_ct_(), this.func_174813_aQ().field_72337_e - 1, this.func_226281_cx_());
    }

    public boolean func_230279_az_() {
        return true;
    }

    public double func_70042_X() {
        return 1.25D;
    }

    public boolean func_213392_I(){
        return true;
    }

    public boolean func_82171_bF(){
        return true;
    }

    public boolean func_70648_aU() {
        return true;
    }

    public boolean func_205710_ba(){
        return true;
    }

    @Override
    protected void func_213337_cE(){ //when entity is broken/destroyed
        super.func_213337_cE();
        InventoryHelper.func_180175_a(this.field_70170_p, this.func_233580_cy_(), this.inventory);
    }

    public void tickFuel() {
        if (this.field_70170_p.field_72995_K == false) {
            ItemStack fuel1 = inventory.func_70301_a(9);
            ItemStack fuel2 = inventory.func_70301_a(10);
            if (energyStored == 0) {
                // Refuelling happens only at exactly zero energy with magicite slotted: slot 9
                // first, else slot 10.
                if (syncedMagiciteSlotted == 1) {
                    int slot = ForgeHooks.getBurnTime(fuel1) > 0 ? 9 : (ForgeHooks.getBurnTime(fuel2) > 0 ? 10 : -1);
                    if (slot != -1) {
                        ItemStack fuelStack = inventory.func_70301_a(slot);
                        int burnTime = ForgeHooks.getBurnTime(fuelStack);
                        // A bucket of fuel leaves its empty bucket behind.
                        if (fuelStack.func_77973_b() instanceof BucketItem) {
                            inventory.func_70299_a(slot, Items.field_151133_ar.func_190903_i());
                        } else {
                            inventory.func_70298_a(slot, 1);
                        }
                        energyStored = burnTime;
                        energyMaximum = burnTime;
                    }
                }
            } else {
                energyStored--;
                if (isOn && dataGetDrilling() && dataGetLifted()) {
                    energyStored = energyStored - energyUsedByDrill;
                }
                if (energyStored < 0) {
                    energyStored = 0;
                }
            }
            // Same gauge as Magitek Armor: energyMaximum 1600 gives 160 a step, 1599 shows 10.
            int spEnergyStored = 0;
            if (energyMaximum > 0) {
                spEnergyStored = Math.min(10, (int) Math.ceil(energyStored / (energyMaximum / 10.0F)));
            }
            syncedArray.func_221477_a(2, spEnergyStored);
            dataSetFuel(energyStored);
        }
    }

    /**
     * Server: the lift counts up to liftTime, then drilling grinds the blocks one step ahead.
     */
    public void tickDrill() {
        if (this.field_70170_p.field_72995_K) {
            return;
        }
        if (dataGetLifting()) {
            liftTimer++;
            if (liftTimer >= liftTime) {
                dataSetLifting(false);
                dataSetLifted(true);
            }
        }
        Entity pilot = this.func_184179_bs();
        if (dataGetDrilling() && dataGetLifted() && isOn && energyStored > 0 && pilot instanceof ServerPlayerEntity) {
            grindTimer++;
            if (grindTimer < grindInterval) {
                return;
            }
            grindTimer = 0;
            BlockPos target = findGrindTarget((ServerPlayerEntity) pilot);
            if (target == null) {
                dataSetDrillGrinding(false);
                clearGrindProgress();
                return;
            }
            dataSetDrillGrinding(true);
            if (!target.equals(grindBlockPos)) {
                clearGrindProgress();
                grindBlockPos = target;
            }
            // Progress runs 1..10, pushed to the world on each step; at 10 the block breaks
            // with its drops and the count restarts.
            grindProgress++;
            this.field_70170_p.func_175715_c(this.func_145782_y(), target, grindProgress);
            if (grindProgress >= 10) {
                this.field_70170_p.func_175655_b(target, true);
                grindProgress = 0;
                grindBlockPos = null;
            }
        } else {
            grindTimer = 0;
            if (dataGetDrillGrinding()) {
                dataSetDrillGrinding(false);
            }
            clearGrindProgress();
        }
    }

    private void clearGrindProgress() {
        if (grindBlockPos != null) {
            this.field_70170_p.func_175715_c(this.func_145782_y(), grindBlockPos, -1);
            grindBlockPos = null;
        }
        grindProgress = 0;
    }

    /**
     * The first block, in x, y, z order, that the mech's box would overlap one block ahead along
     * its facing, that is not air or liquid, not unbreakable and where the pilot may act.
     */
    @Nullable
    public BlockPos findGrindTarget(ServerPlayerEntity pilot) {
        double yaw = Math.toRadians(this.field_70177_z);
        double fx = -Math.sin(yaw);
        double fz = Math.cos(yaw);
        // Rounded to one axis, as a Direction: yaw 0 gives +z, 90 gives -x.
        int dx = Math.abs(fx) > Math.abs(fz) ? (int) Math.signum(fx) : 0;
        int dz = dx == 0 ? (int) Math.signum(fz) : 0;
        AxisAlignedBB box = this.func_174813_aQ();
        AxisAlignedBB ahead = new AxisAlignedBB(box.field_72340_a + dx, box.field_72338_b, box.field_72339_c + dz, box.field_72336_d + dx, box.field_72337_e, box.field_72334_f + dz);
        double e = 1.0E-7D;
        for (int x = (int) Math.floor(ahead.field_72340_a + e); x <= (int) Math.floor(ahead.field_72336_d - e); x++) {
            for (int y = (int) Math.floor(ahead.field_72338_b + e); y <= (int) Math.floor(ahead.field_72337_e - e); y++) {
                for (int z = (int) Math.floor(ahead.field_72339_c + e); z <= (int) Math.floor(ahead.field_72334_f - e); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState bs = this.field_70170_p.func_180495_p(pos);
                    if (bs.func_196958_f() || bs.func_185904_a().func_76224_d() || bs.func_185887_b(this.field_70170_p, pos) < 0) {
                        continue;
                    }
                    if (FTBChunksCompat.hasPermission(this.field_70170_p, pos, pilot)) {
                        return pos;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Client: copies the flags into the fields the animation and packets use, and starts or stops
     * the drilling and grinding sounds as their flags change.
     */
    @OnlyIn(Dist.CLIENT)
    public void tickClientState() {
        isLifting = dataGetLifting();
        isDrilling = dataGetDrilling();
        isGrinding = dataGetDrillGrinding();
        isRolling = this.func_184207_aI() && hasSidewaysVelocity();
        if (isDrilling && drillsound == null) {
            makeDrillSound();
        } else if (!isDrilling && drillsound != null) {
            stopDrillSound();
        }
        if (isGrinding && grindsound == null) {
            makeGrindSound();
        } else if (!isGrinding && grindsound != null) {
            stopGrindSound();
        }
    }

    public void tickGravity() { //very shitty gravity for mechs
        // Only an unridden mech runs this; while ridden, travel moves it.
        if (this.func_184179_bs() == null) {
            if (func_70613_aW() || func_184186_bw()) {
                BlockPos thisBlockPos = this.func_233580_cy_();
                BlockPos newBlockpos = new BlockPos(thisBlockPos.func_177958_n(), thisBlockPos.func_177956_o()-1, thisBlockPos.func_177952_p());
                if (this.field_70170_p.func_180495_p(newBlockpos).func_177230_c() == Blocks.field_150350_a) {
                    this.func_213317_d(this.func_213322_ci().func_216372_d(0.0D, 1.0D, 0.0D)); //kill Y velo
                    this.func_213317_d(this.func_213322_ci().func_72441_c(0.0D, -0.0784000015258789D, 0.0D)); //add gravity back
                } else {
                    this.func_213317_d(new Vector3d(0.0D, -0.3D, 0.0D));
                }
                this.func_213315_a(MoverType.SELF, this.func_213322_ci());
            }
        }
    }

    /**
     * Dismount first, so a leaving pilot's drill is cleared before the drill tick; then gravity,
     * the drill and fuel, then the on flag.
     */
    @Override
    public void func_70071_h_() {
        //check for rider
        if (!this.func_184188_bt().isEmpty()) {
            hadPassengers = true;
        } else if (hadPassengers == true) {
            // This fires only on the tick the last rider leaves.
            hadPassengers = false;
            if (!this.field_70170_p.field_72995_K) {
                liftTimer = 0;
                dataSetLifting(false);
                dataSetLifted(false);
                dataSetDrilling(false);
                dataSetDrillGrinding(false);
                sendDismount();
            } else {
                stopDrillSound();
                stopGrindSound();
            }
        }

        tickGravity();
        tickDrill();
        tickFuel();

        // The server derives the on flag from the menu's magicite value; clients only read it.
        if (!this.field_70170_p.field_72995_K) {
            dataSetIsOn(syncedArray.func_221476_a(0) == 1);
        }
        this.isOn = dataGetIsOn();
        if (this.isOn != this.wasOn) {
            // On/off sounds play only for a local player whose open menu is this mech's kind.
            if (field_70170_p.field_72995_K && Minecraft.func_71410_x().field_71439_g.field_71070_bA instanceof TunnelArmorContainerMenu) {
                Minecraft.func_71410_x().field_71439_g.func_184185_a(this.isOn ? MagitekMechs.MECHON.get() : MagitekMechs.MECHOFF.get(), 1.0F, 1.0F);
            }
            this.wasOn = this.isOn;
        }
        if (this.field_70170_p.field_72995_K) {
            // Clients take energy from the synced value because tickFuel changes it only on the
            // server.
            this.energyStored = dataGetFuel();
            tickClientState();
        }

        super.func_70071_h_();
    }

    private void sendDismount() {
        // A cube reaching 500 blocks each way from the mech, as the beam's packets do.
        AxisAlignedBB bb = new AxisAlignedBB(this.func_226277_ct_() - 500, this.func_226278_cu_() - 500, this.func_226281_cx_() - 500, this.func_226277_ct_() + 500, this.func_226278_cu_() + 500, this.func_226281_cx_() + 500);
        for (ServerPlayerEntity serverPlayer : ((ServerWorld) this.field_70170_p).func_217369_A()) {
            if (bb.func_197744_e(serverPlayer.func_226277_ct_(), serverPlayer.func_226278_cu_(), serverPlayer.func_226281_cx_())) {
                ModPacketHandler.DISMOUNT.sendTo(new DismountClientRecPacket(true, this.func_145782_y()), serverPlayer.field_71135_a.func_147298_b(), NetworkDirection.PLAY_TO_CLIENT);
            }
        }
    }

    //PASSENGER
    @Override
    public void func_213352_e(Vector3d pos) {
        if (this.func_70089_S()) {
            if (this.func_184207_aI()) {
                LivingEntity pilot = (LivingEntity) this.func_184179_bs();
                this.field_70177_z = pilot.field_70177_z;
                this.field_70126_B = this.field_70177_z;
                this.field_70125_A = pilot.field_70125_A*0.5F;
                this.func_70101_b(this.field_70177_z, this.field_70125_A);
                this.field_70761_aq = this.field_70177_z;
                this.field_70759_as = this.field_70177_z;
                // Strafe is scaled to 0.25 and forward to 0.5; reverse is halved again.
                float f = pilot.field_70702_br * 0.25F;
                float f1 = pilot.field_191988_bg * 0.5F;
                if (f1 <= 0.0F) {
                    f1 *= 0.5F;
                }
                this.func_70659_e(0.5F);
                // Without energy or with power off the input becomes zero, so the mech stays put.
                if (energyStored > 0 && isOn == true) {
                    super.func_213352_e(new Vector3d(f, pos.field_72448_b, f1));
                } else {
                    super.func_213352_e(new Vector3d(0, 0f, 0));
                }
            }
        }
    }

    @OnlyIn (Dist.CLIENT)
    public void clientOpeningSound(PlayerEntity player){
        player.func_184185_a(MagitekMechs.OPENING.get(), 1.0F, 1.0F);
    }

    @Override
    public boolean func_85031_j(Entity attacker) {
        if (this.field_70170_p.func_201670_d() == false) {
            PlayerEntity player = (PlayerEntity)attacker;
            // With the ownership rule on, only the owner's hit can turn the mech into an item.
            boolean createOwnedDrop = !this.field_70170_p.func_82736_K().func_223586_b(MagitekMechs.MECH_OWNERSHIP)
                    || (this.dataGetOwner().isPresent() && player.func_189512_bd().contentEquals(this.dataGetOwner().get().toString()));
            ItemStack mainStack = player.field_71071_by.func_70301_a(player.field_71071_by.field_70461_c);
            if (createOwnedDrop && mainStack != null && !mainStack.func_190926_b()) {
                // Only the registry path counts: "pipe_wrench" or an exact "wrench".
                String[] itemRegFullName = mainStack.func_77973_b().getRegistryName().toString().split(":");
                String itemRegName = itemRegFullName[itemRegFullName.length - 1];
                if (itemRegName.contains("_wrench") || itemRegName.equals("wrench")) { //wrenches
                    this.func_213337_cE();
                    InventoryHelper.func_180173_a(this.field_70170_p, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), (MagitekMechs.TA_WHOLE_ITEM.get()).func_190903_i());
                    this.func_70106_y();
                    return true;
                }
            }
        }
        return super.func_85031_j(attacker);
    }

    //CONTAINER
    public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
        // An unowned mech is claimed by the first player to interact with it.
        if (!(this.dataGetOwner().isPresent())) {
            this.writeOwner(player.func_110124_au());
        }
        if (!(this.field_70170_p.func_82736_K().func_223586_b(MagitekMechs.MECH_OWNERSHIP)) || ((this.dataGetOwner().isPresent()) && (player.func_189512_bd().contentEquals(this.dataGetOwner().get().toString())))) {
            if (player.func_226563_dT_()) { //if sneaking
                if (this.field_70170_p.field_72995_K) {
                    clientOpeningSound(player);
                }
                this.openScreen(player, this.inventory);
            } else if (!this.field_70170_p.field_72995_K) {
                // Mounting happens only on the server; the player takes the mech's yaw and pitch
                // so dismounting keeps the view steady.
                player.field_70177_z = this.field_70177_z;
                player.field_70125_A = this.field_70125_A;
                player.func_184220_m(this);
            }
        } else {
            player.func_146105_b(new TranslationTextComponent("misc.mtmechs.locked"), true);
        }
        return ActionResultType.func_233537_a_(this.field_70170_p.field_72995_K);
    }

    private void openScreen(PlayerEntity player, Inventory containerInventory) {
        // The menu opens on the server only, with the live syncedArray.
        if (player.field_70170_p != null && !player.field_70170_p.field_72995_K) {
            player.func_213829_a(new INamedContainerProvider() {
                public Container createMenu(int syncId, PlayerInventory playerInventory, PlayerEntity opener) {
                    return new TunnelArmorContainerMenu(syncId, playerInventory, containerInventory, syncedArray);
                }
                public ITextComponent func_145748_c_() {
                    return new TranslationTextComponent("inventory.mtmechs.tunnelarmor");
                }
            });
        }
    }

    public int getMagiciteSlot(){
        return 11;
    }

    public void writeOwner(UUID owner) {
        this.dataSetOwner(owner);
    }

    @Override
    public void func_213281_b(CompoundNBT tag) {
        super.func_213281_b(tag);
        ListNBT listTag = new ListNBT();
        // Empty slots are skipped, and each stack stores its slot index as a byte.
        for (int i = 0; i < this.inventory.func_70302_i_(); i++) {
            ItemStack itemStack = this.inventory.func_70301_a(i);
            if (!itemStack.func_190926_b()) {
                CompoundNBT compoundTag = new CompoundNBT();
                compoundTag.func_74774_a("Slot", (byte) i);
                itemStack.func_77955_b(compoundTag);
                listTag.add(compoundTag);
            }
        }
        tag.func_218657_a("Items", listTag);
        // Entry 0 holds EnergyStored and entry 1 EnergyMaximum, as Magitek Armor saves them.
        CompoundNBT energyStoredTag = new CompoundNBT();
        energyStoredTag.func_74768_a("EnergyStored", this.energyStored);
        CompoundNBT energyMaxTag = new CompoundNBT();
        energyMaxTag.func_74768_a("EnergyMaximum", this.energyMaximum);
        ListNBT energyListTag = new ListNBT();
        energyListTag.add(energyStoredTag);
        energyListTag.add(energyMaxTag);
        tag.func_218657_a("Energy", energyListTag);
        if (this.dataGetOwner().isPresent()) {
            tag.func_186854_a("owner", this.dataGetOwner().get());
        }
    }

    @Override
    public void func_70037_a(CompoundNBT tag) {
        super.func_70037_a(tag);
        ListNBT listTag = tag.func_150295_c("Items", 10);
        for (int i = 0; i < listTag.size(); i++) {
            CompoundNBT compoundTag = listTag.func_150305_b(i);
            int j = compoundTag.func_74771_c("Slot") & 255;
            if (j >= 0 && j < this.inventory.func_70302_i_()) {
                ItemStack is = ItemStack.func_199557_a(compoundTag);
                // Magicite in its slot switches the mech on while loading, without waiting for
                // the menu to sync.
                if (j == this.getMagiciteSlot() && is.func_77973_b() == MagitekMechs.MAGICITE_ITEM.get()) {
                    dataSetIsOn(true);
                    syncedArray.func_221477_a(0, 1);
                }
                this.inventory.func_70299_a(j, is);
            }
        }
        ListNBT energyListTag = tag.func_150295_c("Energy", 10);
        this.energyStored = energyListTag.func_150305_b(0).func_74762_e("EnergyStored");
        this.energyMaximum = energyListTag.func_150305_b(1).func_74762_e("EnergyMaximum");
        if (tag.func_74764_b("owner")) {
            this.dataSetOwner(tag.func_186857_a("owner"));
        }
    }
}
