// Stand-in for Minecraft 1.20.1's VerticalAnchor: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen;

/** A height: value itself when absolute, else value above the world's bottom. */
public record VerticalAnchor(boolean aboveBottom, int value) {
    /** absolute */
    public static VerticalAnchor m_158922_(int y) {
        return new VerticalAnchor(false, y);
    }

    /** aboveBottom */
    public static VerticalAnchor m_158930_(int offset) {
        return new VerticalAnchor(true, offset);
    }
}
