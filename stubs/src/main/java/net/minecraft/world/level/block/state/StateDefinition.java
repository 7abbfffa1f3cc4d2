// Stand-in for Minecraft 1.20.1's StateDefinition: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.state.properties.Property;

/** The state properties a block owns; here any property can be set on any state, so nothing is kept. */
public class StateDefinition<O, S> {

    /** What a block fills in createBlockStateDefinition (m_7926_). */
    public static class Builder<O, S> {
        public Builder(O owner) {
        }

        /** add */
        public Builder<O, S> m_61104_(Property<?>... added) {
            return this;
        }
    }
}
