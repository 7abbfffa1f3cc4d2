// Stand-in for Minecraft 1.20.1's TargetingConditions: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity.ai.targeting;

import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class TargetingConditions {
    /** DEFAULT: the combat conditions */
    public static final TargetingConditions f_26872_ = m_148352_();
    private boolean checkLineOfSight = true;

    /** forCombat */
    public static TargetingConditions m_148352_() {
        return new TargetingConditions();
    }

    /** ignoreLineOfSight */
    public TargetingConditions m_148355_() {
        checkLineOfSight = false;
        return this;
    }

    /** ignoreInvisibilityTesting (the stand-in keeps no invisibility, so nothing to ignore) */
    public TargetingConditions m_26893_() {
        return this;
    }

    /** Whether attacker may take target as an enemy */
    public boolean test(@Nullable LivingEntity attacker, LivingEntity target) {
        if (target == null || attacker == target || !target.m_6084_() || target.m_5833_()) {
            return false;
        }
        if (target instanceof Player p && p.m_7500_()) {
            return false;
        }
        if (attacker == null) {
            return true;
        }
        if (!attacker.m_6779_(target)) {
            return false;
        }
        return !checkLineOfSight || !(attacker instanceof Mob) || attacker.m_142582_(target);
    }
}
