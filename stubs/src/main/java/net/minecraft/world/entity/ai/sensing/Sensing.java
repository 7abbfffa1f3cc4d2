// Stand-in for Minecraft 1.20.1's Sensing: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    /** hasLineOfSight: the mob's own check */
    public boolean m_148306_(Entity entity) {
        return mob.m_142582_(entity);
    }
}
