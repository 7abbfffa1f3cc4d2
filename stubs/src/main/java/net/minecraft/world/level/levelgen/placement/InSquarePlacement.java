// Stand-in for Minecraft 1.20.1's InSquarePlacement: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.placement;

public final class InSquarePlacement implements PlacementModifier {
    private static final InSquarePlacement INSTANCE = new InSquarePlacement();

    /** spread */
    public static InSquarePlacement m_191715_() {
        return INSTANCE;
    }
}
