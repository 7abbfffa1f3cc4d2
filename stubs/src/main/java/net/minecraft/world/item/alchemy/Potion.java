// Stand-in for Minecraft 1.20.1's Potion: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item.alchemy;

/** A named potion kind. */
public class Potion {
    private final String name;

    public Potion(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
