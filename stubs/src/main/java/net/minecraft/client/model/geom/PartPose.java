// Stand-in for Minecraft 1.20.1's PartPose: this project's plain replacement, written from the mod's callers.
package net.minecraft.client.model.geom;

/** Where a part's pivot sits relative to its parent. */
public class PartPose {
    /** ZERO */
    public static final PartPose f_171404_ = new PartPose(0.0F, 0.0F, 0.0F);

    private final float x;
    private final float y;
    private final float z;

    private PartPose(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** offset */
    public static PartPose m_171419_(float x, float y, float z) {
        return new PartPose(x, y, z);
    }
}
