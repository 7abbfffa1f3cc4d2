// Stand-in for Minecraft 1.20.1's CubeListBuilder: this project's plain replacement, written from the mod's callers.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

/** Collects a part's boxes, each with the texture offset set before it. */
public class CubeListBuilder {
    private final List<float[]> cubes = new ArrayList<>();
    private int texU;
    private int texV;

    /** create */
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    /** texOffs */
    public CubeListBuilder m_171514_(int u, int v) {
        texU = u;
        texV = v;
        return this;
    }

    /** addBox */
    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
        cubes.add(new float[] {texU, texV, x, y, z, width, height, depth});
        return this;
    }

    List<float[]> cubes() {
        return List.copyOf(cubes);
    }
}
