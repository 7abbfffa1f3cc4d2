// Stand-in for Minecraft 1.20.1's Arrow: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

/** The plain arrow: may carry effects, given to what it hurts. */
public class Arrow extends AbstractArrow {
    static final EntityType<Arrow> TYPE = new EntityType<>(Arrow::new, MobCategory.MISC, new EntityDimensions(0.5F, 0.5F), false);
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, LivingEntity shooter) {
        super(TYPE, shooter, level);
    }

    /** addEffect */
    public void m_36870_(MobEffectInstance effect) {
        effects.add(effect);
    }

    @Override
    protected void doPostHurtEffects(LivingEntity target) {
        for (MobEffectInstance e : effects) {
            target.m_7292_(new MobEffectInstance(e.getEffect(), e.getDuration(), e.m_19564_()));
        }
    }
}
