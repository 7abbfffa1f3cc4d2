// Stand-in for Minecraft 1.20.1's OverlayTexture: this project's plain replacement, written from the mod's callers.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY: packed overlay coordinates u 0, v 10 (no hurt or white flash). */
    public static final int f_118083_ = 10 << 16;

    private OverlayTexture() {
    }
}
