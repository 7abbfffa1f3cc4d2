// Stand-in for Forge 1.20.1's IFluidBlock: this project's plain replacement, written from the mod's callers.
// The mod only tests for it with instanceof.
package net.minecraftforge.fluids;

public interface IFluidBlock {
}
