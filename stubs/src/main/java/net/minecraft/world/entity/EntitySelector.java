// Stand-in for Minecraft 1.20.1's EntitySelector: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity;

import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;

public final class EntitySelector {
    /** Anything but a player in creative or spectator mode (null passes). */
    public static final Predicate<Entity> f_20406_ = e -> !(e instanceof Player p) || !p.m_5833_() && !p.m_7500_();
    /** Anything but a spectator. */
    public static final Predicate<Entity> f_20408_ = e -> !e.m_5833_();

    private EntitySelector() {
    }
}
