package brarevan.mtmechs;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;

/**
 * Entity ray trace that also runs on the server (the game's own one is client-only).
 */
public final class ServerEntityRayTraceResult {

    private ServerEntityRayTraceResult() {
    }

    /**
     * Of the entities in box other than the shooter that pass filter, returns the one whose
     * bounding box the segment start..end enters nearest to start, no farther than distance. An
     * entity whose box holds start counts at distance 0. Null when there is none.
     */
    @Nullable
    public static EntityRayTraceResult raycast(Entity shooter, Vector3d start, Vector3d end, AxisAlignedBB box, Predicate<Entity> filter, double distance) {
        double best = distance * distance;
        Entity hitEntity = null;
        Vector3d hitVec = null;
        for (Entity entity : shooter.field_70170_p.func_175674_a(shooter, box, filter)) {
            AxisAlignedBB entityBox = entity.func_174813_aQ().func_186662_g(entity.func_70111_Y());
            Optional<Vector3d> hit = entityBox.func_72318_a(start) ? Optional.of(start) : entityBox.func_216365_b(start, end);
            if (hit.isPresent()) {
                double dist = start.func_72436_e(hit.get());
                // The first entity at the best distance keeps it.
                if (dist < best || (hitEntity == null && dist <= best)) {
                    hitEntity = entity;
                    hitVec = hit.get();
                    best = dist;
                }
            }
        }
        return hitEntity == null ? null : new EntityRayTraceResult(hitEntity, hitVec);
    }
}
