/*
 * Client-only base renderer for EntityRelicoid subclasses that sets up the body and armor models
 * like the Legacian renderer but changes texture with the entity's shield state.
 */
package com.mimedex.entities;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public abstract class RenderAbstractRelicoid<T extends EntityRelicoid, M extends ModelRelicoid<T>> extends HumanoidMobRenderer<T, M> {
    private static final ResourceLocation ZOMBIE_LOCATION = new ResourceLocation("mimedex:textures/entity/relicoid.png");
    private static final ResourceLocation REC_SHIELD = new ResourceLocation("mimedex:textures/entity/relicoid_shield.png");

    protected RenderAbstractRelicoid(EntityRendererProvider.Context context, M bodyModel, M innerArmorModel, M outerArmorModel) {
        super(context, bodyModel, 0.5F);
        this.m_115326_(new HumanoidArmorLayer<>(this, innerArmorModel, outerArmorModel, context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(EntityRelicoid entity) {
        // Checked on every texture request, so the shield texture shows while isShielding is true
        // and the plain relicoid texture returns as soon as it is false.
        if (entity.isShielding())
            return REC_SHIELD;
        return ZOMBIE_LOCATION;
    }
}
