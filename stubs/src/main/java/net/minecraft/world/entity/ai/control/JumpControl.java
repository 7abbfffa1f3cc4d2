// Stand-in for Minecraft 1.20.1's JumpControl: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** A jump asked for is made on the next AI step, if the mob stands on the ground. */
public class JumpControl {
    private final Mob mob;
    private boolean jump;

    public JumpControl(Mob mob) {
        this.mob = mob;
    }

    /** jump */
    public void m_24901_() {
        jump = true;
    }

    /** Jumps (0.42 up) when asked and on the ground. */
    public void tick() {
        if (jump && mob.m_20096_()) {
            Vec3 m = mob.m_20184_();
            mob.m_20334_(m.f_82479_, 0.42, m.f_82481_);
        }
        jump = false;
    }
}
