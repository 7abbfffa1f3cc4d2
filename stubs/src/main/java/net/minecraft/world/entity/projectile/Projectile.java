// Stand-in for Minecraft 1.20.1's Projectile: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity.projectile;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * A flying thing with an owner. Each tick it moves by its motion (slowed and pulled down by its gravity); the
 * first living entity (not its owner, nor one riding with it) or non-air block on the way is hit.
 */
public abstract class Projectile extends Entity {
    @Nullable
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** Starts at the shooter's eyes, owned by it. */
    protected Projectile(EntityType<? extends Projectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        owner = shooter;
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
    }

    @Nullable
    public Entity getOwner() {
        return owner;
    }

    public void setOwner(@Nullable Entity owner) {
        this.owner = owner;
    }

    /** shoot: motion along (x, y, z) at the velocity, spread at random by the inaccuracy */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_();
        double spread = 0.01 * inaccuracy;
        Vec3 v = dir.m_82520_(f_19796_.m_188583_() * spread, f_19796_.m_188583_() * spread, f_19796_.m_188583_() * spread)
                .m_82490_(velocity);
        m_20256_(v);
        m_146922_((float) Math.toDegrees(Math.atan2(v.f_82481_, v.f_82479_)) - 90F);
        m_146926_((float) -Math.toDegrees(Math.atan2(v.f_82480_, Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_))));
    }

    /** The downward pull each tick. */
    protected double gravity() {
        return 0.03;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_213877_() || m_9236_().m_5776_()) {
            return;
        }
        Vec3 from = m_20182_();
        Vec3 m = m_20184_();
        Vec3 to = from.m_82549_(m);
        AABB sweep = new AABB(from.f_82479_, from.f_82480_, from.f_82481_, to.f_82479_, to.f_82480_, to.f_82481_).m_82400_(0.3);
        List<LivingEntity> hits = m_9236_().m_6443_(LivingEntity.class, sweep, e -> e.m_6084_() && !e.m_5833_() && !ridesWithOwner(e));
        LivingEntity target = null;
        for (LivingEntity e : hits) {
            if (target == null || e.m_20238_(from) < target.m_20238_(from)) {
                target = e;
            }
        }
        if (target != null) {
            m_6034_(target.m_20185_(), target.m_20227_(0.5), target.m_20189_());
            onHitEntity(target);
            return;
        }
        int steps = (int) Math.ceil(m.m_82553_() * 2) + 1;
        for (int i = 1; i <= steps; i++) {
            Vec3 p = from.m_82549_(m.m_82490_((double) i / steps));
            BlockPos pos = new BlockPos((int) Math.floor(p.f_82479_), (int) Math.floor(p.f_82480_), (int) Math.floor(p.f_82481_));
            if (!m_9236_().m_8055_(pos).m_60795_()) {
                m_20219_(p);
                onHitBlock(pos);
                return;
            }
        }
        m_20219_(to);
        m_20256_(m.m_82490_(0.99).m_82520_(0, -gravity(), 0));
    }

    private boolean ridesWithOwner(Entity e) {
        return owner != null && (e == owner || root(e) == root(owner));
    }

    private static Entity root(Entity e) {
        while (e.m_20202_() != null) {
            e = e.m_20202_();
        }
        return e;
    }

    /** A living entity was hit: removed by default. */
    protected void onHitEntity(LivingEntity target) {
        m_142687_(RemovalReason.DISCARDED);
    }

    /** A block was hit: removed by default. */
    protected void onHitBlock(BlockPos pos) {
        m_142687_(RemovalReason.DISCARDED);
    }
}
