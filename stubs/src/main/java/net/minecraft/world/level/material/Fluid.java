// Stand-in for Minecraft 1.20.1's Fluid: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.TagKey;

public class Fluid {
    private final Set<TagKey<Fluid>> tags;
    private final FluidState defaultState = new FluidState(this);

    public Fluid(Set<TagKey<Fluid>> tags) {
        this.tags = Set.copyOf(tags);
    }

    /** defaultFluidState */
    public FluidState m_76145_() {
        return defaultState;
    }

    public boolean hasTag(TagKey<Fluid> tag) {
        return tags.contains(tag);
    }
}
