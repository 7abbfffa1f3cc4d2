// Stand-in for Minecraft 1.20.1's AreaEffectCloud: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * A lingering cloud: its radius changes by radiusPerTick each tick, every 5 ticks it gives its effects to the
 * living entities within the radius, and it is gone after its duration (or when the radius reaches 0).
 */
public class AreaEffectCloud extends Entity {
    static final EntityType<AreaEffectCloud> TYPE = new EntityType<>(AreaEffectCloud::new, MobCategory.MISC, new EntityDimensions(6.0F, 0.5F), false);
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private float radius = 3.0F;
    private float radiusPerTick;
    private int duration = 600;
    private int age;
    @Nullable
    private LivingEntity owner;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
    }

    public AreaEffectCloud(Level level, double x, double y, double z) {
        this(TYPE, level);
        m_6034_(x, y, z);
    }

    /** setOwner */
    public void m_19718_(@Nullable LivingEntity owner) {
        this.owner = owner;
    }

    @Nullable
    public LivingEntity getOwner() {
        return owner;
    }

    /** setParticle: particles do nothing */
    public void m_19724_(ParticleOptions particle) {
    }

    /** setRadius */
    public void m_19712_(float radius) {
        this.radius = radius;
    }

    /** getRadius */
    public float m_19743_() {
        return radius;
    }

    /** setDuration */
    public void m_19734_(int duration) {
        this.duration = duration;
    }

    /** getDuration */
    public int m_19748_() {
        return duration;
    }

    /** setRadiusPerTick */
    public void m_19738_(float radiusPerTick) {
        this.radiusPerTick = radiusPerTick;
    }

    /** addEffect */
    public void m_19716_(MobEffectInstance effect) {
        effects.add(effect);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_213877_() || m_9236_().m_5776_()) {
            return;
        }
        radius += radiusPerTick;
        if (++age >= duration || radius <= 0) {
            m_142687_(RemovalReason.DISCARDED);
            return;
        }
        if (age % 5 != 0) {
            return;
        }
        double x = m_20185_();
        double y = m_20186_();
        double z = m_20189_();
        AABB box = new AABB(x - radius, y - 0.5, z - radius, x + radius, y + 3.0, z + radius);
        for (LivingEntity e : m_9236_().m_6443_(LivingEntity.class, box, LivingEntity::m_6084_)) {
            double dx = e.m_20185_() - x;
            double dz = e.m_20189_() - z;
            if (dx * dx + dz * dz <= radius * radius) {
                for (MobEffectInstance ef : effects) {
                    e.m_7292_(new MobEffectInstance(ef.getEffect(), ef.getDuration(), ef.m_19564_()));
                }
            }
        }
    }
}
