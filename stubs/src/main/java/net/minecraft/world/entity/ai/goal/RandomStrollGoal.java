// Stand-in for Minecraft 1.20.1's RandomStrollGoal: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;

/** Now and then (one chance in interval) walks to a random spot within 10 blocks. */
public class RandomStrollGoal extends Goal {
    /** mob */
    protected final PathfinderMob f_25725_;
    private final double speed;
    private final int interval;
    private double x;
    private double y;
    private double z;

    public RandomStrollGoal(PathfinderMob mob, double speed, int interval) {
        this.f_25725_ = mob;
        this.speed = speed;
        this.interval = interval;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        RandomSource r = f_25725_.m_217043_();
        if (r.m_188503_(Math.max(1, interval)) != 0) {
            return false;
        }
        x = f_25725_.m_20185_() + r.m_188503_(21) - 10;
        y = f_25725_.m_20186_();
        z = f_25725_.m_20189_() + r.m_188503_(21) - 10;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return !f_25725_.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        f_25725_.m_21573_().m_26519_(x, y, z, speed);
    }

    @Override
    public void m_8041_() {
        f_25725_.m_21573_().m_26573_();
    }
}
