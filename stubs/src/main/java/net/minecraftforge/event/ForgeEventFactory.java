// Stand-in for Forge 1.20.1's ForgeEventFactory: this project's plain replacement, written from the mod's callers.
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class ForgeEventFactory {
    /** Whether the entity may grief: the level's mobGriefing rule. */
    public static boolean getMobGriefingEvent(Level level, Entity entity) {
        return level.m_46469_().m_46207_(GameRules.MOB_GRIEFING);
    }
}
