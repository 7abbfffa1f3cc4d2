// Stand-in for Minecraft 1.20.1's Fluids: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.FluidTags;

public class Fluids {
    /** EMPTY */
    public static final Fluid f_76191_ = new Fluid(Set.of());
    /** Lava, the fluid of the lava block, in the lava tag. */
    public static final Fluid LAVA = new Fluid(Set.of(FluidTags.f_13132_));
}
