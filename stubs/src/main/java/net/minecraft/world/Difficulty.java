// Stand-in for Minecraft 1.20.1's Difficulty: this project's plain replacement, written from the mod's callers.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    /** getId: 0 for peaceful up to 3 for hard */
    public int m_19028_() {
        return ordinal();
    }
}
