// Stand-in for Minecraft 1.20.1's SurfaceWaterDepthFilter: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.placement;

public record SurfaceWaterDepthFilter(int maxWaterDepth) implements PlacementModifier {
    /** forMaxDepth */
    public static SurfaceWaterDepthFilter m_191950_(int maxWaterDepth) {
        return new SurfaceWaterDepthFilter(maxWaterDepth);
    }
}
