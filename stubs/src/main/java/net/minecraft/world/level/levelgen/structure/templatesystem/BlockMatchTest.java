// Stand-in for Minecraft 1.20.1's BlockMatchTest: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.block.Block;

/** Accepts exactly one block. */
public record BlockMatchTest(Block block) implements RuleTest {
}
