// Stand-in for Minecraft 1.20.1's RenderType: this project's plain replacement, written from the mod's callers.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** How a model is drawn: a kind and the texture it reads. */
public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    /** entityCutoutNoCull */
    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    /** entityTranslucent */
    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture);
    }
}
