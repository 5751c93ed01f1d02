/*
 * Models a rideable, powered mech whose charge pays for movement and for a beam, and which carries
 * a 12-slot inventory. Each update runs tickGravity, tickBeam and tickFuel, then syncs the on
 * flag. Charge comes from an energy-capable item in slot 9, or from nothing when the
 * INFINITEENERGY rule is set. A pilot's input drives movement through func_213352_e, and the beam
 * ray-traces terrain and then entities every two ticks of world time. State reaches the client
 * through three data-manager parameters, and reaches the container menu through a five-entry int
 * array that the menu reads and writes. GeckoLib drives walk animations and step sounds.
 */
package brarevan.mtmechs.entity;

import brarevan.mtmechs.MagitekMechs;
import brarevan.mtmechs.ServerEntityRayTraceResult;
import brarevan.mtmechs.compat.FTBChunksCompat;
import brarevan.mtmechs.net.ModPacketHandler;
import brarevan.mtmechs.net.PrimaryServerRecPacket;
import brarevan.mtmechs.screen.ProtoArmorContainerMenu;
import brarevan.mtmechs.sound.BeamHeldSoundInstance;
import brarevan.mtmechs.sound.PAFirstStepSoundInstance;
import brarevan.mtmechs.sound.PAStepSoundInstance;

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
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.IIntArray;
import net.minecraft.util.SoundCategory;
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
import net.minecraftforge.energy.CapabilityEnergy;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.SoundKeyframeEvent;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class ProtoArmorEntity extends CreatureEntity implements IAnimatable
{

	/**
	 * GeckoLib animation state for this entity, handed back by getFactory.
	 */
	private AnimationFactory factory = new AnimationFactory(this);

	/**
	 * Backing values for the five indices of syncedArray. The server update treats
	 * syncedMagiciteSlotted == 1 as powered, so the starting value of -1 leaves a new mech off.
	 */
	public int syncedMagiciteSlotted = -1;
	public int syncedPowerDrawExists = 1;
	public int syncedPowerDrawFrame = 0;
	public int syncedEnergyStored = 0;
	public int syncedAddonSlotted = 0;
	
	/**
	 * Current charge. On the server tickFuel keeps it within 0..energyMaximum. On the client the
	 * update overwrites it each tick from ENERGY_STORED.
	 */
	public int energyStored = 0;
	public int energyMaximum = 30000;
	/**
	 * Charge added by one draw, which happens when the power-frame counter at syncedArray index 4
	 * reaches 11.
	 */
	public int energyDrawnFromBattery = 2200;
	public int energyDrawnFromAether = 2200;

	/**
	 * Beam cost is taken on each server tickFuel call while beamFiring is set. Movement cost is
	 * taken on each tickFuel call while the mech has x or z motion.
	 */
	public int energyUsedByBeam = 5;
	public int energyUsedByMovement = 5;
	public int energyUsedByIdling = 0;

	/**
	 * wasOn holds the isOn value from the previous update, so the on and off sounds play only on a
	 * change.
	 */
	public boolean isOn = false;
	public boolean wasOn = false;

	/**
	 * Block currently under the fire beam, and its progress from 0 to 10. This is also sent as the
	 * block-break display stage.
	 */
	public BlockPos smeltBlockPos;
	public int smeltProgress;

	public Inventory inventory;
	
	/**
	 * Flags used by predicate so the first step plays once and the walk cycle is not restarted
	 * every animation frame.
	 */
	public boolean animStepFirstComplete = false;
	public boolean animStepFirstOngoing = false;
	public boolean animNowWalking = false;
	/**
	 * Beam timing in world-time ticks. tickBeam sets currentTime, lastTime and deltaTime, and
	 * beamGraceTime gates one beam pass per two ticks.
	 */
	public long deltaGathered = 0;
	public long deltaTime = 0;
	public long lastTime = 0;
	public long currentTime = 0;
	public long beamGraceTime = 0;
	/**
	 * This is static, so it is shared by all mechs. Each mech built on the server sets it to its
	 * world's INFINITEENERGY rule.
	 */
	public static boolean infiniteEnergy = false;

	public long stepCurrentTime = 0;
	public long stepDeltaTime = 0;
	public long stepLastTime = 0;
	public long stepDeltaGathered = 0;
	public long stepThreshold = 375;
	public boolean stepFirstCompleted = false;

    /**
     * Synced parameters. Bit 0 of PA_FLAGS is the on flag, ENERGY_STORED mirrors energyStored for
     * the client, and OWNER holds the claiming player's UUID if there is one.
     */
    public static DataParameter<Byte> PA_FLAGS = EntityDataManager.func_187226_a(ProtoArmorEntity.class, DataSerializers.field_187191_a);
    public static DataParameter<Integer> ENERGY_STORED = EntityDataManager.func_187226_a(ProtoArmorEntity.class, DataSerializers.field_187192_b);
	public static DataParameter<Optional<UUID>> OWNER = EntityDataManager.func_187226_a(ProtoArmorEntity.class, DataSerializers.field_187203_m);

	/**
	 * Records whether the mech had a rider at the last update, so a dismount is seen exactly once.
	 */
	public boolean hadPassengers = false;
	public boolean beamFiring = false;
	/**
	 * Set on the client whenever the beam starts or stops.
	 */
	public boolean resetBeamRender = false;
	/**
	 * Beam effect selector: 1 is the fire beam and 2 is the ice beam. Any other value makes the
	 * beam act on neither terrain nor entities.
	 */
	public int beamType = 0;

	/**
	 * Client-side sound instances. A null beamheldsound means no held-beam sound is playing.
	 */
	public PAStepSoundInstance stepsound;
	public PAFirstStepSoundInstance firststepsound;
	public BeamHeldSoundInstance beamheldsound;

	// Values shared with the container menu: 0 magicite slotted, 1 addon slotted,
	// 2 energy stored, 3 power draw exists, 4 power draw frame
	private IIntArray syncedArray = new IIntArray() {
		// Any index outside 0..4 reads as -1.
		@Override
		public int func_221476_a(int index) {
			if (index == 0) {
				return syncedMagiciteSlotted;
			}
			if (index == 1) {
				return syncedAddonSlotted;
			}
			if (index == 2) {
				return syncedEnergyStored;
			}
			if (index == 3) {
				return syncedPowerDrawExists;
			}
			if (index == 4) {
				return syncedPowerDrawFrame;
			}
			return -1;
		}

		// Writes to indices outside 0..4 are ignored.
		@Override
		public void func_221477_a(int index, int value) {
			if (index == 0) {
				syncedMagiciteSlotted = value;
			}
			if (index == 1) {
				syncedAddonSlotted = value;
			}
			if (index == 2) {
				syncedEnergyStored = value;
			}
			if (index == 3) {
				syncedPowerDrawExists = value;
			}
			if (index == 4) {
				syncedPowerDrawFrame = value;
			}
		}

		// Reports five values to the menu, matching indices 0..4 above.
		@Override
		public int func_221478_a() {
			return 5;
		}
	};
    
	
	/**
	 * Registers the synced parameters with their defaults: all flags cleared, zero energy and no
	 * owner.
	 */
	@Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(PA_FLAGS, (byte) 0);
        this.field_70180_af.func_187214_a(ENERGY_STORED, 0);
		this.field_70180_af.func_187214_a(OWNER, Optional.empty());
    }
	
	
	/**
	 * Writes only when truth differs from the local isOn, and sets or clears bit 0 while leaving
	 * the other bits alone. For example, flags 0 with truth true becomes 1. Because the update
	 * first copies the synced flag into isOn, this writes only on a real change.
	 */
	public void dataSetIsOn(boolean truth) {
		if (isOn != truth) {
			byte flags = this.field_70180_af.func_187225_a(PA_FLAGS);
			this.field_70180_af.func_187227_b(PA_FLAGS, truth ? (byte) (flags | 1) : (byte) (flags & ~(1)));
			isOn = truth;
		}
	}
	   
	/**
	 * Reads bit 0 of PA_FLAGS, so it reflects the server's last written state even on the client.
	 */
	public boolean dataGetIsOn() {
        return (this.field_70180_af.func_187225_a(PA_FLAGS) & 1) != 0;
	}
	  
	public void dataSetFuel(int energy) {
        this.field_70180_af.func_187227_b(ENERGY_STORED, energy);
	}
	public int dataGetFuel() {
        return this.field_70180_af.func_187225_a(ENERGY_STORED);
	}
	
	public void dataSetOwner(UUID owner) {
		this.field_70180_af.func_187227_b(OWNER, Optional.of(owner));
	}
	
	public Optional<UUID> dataGetOwner() {
		return this.field_70180_af.func_187225_a(OWNER);
	}

	/**
	 * True when either the x or z component of motion is nonzero. Vertical motion alone, such as
	 * falling at (0, -0.3, 0), gives false.
	 */
	public boolean hasSidewaysVelocity() {
		if ((this.func_213322_ci().field_72450_a != 0 | this.func_213322_ci().field_72449_c != 0) ? true : false)
			return true;
		return false;
	}

	/**
	 * Walking requires sideways motion, a passenger, isOn and positive energy. On the first
	 * walking frame it starts leftstep once. It then waits for the controller to report Stopped
	 * before switching to a looping leftcycle, which is set only once. Otherwise it queues
	 * leftstep, leftcycle and a looping default, and clears all three flags so the next walk
	 * begins with the step again.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event)
	{
		if (hasSidewaysVelocity() && ! this.func_184188_bt().isEmpty() && isOn && energyStored > 0 ) {
			if(animStepFirstComplete == false) {
				if(animStepFirstOngoing == false) {
					event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.protoarmor.leftstep", false));
					animStepFirstOngoing = true;
				} else {
					if(event.getController().getAnimationState() == AnimationState.Stopped) {
						animStepFirstOngoing = false;		
						animStepFirstComplete = true;
					}
				}
			} else {
				if(animNowWalking == false) {
					event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.protoarmor.leftcycle", true));
					animNowWalking = true;
				}
			}

			return PlayState.CONTINUE;
		} else {
			event.getController().setAnimation(new AnimationBuilder()
			.addAnimation("animation.protoarmor.leftstep", false)
			.addAnimation("animation.protoarmor.leftcycle", false)
			.addAnimation("animation.protoarmor.default", true));
			animNowWalking = false;
			animStepFirstComplete = false;
			animStepFirstOngoing = false;
			return PlayState.CONTINUE;
		}
	}
 
	@Override
	public void registerControllers(AnimationData data) {
		// The transition length is 0 ticks. The sound listener receives the "mechstep" and
		// "mechsteptwo" keyframes from the same controller.
		AnimationController controller = new AnimationController(this, "controller", 0, this::predicate);
		
		controller.registerSoundListener(this::soundListener);
		data.addAnimationController(controller);
	}

	/**
	 * Runs only on the client while the mech has a passenger. If the rider is another player, it
	 * plays positioned sounds whose volume falls with distance. Otherwise it treats the rider as
	 * the local player and plays the sound on that player, with "mechsteptwo" at volume 3.
	 */
	private <ENTITY extends IAnimatable> void soundListener(SoundKeyframeEvent<ENTITY> event) {

		if (field_70170_p.field_72995_K && this.func_184207_aI()) {
			
			if(this.func_184179_bs() instanceof RemoteClientPlayerEntity) {

				
			ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
			RemoteClientPlayerEntity otherplayer = (RemoteClientPlayerEntity) this.func_184179_bs();

			// Horizontal distance only, from the x and z of the local player and the rider. Adding
			// 1 keeps the divisor in makeFirstStepSound and makeStepSound at least 1. For example,
			// 9 blocks apart gives distance 10 and volume 100 / 10 = 10.
			double distancePre = Math.sqrt((Math.pow(player.func_226277_ct_() - otherplayer.func_226277_ct_(), 2)) + (Math.pow(player.func_226281_cx_() - otherplayer.func_226281_cx_(), 2)));

			double distance = 1 + distancePre;

			if(event.sound.contentEquals("mechstep")) {

				makeFirstStepSound(0, 0, distance);
				} 

				 else if (event.sound.contentEquals("mechsteptwo")) {

					makeStepSound(0, 0, distance);

				}

			} else {
			
			ClientPlayerEntity pilot = (ClientPlayerEntity) this.func_184179_bs();

			if(event.sound.contentEquals("mechstep")) {
				pilot.func_184185_a(MagitekMechs.MECHSTEP.get(), 1.0f, 1.0f);
				} else if (event.sound.contentEquals("mechsteptwo")) {
					pilot.func_184185_a(MagitekMechs.MECHSTEPTWO.get(), 3.0f, 1.0f);
				}

			}

		}
	}

	public AnimationFactory getFactory() {
		return this.factory;
	}
	
	public ProtoArmorEntity(EntityType<? extends CreatureEntity> entityType, World world)
	{
		super(entityType, world);
		// Twelve inventory slots follow: slot 9 is read as the battery, slot 10 as magicite and
		// slot 11 as the addon.
		this.field_70138_W = 1.0f;
		this.field_70177_z = 0;

		this.func_226284_e_(true);

		inventory = new Inventory(12);

		this.field_70158_ak = true;

		// This rule is read only when the entity is built on the server, and it also sets the
		// menu's flag; a world without the rule sets both back to false.
		if(!world.field_72995_K) {
			infiniteEnergy = world.func_82736_K().func_223586_b(MagitekMechs.INFINITEENERGY);
			ProtoArmorContainerMenu.infiniteEnergy = infiniteEnergy;
		}

	}
	
	@Nullable
	public Entity func_184179_bs()
	{
		// The first passenger controls the mech; with no passengers this returns null.
		return this.func_184188_bt().isEmpty() ? null : (this.func_184188_bt().get(0));
	}
	
	/**
	 * Movement cost is applied on both sides and clamped at 0. Only the server then pays the beam
	 * cost and refills. If the beam drains the charge to 0, the beam is stopped here as well.
	 * Refilling and publishing to index 2 and ENERGY_STORED happen only while index 0 equals 1.
	 */
	public void tickFuel() {
		if (this.hasSidewaysVelocity()) {
			energyStored -= energyUsedByMovement;
		}
		if (energyStored < 0) {
			energyStored = 0;
		}


		if(!field_70170_p.field_72995_K) {

			if (beamFiring) {
				energyStored -= energyUsedByBeam;
				if (energyStored <= 0) {
					energyStored = 0;
					beamFiring = false;
					fireBeam(false);
					beamGraceTime = 0;
				}
			}
		
				if (syncedArray.func_221476_a(0) == 1) {

					// With INFINITEENERGY, the frame counter advances only while below maximum. At
					// 11 it adds energyDrawnFromAether capped at energyMaximum: for example 29000
					// becomes 30000, not 31200.
					if (infiniteEnergy) {

						if (energyStored < energyMaximum) {
						int currentPowerFrame = syncedArray.func_221476_a(4);
						currentPowerFrame += 1;
						
						// Energy is drawn once every 11 frames
						if (currentPowerFrame == 11) {
							energyStored += energyDrawnFromAether;
							if (energyStored > energyMaximum) {
								energyStored = energyMaximum;

							}
							currentPowerFrame = 0;
						}
						syncedArray.func_221477_a(4, currentPowerFrame);

					}

					} else {

					ItemStack itemStack = inventory.func_70301_a(9);
					// Nothing changes when slot 9 holds no energy-capable item. An empty battery
					// resets the frame counter to 0, so counting starts over once charge returns.
					itemStack.getCapability(CapabilityEnergy.ENERGY).ifPresent(
					cap -> {
						if (cap.getEnergyStored() > 0) {

							int currentPowerFrame = syncedArray.func_221476_a(4);

							currentPowerFrame += 1;
									
						if (currentPowerFrame == 11) {
						
							if (energyStored < energyMaximum) {
								// The request is limited to the free room. For example, stored
								// 29000, maximum 30000 and draw 2200 asks the battery for 1000.
								// The amount actually extracted is what gets added.
								if (energyStored + energyDrawnFromBattery > energyMaximum) {
									int extracting = (energyMaximum - energyStored);
									
									int extractedEnergy = cap.extractEnergy(extracting, false);
									
									energyStored += extractedEnergy;
								} else {

									int extractedEnergy = cap.extractEnergy(energyDrawnFromBattery, false);
									
									energyStored += extractedEnergy;

								}
							}

							currentPowerFrame = 0;
							
							}
								syncedArray.func_221477_a(4, currentPowerFrame);
						} else {
								syncedArray.func_221477_a(4, 0);
						}
					}			
					);

				}

				syncedArray.func_221477_a(2, energyStored);
				dataSetFuel(energyStored);
				}
			}
	}

	@Nullable
	public Vector3d tickBeamTerrain(Vector3d origVec, Vector3d destVec) {


		// Traces block colliders and ignores fluids. It returns the hit location, which tickBeam
		// uses to shorten the entity trace. It returns null on the server when there is no
		// passenger or the FTB Chunks permission fails at either the mech or the hit block.
		RayTraceContext rtContext = new RayTraceContext(origVec, destVec, 
		RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, this); 

		BlockRayTraceResult brtResult = field_70170_p.func_217299_a(rtContext);

		 BlockPos bp = brtResult.func_216350_a();

		 BlockState bs = field_70170_p.func_180495_p(bp);

		if (!field_70170_p.field_72995_K) { 

			if (this.func_184188_bt().isEmpty()) {
				return null;
			}

			ServerPlayerEntity pilot = (ServerPlayerEntity) this.func_184188_bt().get(0);

			if (!FTBChunksCompat.hasPermission(field_70170_p, this.func_233580_cy_(), pilot) || !FTBChunksCompat.hasPermission(field_70170_p, bp, pilot)) {
				return null; 
			}


			// When the result block is Blocks.field_150350_a, the effect lands on the block below
			// it. The fire beam places field_150480_ab only if BEAM_FIRE is on and the material
			// below passes func_76220_a and fails func_76224_d. The ice beam converts
			// field_150355_j below only with BEAM_ICE, and converts field_150353_l below to
			// field_150343_Z, in both cases only when func_206889_d holds.
			if (bs.func_177230_c() == Blocks.field_150350_a) {
				int bX = bp.func_177958_n();
				int bY = bp.func_177956_o();
				int bZ = bp.func_177952_p();
				BlockPos belowBlockPos = new BlockPos(bX, bY - 1, bZ);
				BlockState belowBlockState = field_70170_p.func_180495_p(belowBlockPos);
				Material belowMaterial = belowBlockState.func_185904_a();

				if(beamType == 1) { //Fire beam
					if(field_70170_p.func_82736_K().func_223586_b(MagitekMechs.BEAM_FIRE) && belowMaterial.func_76220_a() && !belowMaterial.func_76224_d()) {
					field_70170_p.func_175656_a(bp, Blocks.field_150480_ab.func_176223_P());
					}
				} else if (beamType == 2) { //Ice beam

					if (belowBlockState.func_177230_c() == Blocks.field_150355_j) {
						if((field_70170_p.func_82736_K().func_223586_b(MagitekMechs.BEAM_ICE)) && belowBlockState.func_204520_s().func_206889_d()) {
							field_70170_p.func_175656_a(belowBlockPos, Blocks.field_150432_aD.func_176223_P());
						}

					} else if (belowBlockState.func_177230_c() == Blocks.field_150353_l && belowBlockState.func_204520_s().func_206889_d()) {
						field_70170_p.func_175656_a(belowBlockPos, Blocks.field_150343_Z.func_176223_P());
					}

				}



			} else {

				if(beamType == 1) {
					// The target must have Material.field_151575_d and a block name containing
					// "log". Each call raises progress by one up to 10. The next call after that
					// resets progress, drops one Items.field_196155_l stack and clears the block,
					// so a log needs eleven beam passes on the same block.
					if(bs.func_185904_a() == Material.field_151575_d && bs.func_177230_c().toString().contains("log")) {
						// Another log starts again at 0.
						if (!bp.equals(smeltBlockPos)) {
							smeltProgress = 0;
						}
						smeltBlockPos = bp;
						if (smeltProgress < 10) {
							smeltProgress += 1;
							field_70170_p.func_175715_c(this.func_145782_y(), smeltBlockPos, smeltProgress);
						} else {
							smeltProgress = 0;
							InventoryHelper.func_180173_a(field_70170_p, bp.func_177958_n(), bp.func_177956_o(), bp.func_177952_p(), Items.field_196155_l.func_190903_i());
							field_70170_p.func_175656_a(bp, Blocks.field_150350_a.func_176223_P());
						}
					}

				} else if (beamType == 2) {
					// The ice beam on a hit block freezes field_150355_j only under BEAM_ICE,
					// converts field_150353_l to field_150343_Z, and removes field_150480_ab by
					// setting it to field_150350_a.
					if (bs.func_177230_c() == Blocks.field_150355_j) {
						if((field_70170_p.func_82736_K().func_223586_b(MagitekMechs.BEAM_ICE)) && bs.func_204520_s().func_206889_d()) {
							field_70170_p.func_175656_a(bp, Blocks.field_150432_aD.func_176223_P());
						}
					} else if (bs.func_177230_c() == Blocks.field_150353_l) {
						if (bs.func_204520_s().func_206889_d()) {
							field_70170_p.func_175656_a(bp, Blocks.field_150343_Z.func_176223_P());
						}

					} else if (bs.func_177230_c() == Blocks.field_150480_ab) {

						field_70170_p.func_175656_a(bp, Blocks.field_150350_a.func_176223_P());

					}
				}
				
			}

		} else {
			// The client keeps its own progress for the break display. When the target changes, it
			// sends stage 0 for the old position to clear it. It counts 1..10 and then wraps to 0
			// to match the server's reset.
			if (smeltBlockPos == null) {
				smeltBlockPos = bp;
			} else if (!smeltBlockPos.equals(bp)) {
				field_70170_p.func_175715_c(this.func_145782_y(), smeltBlockPos, 0);
				smeltProgress = 0;
				smeltBlockPos = bp;
			}
			if(beamType == 1) {
				if ((bs.func_185904_a() == Material.field_151575_d) && bs.func_177230_c().toString().contains("log")) {

					if (smeltProgress < 10) {
						smeltProgress += 1;
						field_70170_p.func_175715_c(this.func_145782_y(), smeltBlockPos, smeltProgress);
					} else {
						smeltProgress = 0;
					}
				}
			}

	}

	return brtResult.func_216347_e();
	}

	/**
	 * Runs on the server only and needs the BEAM_DAMAGE rule and a passenger. The search box is
	 * the bounding box stretched 50 blocks along the look vector and grown by 1 on each side. The
	 * pilot is excluded from the ray cast. The block at the hit point must pass the permission
	 * check, and both beam types deal 2.0 of DamageSource.field_76376_m.
	 */
	public void tickBeamEntities(Vector3d origVec, Vector3d destVec) {
				if (!field_70170_p.field_72995_K) {
					if (!field_70170_p.func_82736_K().func_223586_b(MagitekMechs.BEAM_DAMAGE)) {
						return;
					}
					if (this.func_184188_bt().isEmpty()) {
						return;
					}

					
					ServerPlayerEntity pilot = (ServerPlayerEntity) this.func_184188_bt().get(0);
					Predicate<Entity> isPilot = Predicate.isEqual(pilot);

				AxisAlignedBB newBox = this.func_174813_aQ().func_216361_a(this.func_70676_i(1.0f).func_186678_a(50)).func_72314_b(1.0D, 1.0D, 1.0D);

				EntityRayTraceResult ertResult = ServerEntityRayTraceResult.raycast(this, origVec, destVec, newBox, isPilot.negate(), 50.0D);

				if (ertResult != null) {
					BlockPos entityBlockPos = new BlockPos(ertResult.func_216347_e());
					if (!FTBChunksCompat.hasPermission(field_70170_p, entityBlockPos, pilot)) {
						 return;
					}
					if (beamType == 1) {
						ertResult.func_216348_a().func_70097_a(DamageSource.field_76376_m, 2.0f);
					} else if (beamType == 2) {
						ertResult.func_216348_a().func_70097_a(DamageSource.field_76376_m, 2.0f);

					}
	
				}
	
			}	

	}

	/**
	 * beamGraceTime keeps growing while the beam is idle, and lastTime starts at 0, so the first
	 * pass after firing begins runs at once. After that a pass runs whenever two or more world
	 * ticks have gathered. When energy is gone the beam stops, and the reset grace time skips this
	 * call's pass.
	 */
	public void tickBeam() {

			currentTime = field_70170_p.func_82737_E();
			deltaTime = currentTime - lastTime;
			lastTime = currentTime;
			beamGraceTime += deltaTime;
			

		if (beamFiring) {

			if (energyStored <= 0) {
				beamFiring = false;
				fireBeam(false);
				beamGraceTime = 0;
				}

			if (beamGraceTime >= 2) {
				beamGraceTime = 0;

				// The yaw is offset by 90 degrees and the pitch is negated and clamped to ±20
				// degrees. The unit direction is (cos p·cos y, sin p, cos p·sin y). For example, a
				// yaw term of 0 and pitch 0 give y = 90° and direction (0, 0, 1).
				double aimYawDegrees = this.func_70079_am() + 90.0f;
	
				double aimYawRadians = Math.toRadians(aimYawDegrees);

				double pitchDegrees = -this.func_195050_f(0.0f);

				if (pitchDegrees > 20.0f) {
					pitchDegrees = 20.0f;
				}

				if (pitchDegrees < -20.0f) {
					pitchDegrees = -20.0f;
				}

				double aimPitchRadians = Math.toRadians(pitchDegrees);


				double aimGoalX = Math.cos(aimPitchRadians) * Math.cos(aimYawRadians);
				double aimGoalY = Math.sin(aimPitchRadians);
				double aimGoalZ = Math.cos(aimPitchRadians) * Math.sin(aimYawRadians);

				// The beam starts 1.5 above the entity's position and ends 6 blocks away along the
				// direction. A terrain hit shortens the entity trace to the hit point.
				Vector3d origVec = new Vector3d(0, 1.5, 0);
					origVec = origVec.func_72441_c(this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_());

				Vector3d destVec = new Vector3d(0, 0, 0);
					destVec = destVec.func_72441_c(aimGoalX, aimGoalY, aimGoalZ);
					destVec = destVec.func_186678_a(6);
					destVec = destVec.func_178787_e(origVec);

				Vector3d terrainDestVec = tickBeamTerrain(origVec, destVec);

				if (terrainDestVec == null) {
					tickBeamEntities(origVec, destVec);
				} else {
					tickBeamEntities(origVec, terrainDestVec);
				}

				if (deltaTime > 0) {
				deltaGathered += deltaTime;
				}

			}
			
		}

	}

	/**
	 * Only acts without a passenger and when func_70613_aW or func_184186_bw holds. Both branches
	 * remove horizontal motion. Over Blocks.field_150350_a, vertical velocity keeps growing by the
	 * gravity constant. Otherwise velocity is set to a fixed (0, -0.3, 0) before moving.
	 */
	public void tickGravity() {
		if (!this.func_184207_aI() && (this.func_70613_aW() || this.func_184186_bw())) {

			double gravity = -0.0784000015258789;

				BlockPos thisBlockPos = this.func_233580_cy_();
				BlockPos newBlockpos = new BlockPos(thisBlockPos.func_177958_n(), thisBlockPos.func_177956_o() - 1, thisBlockPos.func_177952_p());
				BlockState blockBelow = this.field_70170_p.func_180495_p(newBlockpos);
				if (blockBelow.func_177230_c() == Blocks.field_150350_a) {
					Vector3d movementVector = this.func_213322_ci();
					this.func_213317_d(movementVector.func_216372_d(0, 1, 0));
					movementVector = this.func_213322_ci();
					this.func_213317_d(movementVector.func_72441_c(0, gravity, 0));
					this.func_213315_a(MoverType.SELF, this.func_213322_ci());
				} else {
					this.func_213317_d(new Vector3d(0, -0.3, 0));
					this.func_213315_a(MoverType.SELF, this.func_213322_ci());
				}


		}
	}

	@Override
	public void func_70071_h_() {

		// The two checks find the moment the last passenger leaves. The beam is then switched off
		// and the client's held sound is stopped, so an empty mech never keeps firing.
		if (!this.func_184188_bt().isEmpty() && !hadPassengers) {
			hadPassengers = true;
		}

		if (this.func_184188_bt().isEmpty() && hadPassengers) {
			hadPassengers = false;
			beamFiring = false;
			if (field_70170_p.field_72995_K) {
				if(beamheldsound != null) {
					stopBeamSound();
				}
			}
		}

		// Gravity, beam and fuel run before the on flag is read. The beam and fuel therefore use
		// isOn and energy from the previous update.
		tickGravity();
		tickBeam();
		tickFuel();
		
		int magiciteSlotted = syncedArray.func_221476_a(0);

		isOn = dataGetIsOn();

		// The on and off sounds play on the client only when the local player's open container is
		// a ProtoArmorContainerMenu, so only someone viewing the menu hears the switch.
		if (isOn) {
			if (wasOn == false) {
				if (field_70170_p.field_72995_K) {
					if (Minecraft.func_71410_x().field_71439_g.field_71070_bA instanceof ProtoArmorContainerMenu) {
						Minecraft.func_71410_x().field_71439_g.func_184185_a(MagitekMechs.MECHON.get(), 1.0f, 1.0f);
					}
				}
				wasOn = true;
			}		
		} else if (wasOn == true) {
			if (field_70170_p.field_72995_K) {
				if (Minecraft.func_71410_x().field_71439_g.field_71070_bA instanceof ProtoArmorContainerMenu) {
					Minecraft.func_71410_x().field_71439_g.func_184185_a(MagitekMechs.MECHOFF.get(), 1.0f, 1.0f);
				}
			}
			wasOn = false;
		}
		

		// The client copies charge from ENERGY_STORED. The server derives the on flag from index
		// 0, and dataSetIsOn writes it only on change.
		if (field_70170_p.field_72995_K) {
			energyStored = dataGetFuel();
		} else {
			if (magiciteSlotted == 1) {
					dataSetIsOn(true);
			
					
			} else {
				dataSetIsOn(false);
			}
		}

		if(!field_70170_p.field_72995_K) {
			// Clears only the local isOn for the rest of this update, including the inherited
			// update and movement. The next update re-reads the synced flag, which stays set.
			if (isOn && energyStored <=0) {
				isOn = false;
			}
		}

		super.func_70071_h_();
	}
    
    @OnlyIn(Dist.CLIENT)
	public void makeFirstStepSound(double xoff, double zoff, double distance) {
        // Volume is 100 / distance and pitch is 0.92, placed at the entity's position plus the x
        // and z offsets. The instance is started through its own soundManager.
        firststepsound = new PAFirstStepSoundInstance(this, MagitekMechs.MECHSTEP.get(), SoundCategory.AMBIENT, (float)(100 / distance), 0.92F, xoff + func_226277_ct_(), func_226278_cu_(), zoff + func_226281_cx_());
        firststepsound.soundManager.func_147682_a(firststepsound);
	}

    @OnlyIn(Dist.CLIENT)
	public void makeStepSound(double xoff, double zoff, double distance) {
        stepsound = new PAStepSoundInstance(this, MagitekMechs.MECHSTEPTWO.get(), SoundCategory.AMBIENT, (float)(100 / distance), 0.92F, xoff + func_226277_ct_(), func_226278_cu_(), zoff + func_226281_cx_());
        stepsound.soundManager.func_147682_a(stepsound);
    }
    
    /**
     * The first call creates the held-beam sound at 0.01 volume and pitch and starts it. Later
     * calls move it while beamFiring is set, or stop it once firing has ended.
     */
    @OnlyIn(Dist.CLIENT)
	public void makeBeamSound(double xoff, double zoff) {
		if (beamheldsound == null) {
        	beamheldsound = new BeamHeldSoundInstance(this, MagitekMechs.BEAMHELD.get(), SoundCategory.AMBIENT, 0.01F, 0.01F, xoff + func_226277_ct_(), func_226278_cu_(), zoff + func_226281_cx_());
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
		// Nulling the field lets the next makeBeamSound create a fresh instance.
		if (beamheldsound != null) {
			beamheldsound.soundManager.func_147683_b(beamheldsound);
			beamheldsound = null;
		}
	}


	@Override
	public Vector3d func_230268_c_(LivingEntity passenger)
	{
		// When func_233643_dh_ holds for the passenger, it is treated as a player and its
		// field_75101_c ability is set. The returned position is the entity's x and z, one block
		// below the top of its bounding box.
		if (passenger.func_233643_dh_()) {
			PlayerEntity player = (PlayerEntity) passenger;
			player.field_71075_bZ.field_75101_c = true;
		}

		return new Vector3d(this.func_226277_ct_(), this.func_174813_aQ().field_72337_e - 1, this.func_226281_cx_());
	}

	/**
	 * Acts only when func_70089_S holds and a passenger is riding. The mech copies the pilot's yaw
	 * and takes half the pilot's pitch. Strafe input is scaled by 0.25 and forward input by 0.5,
	 * with backward input halved again: forward 1 gives 0.5 and backward -1 gives -0.25. Without
	 * charge or power, a zero vector is passed instead.
	 */
	public void func_213352_e(Vector3d pos)
   {
      if (this.func_70089_S()) {
		if (this.func_184207_aI()) {

				LivingEntity pilot = (LivingEntity) this.func_184179_bs();

				this.field_70177_z = pilot.field_70177_z;


				this.field_70126_B = this.field_70177_z;
				this.field_70125_A = pilot.field_70125_A * 0.5F;
				this.func_70101_b(this.field_70177_z, this.field_70125_A);
				this.field_70761_aq = this.field_70177_z;
				this.field_70759_as = this.field_70177_z;

				float f1 = pilot.field_70702_br * 0.25f;
				float f2 = pilot.field_191988_bg * 0.5f;
				if (f2 <= 0.0F) {
					f2 *= 0.5F;
				}

				this.func_70659_e(0.5f);

				if (energyStored > 0 && isOn) {
		  			super.func_213352_e(new Vector3d(f1, pos.field_72448_b, f2));
				} else {
					super.func_213352_e(new Vector3d(0, 0, 0));
				}
		}
	  }
   }

   @OnlyIn(Dist.CLIENT)
   public void sendBeam(boolean firing) {
	   // The client sends the firing request only when the synced fuel is positive and the synced
	   // on flag is set. A mech without power or charge sends nothing.
	   if (this.dataGetFuel() > 0 && this.dataGetIsOn()) {
			ModPacketHandler.PRIMARY.sendToServer(new PrimaryServerRecPacket(firing));
	   }
   }

   @OnlyIn(Dist.CLIENT)
   public void clientBeamSound() {
	// Calls makeBeamSound with zero offsets for every player.
	ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
	if (this.func_184196_w(player)) {
		makeBeamSound(0, 0);
	} else {
		makeBeamSound(0, 0);
	}
}

   /**
    * Starting is ignored while the beam already fires. The first start restarts the client sound
    * and flags a render reset. Stopping always clears beamFiring and, on the client, stops the
    * sound and flags a render reset.
    */
   public void fireBeam(boolean firing) {
	   if (firing) {
		   if (beamFiring == false) {
				if (field_70170_p.field_72995_K) {
					stopBeamSound();
					resetBeamRender = true;
					clientBeamSound();
				}
				beamFiring = firing;
		   } 
	   } else {
			if (field_70170_p.field_72995_K) {
				stopBeamSound();
				resetBeamRender = true;
				}
			beamFiring = firing;
	   }

   }

	@OnlyIn(Dist.CLIENT)
	public void clientOpeningSound(PlayerEntity player) {
		player.func_184185_a(MagitekMechs.OPENING.get(), 1.0f, 1.0f);
	}

	@Override
	public boolean func_85031_j(Entity attacker)
	{
		// Runs on the server and treats the attacker as a player. Under MECH_OWNERSHIP, a mech
		// with no owner, or a player whose UUID string differs from the owner, falls through to
		// the inherited behaviour.
		if (!field_70170_p.func_201670_d()) {
		
		PlayerEntity player = (PlayerEntity) attacker;

		if (field_70170_p.func_82736_K().func_223586_b(MagitekMechs.MECH_OWNERSHIP)) {
			if (!dataGetOwner().isPresent() || 
			!(player.func_189512_bd().contentEquals(dataGetOwner().get().toString()))) {
				return super.func_85031_j(attacker);
			}
			
		}

		int slot = player.field_71071_by.field_70461_c;
		ItemStack mainStack = player.field_71071_by.func_70301_a(slot);
		if (mainStack == null) {
			return super.func_85031_j(attacker);
		}

		// Only the registry path after the last colon is tested: "mod:pipe_wrench" gives
		// "pipe_wrench", which matches "_wrench". "wrench" matches exactly, while "wrenches"
		// matches neither pattern.
		String[] itemRegFullName = mainStack.func_77973_b().getRegistryName().toString().split(":");
		String itemRegName = itemRegFullName [itemRegFullName.length -1];
		
		Pattern wrenchPattern = Pattern.compile("_wrench");
		Pattern exactWrenchPattern = Pattern.compile("^wrench$");
		Matcher matcher = wrenchPattern.matcher(itemRegName);
		boolean matchesWrench = matcher.find();
		matcher = exactWrenchPattern.matcher(itemRegName);
		boolean matchesExactWrench = matcher.find();

		if (matchesWrench || matchesExactWrench) {
			// func_213337_cE is overridden below to drop all inventory slots. The mech then also
			// drops one PA_WHOLE_ITEM stack and is removed, and true reports the hit as handled.
			this.func_213337_cE();
			InventoryHelper.func_180173_a(field_70170_p, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), 
			MagitekMechs.PA_WHOLE_ITEM.get().func_190903_i());
			this.func_70106_y();
			return true;
		}
		
	
	}

   return super.func_85031_j(attacker);

	}

    @Override
    public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {

		// The first player to interact becomes the owner. With MECH_OWNERSHIP on, every other
		// player gets the locked message and can neither open nor ride the mech.
		if (!dataGetOwner().isPresent()) {
			this.writeOwner(player.func_110124_au());
		}

		if (field_70170_p.func_82736_K().func_223586_b(MagitekMechs.MECH_OWNERSHIP)) {
			if (!dataGetOwner().isPresent() || 
			!(player.func_189512_bd().contentEquals(dataGetOwner().get().toString()))) {
				player.func_146105_b(new TranslationTextComponent("misc.mtmechs.locked"), true);
				return ActionResultType.func_233537_a_(this.field_70170_p.field_72995_K);
			}
			
		}

		// When func_226563_dT_ holds, the inventory menu opens and the client plays the opening
		// sound. Otherwise the server copies the mech's yaw and pitch to the player and passes
		// this mech to func_184220_m.
		if (player.func_226563_dT_()) {
			ItemStack handstack = player.func_184586_b(hand);


			if(field_70170_p.field_72995_K) {
				clientOpeningSound(player);
			}
			openScreen(player, inventory, handstack);
		} else {
			if (!field_70170_p.field_72995_K) {
				player.field_70177_z = this.field_70177_z;
				player.field_70125_A = this.field_70125_A;
				player.func_184220_m(this);
			}
		}
        return ActionResultType.func_233537_a_(this.field_70170_p.field_72995_K);
	}
	
	/**
	 * The menu is built only on the server. It is given this entity's inventory and syncedArray,
	 * so the menu's changes to the five values reach the update and tickFuel directly.
	 */
	private void openScreen(PlayerEntity player, Inventory containerInventory, ItemStack handstack) {
        if ((player.field_70170_p != null) && (!player.field_70170_p.field_72995_K)) {
            player.func_213829_a(new INamedContainerProvider() {
                @Override
                public Container createMenu(int syncId, PlayerInventory playerInventory, PlayerEntity player) {
					return new ProtoArmorContainerMenu(syncId, playerInventory, containerInventory, syncedArray);
                }

                @Override
                public ITextComponent func_145748_c_() {
                    return new TranslationTextComponent("inventory.mtmechs.protoarmor");
                }
            });
        }
	}
	

	/**
	 * The inventory index checked for magicite when loading.
	 */
	public int getMagiciteSlot() {
		return 10;
	}

	/**
	 * The inventory index read for the addon when loading.
	 */
	public int getAddonSlot() {
		return 11;
	}
		
		/**
		 * Updates the synced owner, then builds a tag holding the owner and passes it to
		 * func_213281_b. That call also writes the inventory, energy and owner into the same tag.
		 */
		public void writeOwner(UUID owner)
		{
			this.dataSetOwner(owner);
			CompoundNBT compoundTag = new CompoundNBT();
			compoundTag.func_186854_a("owner",owner);
			this.func_213281_b(compoundTag);
		}

	
	@Override 
   public void func_213281_b(CompoundNBT tag) {
		super.func_213281_b(tag);


        // Only non-empty slots are written, each tagged with its byte slot index.
        ListNBT listTag = new ListNBT();
        for (int i = 0; i < this.inventory.func_70302_i_(); i++) {
            ItemStack itemStack = this.inventory.func_70301_a(i);
            if (!itemStack.func_190926_b()) {
				CompoundNBT compoundTag = new CompoundNBT();
				compoundTag.func_74774_a("Slot", (byte)i);
				itemStack.func_77955_b(compoundTag);
                listTag.add(compoundTag);
            }
		}
		tag.func_218657_a("Items", listTag);
		
		// Energy is stored as a one-element list named "Energy" whose compound holds
		// "EnergyStored".
		CompoundNBT energyStoredTag = new CompoundNBT();
		energyStoredTag.func_74768_a("EnergyStored", energyStored);
		ListNBT energyListTag = new ListNBT();
		energyListTag.add(energyStoredTag);
		tag.func_218657_a("Energy", energyListTag);

		// The owner is written only when present, so the load path's presence check leaves an
		// unclaimed mech unclaimed.
		if (this.dataGetOwner().isPresent()) {
			tag.func_186854_a("owner", this.dataGetOwner().orElse(new UUID(0,0)));
		}
   }

   @Override
   public void func_70037_a(CompoundNBT tag) {
		super.func_70037_a(tag);

		ListNBT listTag = tag.func_150295_c("Items", 10);
		for (int i = 0; i < listTag.size(); i++) {
            CompoundNBT compoundTag = listTag.func_150305_b(i);
            // Masking with 0xFF turns the stored byte into 0..255. The bound check then drops any
            // index outside the 12 slots.
            int slot = compoundTag.func_74771_c("Slot") & 0xFF;
            if (0 <= slot && slot < this.inventory.func_70302_i_()) {
                ItemStack stack = ItemStack.func_199557_a(compoundTag);
				// Magicite in slot 10 sets the on flag and index 0. In slot 11,
				// Items.field_151072_bj sets index 1 to 1 and Items.field_151126_ay sets it to 2.
				// Nothing here resets these indices when the slots are empty.
				if (slot == getMagiciteSlot() && stack.func_77973_b() == MagitekMechs.MAGICITE_ITEM.get()) {
					this.dataSetIsOn(true);
					syncedArray.func_221477_a(0, 1);
				} else if (slot == getAddonSlot()) {
					if (stack.func_77973_b() == Items.field_151072_bj) {
						syncedArray.func_221477_a(1, 1);
					} else if (stack.func_77973_b() == Items.field_151126_ay) {
						syncedArray.func_221477_a(1, 2);
					}
				}
				this.inventory.func_70299_a(slot, stack);
            }
		}
		
		ListNBT energyListTag = tag.func_150295_c("Energy", 10);
		// Reads the first entry of the list written by func_213281_b.
		CompoundNBT energyStoredTag = energyListTag.func_150305_b(0);
		energyStored = energyStoredTag.func_74762_e("EnergyStored");

		if (tag.func_74764_b("owner")) {
			this.dataSetOwner(tag.func_186857_a("owner"));
		}
	}


   @Override
   public boolean func_230279_az_() {
       return true;
   }


	@Override
	public double func_70042_X() {
		return 1.25D;
	}

	/**
	 * After the inherited behaviour, every inventory slot is dropped at the entity's block
	 * position. The wrench removal in func_85031_j relies on this to return the contents.
	 */
	@Override
	protected void func_213337_cE() {
	   super.func_213337_cE();
	   InventoryHelper.func_180175_a(this.field_70170_p, this.func_233580_cy_(), this.inventory);
   }

	@Override
	public boolean func_213392_I()
	{
		return true;
	}

	@Override
	public boolean func_82171_bF()
	{
		return true;
	}

	@Override
	public boolean func_70648_aU()
	{
		return true;
	}

	@Override
	public boolean func_205710_ba()
	{
		return true;
	}
	

	@Override
	public void func_70098_U() {
		super.func_70098_U();
	}
	
	
}
