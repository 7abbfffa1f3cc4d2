// Stand-in for Minecraft 1.20.1's CountPlacement: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.placement;

public record CountPlacement(int count) implements PlacementModifier {
    /** of */
    public static CountPlacement m_191628_(int count) {
        return new CountPlacement(count);
    }
}
