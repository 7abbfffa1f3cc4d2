// Stand-in for Minecraft 1.20.1's PoseStack: this project's plain replacement, written from the mod's callers.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix4f;

/** A stack of transforms; scale and translate act on the top one. */
public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>(List.of(new Matrix4f()));

    /** translate */
    public void m_85837_(double x, double y, double z) {
        poses.getLast().translate((float) x, (float) y, (float) z);
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        poses.getLast().scale(x, y, z);
    }

    /** pushPose: a copy of the top transform goes on top. */
    public void m_85836_() {
        poses.addLast(new Matrix4f(poses.getLast()));
    }

    /** popPose */
    public void m_85849_() {
        poses.removeLast();
    }
}
