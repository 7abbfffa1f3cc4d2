// Stand-in for Minecraft 1.20.1's ModelLayers: this project's plain replacement, written from the mod's callers.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/** Vanilla's layer locations; EntityModelSet holds a definition for each. */
public class ModelLayers {
    /** ZOMBIE */
    public static final ModelLayerLocation f_171223_ = new ModelLayerLocation(new ResourceLocation("zombie"), "main");
    /** ZOMBIE_INNER_ARMOR */
    public static final ModelLayerLocation f_171226_ = new ModelLayerLocation(new ResourceLocation("zombie"), "inner_armor");
    /** ZOMBIE_OUTER_ARMOR */
    public static final ModelLayerLocation f_171227_ = new ModelLayerLocation(new ResourceLocation("zombie"), "outer_armor");

    private ModelLayers() {
    }
}
