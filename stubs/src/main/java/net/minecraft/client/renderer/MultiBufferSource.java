// Stand-in for Minecraft 1.20.1's MultiBufferSource: this project's plain replacement, written from the mod's callers.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    /** getBuffer: where vertices of that render type go. */
    VertexConsumer m_6299_(RenderType renderType);
}
