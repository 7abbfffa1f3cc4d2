// Stand-in for Minecraft 1.20.1's ProjectileUtil: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    /** getMobArrow: a plain arrow from the shooter (the stack and power do not change it) */
    public static AbstractArrow m_37300_(LivingEntity shooter, ItemStack arrowStack, float power) {
        return new Arrow(shooter.m_9236_(), shooter);
    }

    /** Forge: the main hand if its item passes the test, else the off hand */
    public static InteractionHand getWeaponHoldingHand(LivingEntity shooter, Predicate<Item> weapon) {
        return weapon.test(shooter.m_21205_().m_41720_()) ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
    }
}
