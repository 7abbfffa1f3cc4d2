// Stand-in for Minecraft 1.20.1's Direction: this project's plain replacement, written from the mod's callers.
// Yaw in degrees: SOUTH 0, WEST 90, NORTH 180, EAST 270 (the facing of an entity's look vector).
package net.minecraft.core;

import net.minecraft.util.RandomSource;

public enum Direction {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    private static final Direction[] BY_YAW = {SOUTH, WEST, NORTH, EAST};
    final Vec3i normal;
    private final int yawIndex;

    Direction(int x, int y, int z, int yawIndex) {
        this.normal = new Vec3i(x, y, z);
        this.yawIndex = yawIndex;
    }

    /** toYRot: 0 for UP and DOWN. */
    public float m_122435_() {
        return yawIndex < 0 ? 0.0F : yawIndex * 90.0F;
    }

    /** fromYRot: the horizontal direction nearest to the yaw. */
    public static Direction m_122364_(double yaw) {
        return BY_YAW[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
    }

    /** getRandom */
    public static Direction m_235672_(RandomSource random) {
        return values()[random.m_188503_(values().length)];
    }
}
