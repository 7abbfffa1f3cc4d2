// Stand-in for Minecraft 1.20.1's ThrownPotion: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

/** A thrown potion: it breaks on what it hits (the stand-in's potions carry no effects to splash). */
public class ThrownPotion extends ThrowableItemProjectile {
    static final EntityType<ThrownPotion> TYPE = new EntityType<>(ThrownPotion::new, MobCategory.MISC, new EntityDimensions(0.25F, 0.25F), false);

    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
    }

    public ThrownPotion(Level level, LivingEntity shooter) {
        super(TYPE, shooter, level);
    }

    @Override
    protected double gravity() {
        return 0.05;
    }
}
