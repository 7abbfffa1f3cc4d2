// Stand-in for Minecraft 1.20.1's HeightRangePlacement: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.levelgen.VerticalAnchor;

/** Heights between two anchors, spread as a triangle (trapezoid) peaking in the middle. */
public record HeightRangePlacement(VerticalAnchor min, VerticalAnchor max) implements PlacementModifier {
    /** triangle */
    public static HeightRangePlacement m_191692_(VerticalAnchor min, VerticalAnchor max) {
        return new HeightRangePlacement(min, max);
    }
}
