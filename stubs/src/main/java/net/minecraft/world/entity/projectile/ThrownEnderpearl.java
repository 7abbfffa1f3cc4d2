// Stand-in for Minecraft 1.20.1's ThrownEnderpearl: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

/** A thrown ender pearl: where it lands, its owner is teleported. */
public class ThrownEnderpearl extends ThrowableItemProjectile {
    static final EntityType<ThrownEnderpearl> TYPE = new EntityType<>(ThrownEnderpearl::new, MobCategory.MISC, new EntityDimensions(0.25F, 0.25F), false);

    public ThrownEnderpearl(EntityType<? extends ThrownEnderpearl> type, Level level) {
        super(type, level);
    }

    public ThrownEnderpearl(Level level, LivingEntity shooter) {
        super(TYPE, shooter, level);
    }

    @Override
    protected void onHitEntity(LivingEntity target) {
        land();
        super.onHitEntity(target);
    }

    @Override
    protected void onHitBlock(BlockPos pos) {
        land();
        super.onHitBlock(pos);
    }

    /**
     * Unlike the game, which also clears the fall distance and deals 5 fall damage to a player
     * owner, this only dismounts and teleports.
     */
    private void land() {
        Entity owner = getOwner();
        if (owner != null && owner.m_6084_() && owner.m_9236_() == m_9236_()) {
            owner.m_8127_();
            owner.m_6021_(m_20185_(), m_20186_(), m_20189_());
        }
    }
}
