// Stand-in for Minecraft 1.20.1's Property: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** A named block state property; its first value is the default. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public String getName() {
        return name;
    }

    public List<T> getPossibleValues() {
        return values;
    }

    @Override
    public String toString() {
        return name;
    }
}
