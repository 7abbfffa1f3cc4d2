// Stand-in for Minecraft 1.20.1's BooleanProperty: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class BooleanProperty extends Property<Boolean> {
    /** false by default */
    public BooleanProperty(String name) {
        super(name, List.of(false, true));
    }

    /** create */
    public static BooleanProperty m_61465_(String name) {
        return new BooleanProperty(name);
    }
}
