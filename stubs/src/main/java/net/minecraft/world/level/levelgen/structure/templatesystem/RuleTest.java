// Stand-in for Minecraft 1.20.1's RuleTest: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.structure.templatesystem;

/** Which existing block an ore target may replace. */
public interface RuleTest {
}
