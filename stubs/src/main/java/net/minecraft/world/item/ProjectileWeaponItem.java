// Stand-in for Minecraft 1.20.1's ProjectileWeaponItem: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

/** A weapon that shoots projectiles (Mob.m_5886_ canFireProjectileWeapon takes one). */
public abstract class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Item.Properties properties) {
        super(properties);
    }
}
