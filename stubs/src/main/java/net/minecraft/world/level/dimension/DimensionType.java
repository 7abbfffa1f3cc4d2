// Stand-in for Minecraft 1.20.1's DimensionType: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.dimension;

import java.util.OptionalLong;

/** f_63856_: hasCeiling */
public record DimensionType(OptionalLong fixedTime, boolean f_63856_) {
    /** hasFixedTime */
    public boolean m_63967_() {
        return fixedTime.isPresent();
    }
}
