// Stand-in for Minecraft 1.20.1's Level: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level;

public abstract class Level {
    private final GameRules gameRules = new GameRules();

    /** getGameRules */
    public GameRules m_46469_() {
        return gameRules;
    }
}
