// Stand-in for Minecraft 1.20.1's LookControl: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity.ai.control;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Turns a mob's head (and pitch) toward what it was told to look at, each AI step, within the given speeds. */
public class LookControl {
    private final Mob mob;
    @Nullable
    private Entity wanted;
    private float yMaxRotSpeed;
    private float xMaxRotAngle;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /** setLookAt: an entity's eyes */
    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        this.wanted = entity;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
    }

    /** One step toward the wanted entity; it is then forgotten until told again. */
    public void tick() {
        if (wanted == null) {
            return;
        }
        double dx = wanted.m_20185_() - mob.m_20185_();
        double dy = wanted.m_20188_() - mob.m_20188_();
        double dz = wanted.m_20189_() - mob.m_20189_();
        float yRot = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90F;
        float xRot = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        mob.yHeadRot = rotateTowards(mob.yHeadRot, yRot, yMaxRotSpeed);
        mob.m_146926_(rotateTowards(mob.getXRot(), xRot, xMaxRotAngle));
        wanted = null;
    }

    /** The angle from one toward another, by at most max degrees the short way round. */
    public static float rotateTowards(float from, float to, float max) {
        float d = ((to - from) % 360F + 540F) % 360F - 180F;
        return from + Math.max(-max, Math.min(max, d));
    }
}
