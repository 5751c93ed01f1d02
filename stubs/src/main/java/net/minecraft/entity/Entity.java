// Stand-in for Minecraft's Entity (not the real thing): position, rotation, motion, riders,
// synced data and saving; moves stop at blocks with a collision shape.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final EntityType<?> type;
    private int entityId = NEXT_ID.incrementAndGet();
    private UUID uniqueId = UUID.randomUUID();
    public World field_70170_p;
    private double posX, posY, posZ;
    private Vector3d motion = Vector3d.field_186680_a;
    public float field_70177_z;
    public float field_70125_A;
    public float field_70126_B;
    public float field_70138_W = 0.6F;
    public boolean field_70158_ak;
    public boolean field_70122_E;
    public boolean field_70128_L;
    public int field_70173_aa;
    private boolean sneaking;
    private ITextComponent customName;
    protected final EntityDataManager field_70180_af;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity ridingEntity;

    public Entity(EntityType<?> type, World world) {
        this.type = type;
        this.field_70170_p = world;
        this.field_70180_af = new EntityDataManager(this);
        this.func_70088_a();
    }

    protected abstract void func_70088_a();

    protected abstract void func_70037_a(CompoundNBT tag);

    protected abstract void func_213281_b(CompoundNBT tag);

    public EntityType<?> func_200600_R() {
        return type;
    }

    public EntityDataManager func_184212_Q() {
        return field_70180_af;
    }

    public int func_145782_y() {
        return entityId;
    }

    public void func_145769_d(int id) {
        this.entityId = id;
    }

    public UUID func_110124_au() {
        return uniqueId;
    }

    public void func_184221_a(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String func_189512_bd() {
        return uniqueId.toString();
    }

    public double func_226277_ct_() {
        return posX;
    }

    public double func_226278_cu_() {
        return posY;
    }

    public double func_226281_cx_() {
        return posZ;
    }

    public Vector3d func_213303_ch() {
        return new Vector3d(posX, posY, posZ);
    }

    public BlockPos func_233580_cy_() {
        return new BlockPos(posX, posY, posZ);
    }

    public void func_70107_b(double x, double y, double z) {
        posX = x;
        posY = y;
        posZ = z;
    }

    public Vector3d func_213322_ci() {
        return motion;
    }

    public void func_213317_d(Vector3d motion) {
        this.motion = motion;
    }

    public AxisAlignedBB func_174813_aQ() {
        double half = type.width / 2;
        return new AxisAlignedBB(posX - half, posY, posZ - half, posX + half, posY + type.height, posZ + half);
    }

    /**
     * Ignores partialTicks and returns the current pitch; Minecraft's version blends the previous
     * and current pitch.
     */
    public float func_195050_f(float partialTicks) {
        return field_70125_A;
    }

    public float func_70079_am() {
        return 0.0F;
    }

    public void func_70101_b(float yaw, float pitch) {
        field_70177_z = yaw % 360.0F;
        field_70125_A = pitch % 360.0F;
    }

    public Vector3d func_70676_i(float partialTicks) {
        double pitch = Math.toRadians(field_70125_A), yaw = Math.toRadians(-field_70177_z);
        return new Vector3d(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public boolean func_225608_bj_() {
        return sneaking;
    }

    public void func_226284_e_(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean func_70089_S() {
        return !field_70128_L;
    }

    public void func_70106_y() {
        field_70128_L = true;
        func_184226_ay();
        func_184210_p();
    }

    public void func_70071_h_() {
        field_70173_aa++;
    }

    public void func_70098_U() {
        func_213317_d(Vector3d.field_186680_a);
        func_70071_h_();
        if (ridingEntity != null) {
            ridingEntity.func_184232_k(this);
        }
    }

    /** Places a rider on this vehicle. */
    public void func_184232_k(Entity passenger) {
        passenger.func_70107_b(posX, posY + func_70042_X(), posZ);
    }

    public double func_70042_X() {
        return type.height * 0.75D;
    }

    // riders
    public List<Entity> func_184188_bt() {
        return passengers;
    }

    @Nullable
    public Entity func_184179_bs() {
        return null;
    }

    public boolean func_184207_aI() {
        return !passengers.isEmpty();
    }

    public boolean func_184196_w(Entity entity) {
        return passengers.contains(entity);
    }

    @Nullable
    public Entity func_184187_bx() {
        return ridingEntity;
    }

    /**
     * Always accepts the vehicle and returns true; Minecraft's startRiding can refuse and return
     * false, for example when the vehicle will not take this passenger.
     */
    public boolean func_184220_m(Entity vehicle) {
        if (ridingEntity != null) {
            func_184210_p();
        }
        ridingEntity = vehicle;
        vehicle.passengers.add(this);
        vehicle.func_184232_k(this);
        return true;
    }

    public void func_184210_p() {
        if (ridingEntity != null) {
            Entity vehicle = ridingEntity;
            ridingEntity = null;
            vehicle.passengers.remove(this);
            if (this instanceof LivingEntity) {
                Vector3d spot = vehicle.func_230268_c_((LivingEntity) this);
                func_70107_b(spot.field_72450_a, spot.field_72448_b, spot.field_72449_c);
            }
        }
    }

    public void func_184226_ay() {
        for (Entity passenger : new ArrayList<>(passengers)) {
            passenger.func_184210_p();
        }
    }

    public Vector3d func_230268_c_(LivingEntity passenger) {
        return new Vector3d(posX, func_174813_aQ().field_72337_e, posZ);
    }

    public boolean func_184186_bw() {
        Entity pilot = func_184179_bs();
        return pilot instanceof PlayerEntity ? ((PlayerEntity) pilot).func_175144_cb() : !field_70170_p.field_72995_K;
    }

    // interaction
    public ActionResultType func_184230_a(PlayerEntity player, Hand hand) {
        return ActionResultType.PASS;
    }

    public boolean func_85031_j(Entity attacker) {
        return false;
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    public boolean func_230279_az_() {
        return false;
    }

    public float func_70111_Y() {
        return 0.0F;
    }

    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
    }

    // names
    public boolean func_145818_k_() {
        return customName != null;
    }

    public void func_200203_b(@Nullable ITextComponent name) {
        this.customName = name;
    }

    public ITextComponent func_145748_c_() {
        return customName != null ? customName : new TranslationTextComponent(type.func_210760_d());
    }

    /** Moves by the vector, axis by axis, stopping at blocks with a collision shape. */
    public void func_213315_a(MoverType type, Vector3d move) {
        double dy = clip(move.field_72448_b, 1);
        posY += dy;
        posX += clip(move.field_72450_a, 0);
        posZ += clip(move.field_72449_c, 2);
        field_70122_E = move.field_72448_b < 0 && dy != move.field_72448_b;
    }

    /**
     * Advances in steps of at most 0.05 and returns the last free step, so a move can stop up to
     * 0.05 short of a block, where Minecraft's collision stops flush against the block's shape.
     */
    private double clip(double d, int axis) {
        if (d == 0) {
            return 0;
        }
        AxisAlignedBB box = func_174813_aQ();
        double step = Math.signum(d) * Math.min(Math.abs(d), 0.05);
        double done = 0;
        while (Math.abs(done) < Math.abs(d)) {
            double next = Math.abs(done + step) > Math.abs(d) ? d : done + step;
            AxisAlignedBB moved = box.func_72317_d(axis == 0 ? next : 0, axis == 1 ? next : 0, axis == 2 ? next : 0);
            if (field_70170_p.collides(moved)) {
                return done;
            }
            done = next;
        }
        return d;
    }

    // saving
    public CompoundNBT func_189511_e(CompoundNBT tag) {
        tag.func_74778_a("id", type.getRegistryName().toString());
        tag.func_186854_a("UUID", uniqueId);
        tag.func_74778_a("Pos", posX + "," + posY + "," + posZ);
        tag.func_74778_a("Rotation", field_70177_z + "," + field_70125_A);
        if (customName != null) {
            tag.func_74778_a("CustomName", customName.getString());
        }
        func_213281_b(tag);
        return tag;
    }

    public void func_70020_e(CompoundNBT tag) {
        if (tag.func_74764_b("UUID")) {
            uniqueId = tag.func_186857_a("UUID");
        }
        if (tag.func_74764_b("Pos")) {
            String[] p = tag.func_74779_i("Pos").split(",");
            func_70107_b(Double.parseDouble(p[0]), Double.parseDouble(p[1]), Double.parseDouble(p[2]));
        }
        if (tag.func_74764_b("Rotation")) {
            String[] r = tag.func_74779_i("Rotation").split(",");
            func_70101_b(Float.parseFloat(r[0]), Float.parseFloat(r[1]));
        }
        if (tag.func_74764_b("CustomName")) {
            customName = new StringTextComponent(tag.func_74779_i("CustomName"));
        }
        func_70037_a(tag);
    }
}
