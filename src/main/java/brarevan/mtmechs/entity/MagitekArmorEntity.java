/*
 * Implements a rideable mech creature that burns fuel items into an energy counter and fires a
 * short fire or ice beam, which changes blocks and damages entities ahead of it. Each update runs
 * gravity, then the beam step, then fuel, and then settles the on/off state. The server takes that
 * state from the magicite flag in syncedArray, and the client reads it, with the energy value,
 * back from the entity data parameters. The container menu is given syncedArray, so slot flags and
 * a 0..10 energy gauge reach the screen. Inventory, energy and owner are kept through the NBT
 * write and read overrides.
 */
package brarevan.mtmechs.entity;

import brarevan.mtmechs.MagitekMechs;
import brarevan.mtmechs.ServerEntityRayTraceResult;
import brarevan.mtmechs.compat.FTBChunksCompat;
import brarevan.mtmechs.net.ModPacketHandler;
import brarevan.mtmechs.net.PrimaryServerRecPacket;
import brarevan.mtmechs.screen.MagitekArmorContainerMenu;
import brarevan.mtmechs.sound.BeamHeldSoundInstance;
import brarevan.mtmechs.sound.MAFirstStepSoundInstance;
import brarevan.mtmechs.sound.MAStepSoundInstance;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.entity.player.RemoteClientPlayerEntity;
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
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.IIntArray;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeHooks;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.SoundKeyframeEvent;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class MagitekArmorEntity extends CreatureEntity implements IAnimatable {

    //base
    private AnimationFactory factory = new AnimationFactory(this);
    /**
     * Read through syncedArray index 0; the value 1 means magicite is slotted, which switches the
     * mech on in the update and is the only state in which tickFuel takes new fuel. Starts at -1
     * until the menu or the NBT read sets it.
     */
    public int syncedMagiciteSlotted = -1;
    public int syncedFuelSlotted = 0;
    /**
     * Energy gauge for the screen, computed in tickFuel as ceil(energyStored / (energyMaximum /
     * 10)); for example 800 of 1600 gives ceil(800 / 160) = 5.
     */
    public int syncedEnergyStored = 0; //0 to 10
    public int syncedAddonSlotted = 0;
    /**
     * Authoritative on the server, where tickFuel lowers it; on the client it is overwritten each
     * update from ENERGY_STORED.
     */
    public int energyStored = 0;
    /**
     * Burn time of the fuel item consumed last, used only as the divisor for the ten-step gauge.
     */
    public int energyMaximum = 0;
    /**
     * Taken on every tickFuel pass while the beam fires, on top of the single unit the pass
     * already drains, so firing costs 21 per pass.
     */
    public int energyUsedByBeam = 20;
    public int energyUsedByMovement = 0; //not used yet
    /**
     * wasOn holds the previous update's isOn, so the on and off sounds play only on a change.
     */
    public boolean isOn = false;
    public boolean wasOn = false;
    /**
     * Log block the fire beam is working on, with its progress in the range 0..10; moving to
     * another block restarts the count.
     */
    public BlockPos smeltBlockPos;
    public int smeltProgress;
    public Inventory inventory;
    /**
     * Counts 0..6 in tickSmoke, so the exhaust particles appear on every seventh client update.
     */
    public int smokecounter = 0;
    /**
     * Flags for the walking animation state machine in predicate: the first step is queued, then
     * it plays until the controller stops, then the looping cycle is set once.
     */
    public boolean animStepFirstComplete = false;
    public boolean animStepFirstOngoing = false;
    public boolean animNowWalking = false;

    //tick var
    public long deltaGathered = 0;
    /**
     * Game-time difference between tickBeam calls. Because lastTime starts at 0, the first call
     * sees the whole world time as its delta.
     */
    public long deltaTime = 0;
    public long lastTime = 0;
    public long currentTime = 0;
    /**
     * Accumulates game time in tickBeam; the beam body runs once it reaches 2 and then resets it
     * to 0, so each beam step waits at least two game ticks.
     */
    public long beamGraceTime = 0;
    public long stepCurrentTime = 0;
    public long stepDeltaTime = 0;
    public long stepLastTime = 0;
    public long stepDeltaGathered = 0;
    public long stepThreshold = 375;
    public boolean stepFirstCompleted = false;

    //data
    public static DataParameter<Byte> MA_FLAGS = EntityDataManager.func_187226_a(MagitekArmorEntity.class, DataSerializers.field_187191_a);
    /**
     * Raw energyStored value that the server pushes so the client can gate movement, smoke and
     * animation.
     */
    public static DataParameter<Integer> ENERGY_STORED = EntityDataManager.func_187226_a(MagitekArmorEntity.class, DataSerializers.field_187192_b);
    public static DataParameter<Boolean> ALLOW_BEAM;
    /**
     * Owner UUID. It is empty until the first interaction or a loaded tag sets it.
     */
    public static DataParameter<Optional<UUID>> OWNER = EntityDataManager.func_187226_a(MagitekArmorEntity.class, DataSerializers.field_187203_m);

    //cheapshit
    public boolean hadPassengers = false;
    public boolean beamFiring = false;
    /**
     * Set true on the client each time fireBeam starts or stops the beam.
     */
    public boolean resetBeamRender = false; //turn on/off mah boi
    /**
     * tickBeamTerrain and tickBeamEntities act only on the values 1 and 2.
     */
    public int beamType = 0; //0 off, 1 fire, 2 ice

    //sounds
    public MAStepSoundInstance stepsound;
    public MAFirstStepSoundInstance firststepsound;
    /**
     * Null while no beam loop is playing; makeBeamSound creates it on the first call and
     * stopBeamSound clears it.
     */
    public BeamHeldSoundInstance beamheldsound;

    /**
     * Bridge between the container menu and this entity's fields. Index 0 is magicite, 1 addon, 2
     * the energy gauge and 5 fuel. Reads of any other index return -1 and writes to them are
     * dropped, while the reported size of 6 makes the menu track indexes 0..5.
     */
    private IIntArray syncedArray = new IIntArray() {
        @Override
        public int func_221476_a(int index) {
            if (index == 0) {
                return syncedMagiciteSlotted;
            } else if (index == 1) {
                return syncedAddonSlotted;
            } else if (index == 2) {
                return syncedEnergyStored;
            } else if (index == 5) {
                return syncedFuelSlotted;
            } else {
                return -1;
            }
        }

        @Override
        public void func_221477_a(int index, int value) {
            // Independent ifs, so exactly one of the mapped fields changes for a mapped index and
            // nothing changes for the rest.
            if (index == 0) {
                syncedMagiciteSlotted = value;
            }
            if (index == 1) {
                syncedAddonSlotted = value;
            }
            if (index == 2) {
                syncedEnergyStored = value;
            }
            if (index == 5) {
                syncedFuelSlotted = value;
            }
        }

        public int func_221478_a() {
            return 6;
        }
    };

    @Override
    protected void func_70088_a(){
        // Defaults registered here must exist before any get or set on these parameters: flags 0
        // (off), energy 0 and no owner.
        super.func_70088_a();
        this.field_70180_af.func_187214_a(MA_FLAGS, (byte)0);
        this.field_70180_af.func_187214_a(ENERGY_STORED, 0);
        this.field_70180_af.func_187214_a(OWNER, Optional.empty());
    }

    /**
     * Writes the flag only when the local isOn differs. Because the update copies the synced flag
     * into isOn first, the comparison is in effect against the synced value. For example, flags 0
     * with truth true becomes 1.
     */
    public void dataSetIsOn(boolean truth){
        if (this.isOn != truth) {
            byte flags = this.field_70180_af.func_187225_a(MA_FLAGS);
            this.field_70180_af.func_187227_b(MA_FLAGS, truth ? (byte) (flags|1) : (byte) (flags&~1));
            this.isOn = truth;
        }
    }

    public boolean dataGetIsOn(){
        // Masks bit 0 only, so other flag bits do not affect the result.
        return ((this.field_70180_af.func_187225_a(MA_FLAGS))&1) != 0; //returns true if it is on
    }

    public void dataSetFuel(int energy){
        this.field_70180_af.func_187227_b(ENERGY_STORED, energy);
    }

    public int dataGetFuel(){
        return this.field_70180_af.func_187225_a(ENERGY_STORED);
    }

    /**
     * Optional.of throws on null, so callers must pass a real UUID.
     */
    public void dataSetOwner(UUID owner) {
        this.field_70180_af.func_187227_b(OWNER, Optional.of(owner));
    }

    public Optional<UUID> dataGetOwner() {
        return this.field_70180_af.func_187225_a(OWNER);
    }

    public boolean hasSidewaysVelocity(){
        // Counts only x and z motion, so falling straight down reads as standing still while any
        // horizontal drift reads as moving.
        if (((this.func_213322_ci().field_72450_a != 0) | (this.func_213322_ci().field_72449_c != 0)) == true) {
            return true;
        } else {
            return false;
        }
    }

    //animation
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (hasSidewaysVelocity() == true && !func_184188_bt().isEmpty() && isOn == true && energyStored > 0) {
            if (animStepFirstComplete == false) {
                if (animStepFirstOngoing == false) {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.magitekarmor.leftstep", false));
                    animStepFirstOngoing = true;
                } else {
                    if (event.getController().getAnimationState() == AnimationState.Stopped) {
                        animStepFirstOngoing = false;
                        animStepFirstComplete = true;
                    }
                }
            } else {
                if (animNowWalking == false) {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.magitekarmor.leftcycle", true));
                    animNowWalking = true;
                }
            }
            return PlayState.CONTINUE;
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.magitekarmor.leftstep", false).addAnimation("animation.magitekarmor.leftcycle", false).addAnimation("animation.magitekarmor.default", true));
            animNowWalking = false;
            animStepFirstComplete = false;
            animStepFirstOngoing = false;
            return PlayState.CONTINUE;
        }
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The transition length of 0 switches clips at once. The sound listener receives the
        // keyframe names that soundListener matches.
        AnimationController controller = new AnimationController(this, "controller", 0, this::predicate);
        controller.registerSoundListener(this::soundListener);
        data.addAnimationController(controller);
    }

    /**
     * Runs only on the client and only with a rider. For another player riding, a positional
     * instance plays at volume 100 / (1 + horizontal distance to the local player); a distance of
     * 9 gives volume 10. Otherwise the rider is cast to the local player and the sound plays
     * through it directly, with the "mechsteptwo" key at volume 3.
     */
    private <ENTITY extends IAnimatable> void soundListener(SoundKeyframeEvent<ENTITY> event){
        if (field_70170_p.field_72995_K && this.func_184207_aI()) {
            if (this.func_184179_bs() instanceof RemoteClientPlayerEntity) {
                ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
                RemoteClientPlayerEntity otherplayer = ((RemoteClientPlayerEntity) this.func_184179_bs());
                // The y difference is left out, so the falloff depends on horizontal distance
                // only.
                double distancePre = Math.sqrt(Math.pow(player.func_226277_ct_() - otherplayer.func_226277_ct_(), 2) + Math.pow(player.func_226281_cx_() - otherplayer.func_226281_cx_(), 2));
                double distance = 1 + distancePre;
                if (event.sound.contentEquals("mechstep")) {
                    makeFirstStepSound(0, 0, distance);
                } else if (event.sound.contentEquals("mechsteptwo")) {
                    makeStepSound(0, 0, distance);
                }
            } else {
                ClientPlayerEntity pilot = ((ClientPlayerEntity) this.func_184179_bs());
                if (event.sound.contentEquals("mechstep")) {
                    pilot.func_184185_a(MagitekMechs.MECHSTEP.get(), 1.0F, 1.0F);
                } else if (event.sound.contentEquals("mechsteptwo")) {
                    pilot.func_184185_a(MagitekMechs.MECHSTEPTWO.get(), 3.0F, 1.0F);
                }
            }
        }
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
    //animation end

    @OnlyIn(Dist.CLIENT)
    public void makeFirstStepSound(double xoff, double zoff, double distance) {
        // The volume comes from the distance the caller passes, the pitch is 0.92, and the source
        // sits at the mech's position shifted by the x and z offsets.
        firststepsound = new MAFirstStepSoundInstance(this, MagitekMechs.MECHSTEP.get(), SoundCategory.AMBIENT, (float)(100/distance), 0.92F, this.func_226277_ct_()+xoff, this.func_226278_cu_(), this.func_226281_cx_()+zoff);
        firststepsound.soundManager.func_147682_a(firststepsound);
    }

    @OnlyIn(Dist.CLIENT)
    public void makeStepSound(double xoff, double zoff, double distance) {
        stepsound = new MAStepSoundInstance(this, MagitekMechs.MECHSTEPTWO.get(), SoundCategory.AMBIENT, (float)(100/distance), 0.92F, this.func_226277_ct_()+xoff, this.func_226278_cu_(), this.func_226281_cx_()+zoff);
        stepsound.soundManager.func_147682_a(stepsound);
    }

    @OnlyIn(Dist.CLIENT)
    public void makeBeamSound(double xoff, double zoff) {
        // The first call creates the loop at volume 0.01 and starts it. Later calls move the
        // existing loop while beamFiring is true and stop it otherwise.
        if (beamheldsound == null) {
            beamheldsound = new BeamHeldSoundInstance(this, MagitekMechs.BEAMHELD.get(), SoundCategory.AMBIENT, 0.01F, 0.01F, this.func_226277_ct_()+xoff, this.func_226278_cu_(), this.func_226281_cx_()+zoff);
            beamheldsound.soundManager.func_147681_a(beamheldsound, 0);
        } else {
            if (beamFiring == true) {
                beamheldsound.moveSound();
            } else {
                stopBeamSound();
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    public void stopBeamSound() {
        if (beamheldsound != null) {
            // The field is cleared after stopping, so the next makeBeamSound starts a fresh
            // instance instead of moving a stopped one.
            beamheldsound.soundManager.func_147683_b(beamheldsound);
            beamheldsound = null;
        }
    }

    public MagitekArmorEntity(EntityType<? extends CreatureEntity> entityType, World world) {
        super(entityType, world);
        this.field_70138_W = 1.0F;
        this.field_70177_z = 0.0F;
        this.func_226284_e_(true);
        // Twelve slots: tickFuel reads slot 9 as fuel, and getMagiciteSlot and getAddonSlot give
        // 10 and 11.
        inventory = new Inventory(12);
        this.field_70158_ak = true;
    }

    @Nullable
    public Entity func_184179_bs() {
        // The first passenger counts as the pilot everywhere in this class; with no passengers the
        // result is null.
        return this.func_184188_bt().isEmpty() ? null : this.func_184188_bt().get(0);
    }

    /**
     * When func_233643_dh_ holds, the passenger is cast to a player and a capability flag is set
     * true. The returned position is the mech's x and z, one block below the top of its bounding
     * box.
     */
    public Vector3d func_230268_c_(LivingEntity passenger) {
        if (passenger.func_233643_dh_()) {
            PlayerEntity player = (PlayerEntity)passenger;
            player.field_71075_bZ.field_75101_c = true;
        }
        return new Vector3d(this.func_226277_ct_(), this.func_174813_aQ().field_72337_e - 1, this.func_226281_cx_());
    }

    public boolean func_230279_az_() {
        return true;
    }


    /**
     * Fixed rider height offset of 1.25.
     */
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
    public void func_70098_U() {

        super.func_70098_U();
    }

    @Override
    protected void func_213337_cE(){ //when entity is broken/destroyed
        super.func_213337_cE();
        // Drops every inventory slot at the mech's block position. func_85031_j also calls this
        // directly before removing the entity, so the contents come out on a wrench break as well.
        InventoryHelper.func_180175_a(this.field_70170_p, this.func_233580_cy_(), this.inventory);
    }

    /**
     * Server only. The beam drain comes first, so a drain that empties the store sets it to
     * exactly 0 and the same pass can refuel. Refuelling needs magicite (index 0 equal to 1) and a
     * slot 9 item with burn time above 0. The gauge stays 0 on the refuel pass because
     * spEnergyStored is computed only in the draining branch. For example, burn time 1600 sets
     * stored and maximum to 1600, and the next pass gives 1599 / 160, which rounds up to 10.
     */
    public void tickFuel() {
        if (this.field_70170_p.field_72995_K == false) {
            if (beamFiring == true) {
                energyStored = energyStored - energyUsedByBeam;
                if (energyStored <= 0) {
                    energyStored = 0;
                    beamFiring = false;
                    fireBeam(false);
                    beamGraceTime = 0;
                }
            }
            int spEnergyStored = 0;
            if (energyStored == 0) {
                if (syncedMagiciteSlotted == 1) {
                    ItemStack fuelStack = inventory.func_70301_a(9); //fuel slot
                    if (fuelStack != null) {
                        Item fuelItem = fuelStack.func_77973_b();
                        if (fuelItem != null) {
                            int burnTime = ForgeHooks.getBurnTime(fuelStack);
                            if (burnTime > 0) {
                                if (fuelItem instanceof BucketItem){
                                    // A bucket-type fuel is replaced by a new stack of
                                    // Items.field_151133_ar instead of being shrunk, so the slot
                                    // holds that item afterwards.
                                    inventory.func_70299_a(9, Items.field_151133_ar.func_190903_i());
                                } else {
                                    inventory.func_70298_a(9, 1);
                                }
                                energyStored = energyStored + burnTime;
                                energyMaximum = burnTime;
                            }
                        }
                    }
                }
            } else {
                energyStored--;
                if (energyStored < 0) {
                    energyStored = 0;
                }
                // Ten gauge steps of energyMaximum / 10 each; with a maximum of 1600 each step is
                // 160 units.
                float dv = (float) (energyMaximum / 10.0);
                spEnergyStored = (int) Math.ceil(energyStored / dv);
            }
            // Writing index 2 updates syncedEnergyStored, which the menu reads through the same
            // array, and dataSetFuel sends the raw value to clients.
            syncedArray.func_221477_a(2, spEnergyStored);
            dataSetFuel(energyStored);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public void tickSmoke(){
        if (field_70170_p.field_72995_K && energyStored > 0) {
            smokecounter++;
            if (smokecounter == 7){
                smokecounter = 0;
            }
            if (smokecounter == 0) {
                Vector3d p = this.func_213303_ch();
                double aim = Math.toRadians(this.field_70177_z * -1f);
                double fx = Math.sin(aim);
                double fz = Math.cos(aim);
                double sx = fz;
                double sz = fx * -1;

                if (this.isOn == true) {
                    Vector3d l = new Vector3d(p.field_72450_a + sx * 0.58 + fx * -0.3, 0, p.field_72449_c + sz * 0.58 + fz * -0.3);
                    Vector3d r = new Vector3d(p.field_72450_a - sx * 0.58 + fx * -0.3, 0, p.field_72449_c - sz * 0.58 + fz * -0.3);
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197601_L, l.field_72450_a, p.field_72448_b + 2.8, l.field_72449_c, 0, 0, 0);
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197601_L, r.field_72450_a, p.field_72448_b + 2.8, r.field_72449_c, 0, 0, 0);
                }
            }
        }
    }

    @Nullable
    public Vector3d tickBeamTerrain(Vector3d origVec, Vector3d destVec) {
        RayTraceContext rtContext = new RayTraceContext(origVec, destVec, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, this);
        BlockRayTraceResult brtResult = field_70170_p.func_217299_a(rtContext); //check for terrain
        BlockPos bp = brtResult.func_216350_a();
        BlockState bs = this.field_70170_p.func_180495_p(bp); //get blockstate of terrain

        if (this.field_70170_p.field_72995_K == false) { // if server
            // On the server, no pilot or no claim permission at the mech's own position or at the
            // traced block means no terrain change. A null return tells tickBeam to trace entities
            // along the full beam.
            if (this.func_184188_bt().isEmpty()){ //if no pilot
                return null;
            } else {
                ServerPlayerEntity pilot = ((ServerPlayerEntity) this.func_184188_bt().get(0));
                if (FTBChunksCompat.hasPermission(this.field_70170_p, this.func_233580_cy_(), pilot) == false || FTBChunksCompat.hasPermission(this.field_70170_p, bp, pilot) == false) { //if player doesn't have perms to mech's spot or the target
                    return null;
                } else {
                    // The air case, covering misses: the fire beam places field_150480_ab on top
                    // of the block below, and the ice beam converts the block below.
                    if (bs.func_177230_c() == Blocks.field_150350_a) {
                        int bX = bp.func_177958_n();
                        int bY = bp.func_177956_o();
                        int bZ = bp.func_177952_p();
                        BlockPos belowBlockPos = new BlockPos(bX, bY-1, bZ); //block below block that was air
                        BlockState belowBlockState = this.field_70170_p.func_180495_p(belowBlockPos); //get blockstate of this
                        Material belowMaterial = belowBlockState.func_185904_a(); //get material of block below block that was air
                        if (beamType == 1) {
                            if (this.field_70170_p.func_82736_K().func_223586_b(MagitekMechs.BEAM_FIRE)) { // if fire beam and permissive
                                // Fire is placed only over a material that func_76220_a accepts
                                // and func_76224_d rejects.
                                if (belowMaterial.func_76220_a() && !(belowMaterial.func_76224_d())) {
                                    this.field_70170_p.func_175656_a(bp, Blocks.field_150480_ab.func_176223_P());
                                }
                            }
                        } else if (beamType == 2) {
                            if (belowBlockState.func_177230_c() == Blocks.field_150355_j) {
                                if (this.field_70170_p.func_82736_K().func_223586_b(MagitekMechs.BEAM_ICE)) {
                                    // The block below is converted only when its fluid state
                                    // passes func_206889_d.
                                    if (belowBlockState.func_204520_s().func_206889_d()) {
                                        this.field_70170_p.func_175656_a(belowBlockPos, Blocks.field_150432_aD.func_176223_P());
                                    }
                                }
                            } else if (belowBlockState.func_177230_c() == Blocks.field_150353_l) {
                                if (belowBlockState.func_204520_s().func_206889_d()) {
                                    this.field_70170_p.func_175656_a(belowBlockPos, Blocks.field_150343_Z.func_176223_P());
                                }
                            }
                        }
                    } else {
                        if (beamType == 1) {
                            // Logs are found by wood material plus a block name containing "log".
                            // Other wood-material blocks are left alone.
                            if ((bs.func_185904_a() == Material.field_151575_d) && (bs.func_177230_c().toString().contains("log"))) {
                                // Progress runs 1..10 and is pushed to the world on each step. On
                                // the step after 10 the block drops a stack, becomes air and
                                // progress restarts at 0, as it does on another log.
                                if (!bp.equals(smeltBlockPos)) {
                                    smeltProgress = 0;
                                }
                                smeltBlockPos = bp;
                                if (smeltProgress < 10) {
                                    smeltProgress++;
                                    this.field_70170_p.func_175715_c(this.func_145782_y(), smeltBlockPos, smeltProgress);
                                } else {
                                    smeltProgress = 0;
                                    InventoryHelper.func_180173_a(this.field_70170_p, bp.func_177958_n(), bp.func_177956_o(), bp.func_177952_p(), Items.field_196155_l.func_190903_i());
                                    this.field_70170_p.func_175656_a(bp, Blocks.field_150350_a.func_176223_P());
                                }
                            }
                        } else if (beamType == 2) {
                            // The ice beam on a direct hit converts field_150355_j and
                            // field_150353_l blocks that pass the fluid state check, and clears
                            // field_150480_ab to air.
                            if (bs.func_177230_c() == Blocks.field_150355_j) {
                                if (this.field_70170_p.func_82736_K().func_223586_b(MagitekMechs.BEAM_ICE)) {
                                    if (bs.func_204520_s().func_206889_d()) {
                                        this.field_70170_p.func_175656_a(bp, Blocks.field_150432_aD.func_176223_P());
                                    }
                                }
                            } else if (bs.func_177230_c() == Blocks.field_150353_l) {
                                if (bs.func_204520_s().func_206889_d()) {
                                    this.field_70170_p.func_175656_a(bp, Blocks.field_150343_Z.func_176223_P());
                                }
                            } else if (bs.func_177230_c() == Blocks.field_150480_ab) {
                                this.field_70170_p.func_175656_a(bp, Blocks.field_150350_a.func_176223_P());
                            }
                        }
                    }
                }
            }
        } else { //if client
            // The client keeps its own smeltBlockPos. When the target changes it sets the shown
            // progress at the old block back to 0 before switching.
            if (this.smeltBlockPos == null) {
                this.smeltBlockPos = bp;
            } else if (!this.smeltBlockPos.equals(bp)) {
                this.field_70170_p.func_175715_c(this.func_145782_y(), this.smeltBlockPos, 0);
                this.smeltProgress = 0;
                this.smeltBlockPos = bp;
            }
            // This mirrors the server count for the display only: it wraps to 0 after 10 without
            // dropping anything or changing the block.
            if ( (beamType == 1) && (bs.func_185904_a() == Material.field_151575_d) && (bs.func_177230_c().toString().contains("log")) ) {
                if (smeltProgress < 10) {
                    smeltProgress++;
                    this.field_70170_p.func_175715_c(this.func_145782_y(), smeltBlockPos, smeltProgress);
                } else {
                    smeltProgress = 0;
                }
            }
        }
        return brtResult.func_216347_e();
    }

    /**
     * Server only, and only with the BEAM_DAMAGE rule and a pilot. The candidate box is the mech's
     * bounding box stretched 50 blocks along its look vector and grown by 1 on every axis. The
     * pilot is left out by the predicate. One returned hit is checked for claim permission at its
     * location and then takes 2.0 damage of DamageSource.field_76376_m for either beam type.
     */
    public void tickBeamEntities(Vector3d origVec, Vector3d destVec) {
        if (this.field_70170_p.field_72995_K == false) {
            if (this.field_70170_p.func_82736_K().func_223586_b(MagitekMechs.BEAM_DAMAGE)) {
                if (!this.func_184188_bt().isEmpty()){
                    ServerPlayerEntity pilot = ((ServerPlayerEntity) this.func_184188_bt().get(0));
                    Predicate<Entity> isPilot = Predicate.isEqual(pilot);
                    AxisAlignedBB newBox = this.func_174813_aQ().func_216361_a(this.func_70676_i(1.0F).func_186678_a(50.0D)).func_72314_b(1.0D, 1.0D, 1.0D);
                    EntityRayTraceResult ertResult = ServerEntityRayTraceResult.raycast(this, origVec, destVec, newBox, isPilot.negate(), 50.0D);
                    if (ertResult != null) {
                        BlockPos entityBlockPos = new BlockPos(ertResult.func_216347_e());
                        if (FTBChunksCompat.hasPermission(this.field_70170_p, entityBlockPos, pilot) == false) { //if player does NOT have perms
                            return;
                        }
                        if (beamType == 1) {
                            ertResult.func_216348_a().func_70097_a(DamageSource.field_76376_m, 2.0F);
                        } else if (beamType == 2) {
                            ertResult.func_216348_a().func_70097_a(DamageSource.field_76376_m, 2.0F);
                        }
                    }
                }
            }
        }
    }

    public void tickBeam(){
        //ready the delta time
            currentTime = field_70170_p.func_82737_E();
            deltaTime = currentTime - lastTime;
            lastTime = currentTime;
            beamGraceTime = beamGraceTime + deltaTime;
        if (beamFiring == true) { //when beam is firing
            // After fireBeam(false) the grace counter is 0, so the check below always returns and
            // no beam step runs on the pass that ran out of energy.
            if (energyStored <= 0) { //if no energy, turn off the beam
                beamFiring = false;
                fireBeam(false);
                beamGraceTime = 0;
            }
            if (beamGraceTime >= 2) {
                beamGraceTime = 0;
            } else {
                return;
            }
            // The yaw gets 90 degrees added. The pitch is clamped to -20..20 and negated, so the
            // beam tilts at most 20 degrees. At yaw 0 and pitch 0 the direction is (0, 0, 1); a
            // pitch of 20 gives gY = sin(-20 degrees), about -0.34, which points the beam
            // downward.
            double yawRadians = Math.toRadians(this.func_70079_am() + 90);
            double pitchRadians = Math.toRadians(-Math.max(Math.min(this.func_195050_f(0), 20), -20));
            double gX = Math.cos(pitchRadians) * Math.cos(yawRadians);
            double gY = Math.sin(pitchRadians);
            double gZ = Math.cos(pitchRadians) * Math.sin(yawRadians);
            // The beam starts 1.5 above the feet and reaches 6 blocks along the direction vector.
            Vector3d origVec = new Vector3d(0, 1.5, 0);
            origVec = origVec.func_72441_c(this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_());
            Vector3d destVec = new Vector3d(0, 0, 0);
            destVec = destVec.func_72441_c(gX, gY, gZ);
            destVec = destVec.func_186678_a(6.0D);
            destVec = destVec.func_178787_e(origVec);
            Vector3d terrainDestVec = tickBeamTerrain(origVec, destVec);
            if (terrainDestVec == null) {
                tickBeamEntities(origVec, destVec);
            } else {
                tickBeamEntities(origVec, terrainDestVec);
            }
            if (deltaTime > 0){
                deltaGathered = deltaGathered + deltaTime;
            }
        }
    }

    /**
     * Applies only with no rider and when func_70613_aW or func_184186_bw holds. Over air, the
     * vertical speed is replaced with -0.0784 and horizontal speed is kept. Over anything else,
     * the velocity is set to straight down at 0.3, which also stops horizontal drift, and
     * collision stops the move.
     */
    public void tickGravity() { //very shitty gravity for mechs
        if (this.func_184179_bs() == null) {
            if (func_70613_aW() || func_184186_bw()) {
                double d = -0.0784000015258789D;
                BlockPos thisBlockPos = this.func_233580_cy_();
                BlockPos newBlockpos = new BlockPos(thisBlockPos.func_177958_n(), thisBlockPos.func_177956_o()-1, thisBlockPos.func_177952_p());
                if (this.field_70170_p.func_180495_p(newBlockpos).func_177230_c() == Blocks.field_150350_a) {
                    this.func_213317_d(this.func_213322_ci().func_216372_d(0.0D, 1.0D, 0.0D)); //kill Y velo
                    this.func_213317_d(this.func_213322_ci().func_72441_c(0.0D, d, 0.0D)); //add gravity back
                    this.func_213315_a(MoverType.SELF, this.func_213322_ci());
                } else {
                    this.func_213317_d(new Vector3d(0.0D, -0.3D, 0.0D));
                    this.func_213315_a(MoverType.SELF, this.func_213322_ci());
                }
            }
        }
    }

    @Override
    public void func_70071_h_() {
        //check for rider
        if (!this.func_184188_bt().isEmpty()) {
            if (hadPassengers == false) {
                hadPassengers = true;
            }
        } else if (this.func_184188_bt().isEmpty()){
            if (hadPassengers == true) {
                hadPassengers = false;
                beamFiring = false;
                if (field_70170_p.field_72995_K) {
                    stopBeamSound();
                }
            }
        }

        // Gravity, beam and fuel run before the on state is settled, so tickFuel has already
        // clamped energy when the checks below read it.
        tickGravity();
        tickBeam();
        tickFuel();

        //cheapshit begin
        int magiciteSlotted = syncedArray.func_221476_a(0);
        // isOn is taken from the synced flag at the start of every update on both sides.
        this.isOn = dataGetIsOn();
        if (this.isOn == true) {
            if (this.wasOn == false) {
                // The on and off sounds play only on the client, and only while the local player
                // has a MagitekArmorContainerMenu open.
                if (field_70170_p.field_72995_K &&  Minecraft.func_71410_x().field_71439_g.field_71070_bA instanceof MagitekArmorContainerMenu) {
                    Minecraft.func_71410_x().field_71439_g.func_184185_a(MagitekMechs.MECHON.get(), 1.0F, 1.0F);
                }
                this.wasOn = true;
            }
        } else {
            if (this.wasOn == true) {
                if (field_70170_p.field_72995_K && Minecraft.func_71410_x().field_71439_g.field_71070_bA instanceof MagitekArmorContainerMenu) {
                    Minecraft.func_71410_x().field_71439_g.func_184185_a(MagitekMechs.MECHOFF.get(), 1.0F, 1.0F);
                }
                this.wasOn = false;
            }
        }
        if (this.field_70170_p.field_72995_K) {
            tickSmoke();
            this.energyStored = dataGetFuel();
        } else {
            // The server derives the flag from magicite alone; energy plays no part here.
            if (magiciteSlotted == 1) {
                dataSetIsOn(true);
            } else {
                dataSetIsOn(false);
            }
        }
        // This clears only the local isOn. The flag stays set, so the next update reads it back as
        // on; the change affects only the rest of this pass, including the super call.
        if (!this.field_70170_p.field_72995_K && this.isOn == true && this.energyStored <= 0){
            this.isOn = false;
        }
        //cheapshit end

        super.func_70071_h_();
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
                float f = pilot.field_70702_br * 0.25F;
                float f1 = pilot.field_191988_bg * 0.5F;
                if (f1 <= 0.0F) {
                    f1 *= 0.5F;
                }
                this.func_70659_e(0.5F);
                if (energyStored > 0) {
                    if (isOn == true) {
                        super.func_213352_e(new Vector3d(f, pos.field_72448_b, f1));
                    } else {
                        super.func_213352_e(new Vector3d(0, 0f, 0)); //cancel movement when off
                    }
                } else {
                    super.func_213352_e(new Vector3d(0, 0f, 0)); //cancel movement when out of power
                }
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    public void sendBeam(boolean firing){
        // Nothing is sent unless both the synced fuel and the synced on flag allow firing.
        if (this.dataGetFuel() > 0) {
            if (this.dataGetIsOn() == true) {
                ModPacketHandler.PRIMARY.sendToServer(new PrimaryServerRecPacket(firing));
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    public void clientBeamSound(){
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (this.func_184196_w(player)) {
            this.makeBeamSound(0, 0);
        } else {
            this.makeBeamSound(0, 0);
        }
    }

    /**
     * A start applies only if the beam is not already firing; on the client it restarts the loop
     * from scratch. A stop is applied every time, even when already stopped, and always stops the
     * client loop.
     */
    public void fireBeam(boolean firing){
        if (firing == true) {
            if (beamFiring != true) {
                if (this.field_70170_p.field_72995_K == true) {
                    this.stopBeamSound();
                    resetBeamRender = true;
                    this.clientBeamSound();
                }
                beamFiring = firing;
            }
        } else {
            if (this.field_70170_p.field_72995_K == true) {
                this.stopBeamSound();
                resetBeamRender = true;
            }
            beamFiring = firing;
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
            Boolean createOwnedDrop = true;
            if (this.field_70170_p.func_82736_K().func_223586_b(MagitekMechs.MECH_OWNERSHIP) == true) {
                if (!(this.dataGetOwner().isPresent()) || (!player.func_189512_bd().contentEquals(this.dataGetOwner().get().toString()))){
                    createOwnedDrop = false;
                }
            }
            if (createOwnedDrop == true) {
                    int slot = player.field_71071_by.field_70461_c;
                    ItemStack mainStack = player.field_71071_by.func_70301_a(slot);
                    if (mainStack != null) {
                        // The registry path after the namespace must contain "_wrench" or be
                        // exactly "wrench"; for example "mymod:pipe_wrench" gives "pipe_wrench",
                        // which matches.
                        String[] itemRegFullName = mainStack.func_77973_b().getRegistryName().toString().split(":");
                        String itemRegName = itemRegFullName[itemRegFullName.length - 1];
                        Pattern wrenchPattern = Pattern.compile("_wrench");
                        Pattern exactWrenchPattern = Pattern.compile("^wrench$");
                        Matcher matcher = wrenchPattern.matcher(itemRegName);
                        boolean matchesWrench = matcher.find();
                        matcher = exactWrenchPattern.matcher(itemRegName);
                        boolean matchesExactWrench = matcher.find();
                        if (matchesWrench == true || matchesExactWrench == true) { //wrenches
                            // The inventory drops first, then the whole-mech item is spawned at
                            // the mech's position, and the entity is removed; returning true skips
                            // the default attack handling.
                            this.func_213337_cE();
                            InventoryHelper.func_180173_a(this.field_70170_p, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), (MagitekMechs.MA_WHOLE_ITEM.get()).func_190903_i());
                            this.func_70106_y();
                            return true;
                        }
                    }
            }

        }
        return super.func_85031_j(attacker);
    }

    //CONTAINER
    public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
        // A mech with no owner takes the UUID of whoever interacts with it first, on either side.
        if (!(this.dataGetOwner().isPresent())) { //if for some reason ownership isn't set
            this.writeOwner(player.func_110124_au()); //steal that shit
        }
        // Access is granted when the ownership rule is off or the player's UUID string equals the
        // stored owner. Otherwise the locked message is shown above the hotbar.
        if (!(this.field_70170_p.func_82736_K().func_223586_b(MagitekMechs.MECH_OWNERSHIP)) || ((this.dataGetOwner().isPresent()) && (player.func_189512_bd().contentEquals(this.dataGetOwner().get().toString())))) { //if ownership enabled, check, otherwise else defer
            if (player.func_226563_dT_()) { //if sneaking
                ItemStack handstack = player.func_184586_b(hand); //unused
                if (this.field_70170_p.field_72995_K) {
                    clientOpeningSound(player);
                }
                // Sneaking opens the inventory, and the sound plays only on the client.
                this.openScreen(player, this.inventory, handstack);
                return ActionResultType.func_233537_a_(this.field_70170_p.field_72995_K);
            } else {
                // A plain use mounts on the server, giving the player the mech's yaw and pitch
                // first.
                if (!this.field_70170_p.field_72995_K) { //belongs in attack or interact, must be server side
                    player.field_70177_z = this.field_70177_z; //have to sync it so leaving the mech doesn't make player spin
                    player.field_70125_A = this.field_70125_A;
                    player.func_184220_m(this);
                }
                return ActionResultType.func_233537_a_(this.field_70170_p.field_72995_K);
            }
        } else {
            player.func_146105_b(new TranslationTextComponent("misc.mtmechs.locked"), true);
            return ActionResultType.func_233537_a_(this.field_70170_p.field_72995_K);
        }
    }

    private void openScreen(PlayerEntity player, Inventory containerInventory, ItemStack handstack) {
        // Server only. The menu gets this entity's own inventory and syncedArray, so changes made
        // in the menu write straight into this mech's slots and fields.
        if (player.field_70170_p != null && !player.field_70170_p.field_72995_K) { //if side is server
            player.func_213829_a(new INamedContainerProvider() {
                public Container createMenu(int syncId, PlayerInventory playerInventory, PlayerEntity opener) {
                    return new MagitekArmorContainerMenu(syncId, playerInventory, containerInventory, syncedArray); //send the IIntArray;
                }
                public ITextComponent func_145748_c_() {
                    return new TranslationTextComponent("inventory.mtmechs.magitekarmor");
                }
            });
        }
    }

    public int getMagiciteSlot(){
        return 10;
    }

    public int getAddonSlot(){
        return 11;
    }

    /**
     * Sets the synced owner. The compound built here is local and is dropped when the method
     * returns, so the owner is saved through the OWNER parameter on the regular write.
     */
    public void writeOwner(UUID owner) {
        this.dataSetOwner(owner);
        CompoundNBT compoundTag = new CompoundNBT();
        compoundTag.func_186854_a("owner", owner);
        this.func_213281_b(compoundTag);
    }

    /**
     * Saves only non-empty slots, each with its index as a Slot byte. Energy is saved as a
     * two-entry list, stored value first and maximum second, which the read relies on. The owner
     * is written only when present.
     */
    @Override
    public void func_213281_b(CompoundNBT tag) {
        super.func_213281_b(tag);
        ListNBT listTag = new ListNBT();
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
        CompoundNBT energyStoredTag = new CompoundNBT();
        energyStoredTag.func_74768_a("EnergyStored", this.energyStored);
        CompoundNBT energyMaxTag = new CompoundNBT();
        energyMaxTag.func_74768_a("EnergyMaximum", this.energyMaximum);
        ListNBT energyListTag = new ListNBT();
        energyListTag.add(energyStoredTag);
        energyListTag.add(energyMaxTag);
        tag.func_218657_a("Energy", energyListTag);
        if (this.dataGetOwner().isPresent()) {
            tag.func_186854_a("owner", this.dataGetOwner().orElse(new UUID(0, 0)));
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
                if (j == this.getMagiciteSlot() && is.func_77973_b() == MagitekMechs.MAGICITE_ITEM.get()){ //for loading in early when returning
                    dataSetIsOn(true);
                    syncedArray.func_221477_a(0, 1);
                } else if (j == this.getAddonSlot()) {
                    if (is.func_77973_b() == Items.field_151072_bj) {
                        syncedArray.func_221477_a(1, 1);
                    } else if (is.func_77973_b() == Items.field_151126_ay) {
                        syncedArray.func_221477_a(1, 2);
                    }
                }
                this.inventory.func_70299_a(j, is);
            }
        }
        ListNBT energyListTag = tag.func_150295_c("Energy", 10);
        // The energy entries are read by position, stored at 0 and maximum at 1, matching the
        // write order.
        CompoundNBT energyStoredTag = energyListTag.func_150305_b(0);
        CompoundNBT energyMaxTag = energyListTag.func_150305_b(1);
        this.energyStored = energyStoredTag.func_74762_e("EnergyStored");
        this.energyMaximum = energyMaxTag.func_74762_e("EnergyMaximum");
        if (tag.func_74764_b("owner")) {
            this.dataSetOwner(tag.func_186857_a("owner"));
        }
    }
}
