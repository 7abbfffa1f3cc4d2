// Stand-in for Minecraft 1.20.1's Explosion: this project's plain replacement, written from the mod's callers.
// It hurts the living entities within twice its power, less with distance; it breaks no blocks.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public class Explosion {
    private final Level level;
    @Nullable
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float power;
    private final boolean fire;
    private final Level.ExplosionInteraction interaction;

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float power, boolean fire,
            Level.ExplosionInteraction interaction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
        this.fire = fire;
        this.interaction = interaction;
    }

    /** Hurts each living entity in the radius by up to four times the power. */
    public void explode() {
        double radius = power * 2.0;
        AABB box = new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius);
        for (LivingEntity e : level.m_45976_(LivingEntity.class, box)) {
            double d = Math.sqrt(e.m_20275_(x, y, z));
            if (d < radius) {
                e.m_6469_(e.m_269291_().m_269093_(this), (float) (power * 4.0 * (1.0 - d / radius)));
            }
        }
    }
}
