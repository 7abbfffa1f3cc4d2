// Stand-in for Minecraft 1.20.1's BlockPos: this project's plain replacement, written from the mod's callers.
// An immutable block position.
package net.minecraft.core;

/**
 * Every directional helper funnels through m_5484_, which scales the direction's unit normal by n
 * and passes it to m_7918_; that returns this same instance when all three offsets are zero,
 * otherwise a new position.
 */
public class BlockPos extends Vec3i {
    /** ZERO */
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(Vec3i v) {
        this(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    /** offset */
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    /** relative(direction, n) */
    public BlockPos m_5484_(Direction d, int n) {
        return m_7918_(d.normal.m_123341_() * n, d.normal.m_123342_() * n, d.normal.m_123343_() * n);
    }

    /** relative(direction) */
    public BlockPos m_121945_(Direction d) {
        return m_5484_(d, 1);
    }

    /** above */
    public BlockPos m_7494_() {
        return m_6630_(1);
    }

    /** above(n) */
    public BlockPos m_6630_(int n) {
        return m_7918_(0, n, 0);
    }

    /** below */
    public BlockPos m_7495_() {
        return m_6625_(1);
    }

    /** below(n) */
    public BlockPos m_6625_(int n) {
        return m_7918_(0, -n, 0);
    }

    /** north */
    public BlockPos m_122012_() {
        return m_122013_(1);
    }

    /** north(n) */
    public BlockPos m_122013_(int n) {
        return m_5484_(Direction.NORTH, n);
    }

    /** south */
    public BlockPos m_122019_() {
        return m_122020_(1);
    }

    /** south(n) */
    public BlockPos m_122020_(int n) {
        return m_5484_(Direction.SOUTH, n);
    }

    /** west */
    public BlockPos m_122024_() {
        return m_122025_(1);
    }

    /** west(n) */
    public BlockPos m_122025_(int n) {
        return m_5484_(Direction.WEST, n);
    }

    /** east */
    public BlockPos m_122029_() {
        return m_122030_(1);
    }

    /** east(n) */
    public BlockPos m_122030_(int n) {
        return m_5484_(Direction.EAST, n);
    }
}
