// Stand-in for Minecraft 1.20.1's PathNavigation: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/** No pathfinding: a path is its target block, and each tick the mob is set moving straight at it. */
public abstract class PathNavigation {
    protected final Mob mob;
    @Nullable
    private Path path;
    private double speed;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
    }

    /** createPath to a block */
    @Nullable
    public Path m_7864_(BlockPos pos, int accuracy) {
        return pos == null ? null : new Path(pos, accuracy);
    }

    /** createPath to a point */
    @Nullable
    public final Path m_26524_(double x, double y, double z, int accuracy) {
        return m_7864_(new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)), accuracy);
    }

    /** createPath to an entity */
    @Nullable
    public Path m_6570_(Entity entity, int accuracy) {
        return m_7864_(entity.m_20183_(), accuracy);
    }

    /** moveTo a point */
    public boolean m_26519_(double x, double y, double z, double speed) {
        return m_26536_(m_26524_(x, y, z, 1), speed);
    }

    /** moveTo an entity */
    public boolean m_5624_(Entity entity, double speed) {
        return m_26536_(m_6570_(entity, 1), speed);
    }

    /** moveTo along a path; false when there is none */
    public boolean m_26536_(@Nullable Path path, double speed) {
        if (path == null || path.isDone()) {
            this.path = null;
            return false;
        }
        this.path = path;
        this.speed = speed;
        return true;
    }

    /** isDone */
    public boolean m_26571_() {
        return path == null || path.isDone();
    }

    /** stop */
    public void m_26573_() {
        path = null;
    }

    /**
     * One step: sets the mob's horizontal motion toward the target, or finishes the path there. A mob that a
     * player steers is moved by its rider's input instead.
     */
    public void tick() {
        if (m_26571_() || mob.m_6688_() instanceof Player) {
            return;
        }
        BlockPos t = path.getTarget();
        double dx = t.m_123341_() + 0.5 - mob.m_20185_();
        double dz = t.m_123343_() + 0.5 - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        Vec3 motion = mob.m_20184_();
        if (dist <= Math.max(1, path.getAccuracy())) {
            path.setDone();
            path = null;
            mob.m_20256_(new Vec3(0, motion.f_82480_, 0));
            return;
        }
        double step = Math.min(dist, speed * mob.m_21133_(Attributes.f_22279_));
        mob.m_20256_(new Vec3(dx / dist * step, motion.f_82480_, dz / dist * step));
        mob.m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90F);
    }
}
