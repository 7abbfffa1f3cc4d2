// Stand-in for Minecraft 1.20.1's EntityAnchorArgument: this project's plain replacement, written from the mod's callers.
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
    public enum Anchor {
        FEET, EYES
    }
}
