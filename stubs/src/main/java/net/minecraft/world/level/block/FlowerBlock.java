// Stand-in for Minecraft 1.20.1's FlowerBlock: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block;

import net.minecraft.world.effect.MobEffect;

public class FlowerBlock extends Block {
    private final MobEffect effect;
    private final int effectDuration;

    /** The effect (and its duration) that a stew made of this flower gives. */
    public FlowerBlock(MobEffect effect, int effectDuration, Properties properties) {
        super(properties);
        this.effect = effect;
        this.effectDuration = effectDuration;
    }
}
