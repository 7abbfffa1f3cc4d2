// Stand-in for Minecraft 1.20.1's TagMatchTest: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/** Accepts any block in the tag. */
public record TagMatchTest(TagKey<Block> tag) implements RuleTest {
}
