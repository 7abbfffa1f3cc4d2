// Stand-in for Minecraft 1.20.1's MobEffect: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.effect;

/** An effect kind, known by its name. Effects are held and timed here; they act on nothing. */
public class MobEffect {
    private final String name;

    public MobEffect(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
