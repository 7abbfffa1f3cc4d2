/*
 * Client-only base renderer for EntityLegacian subclasses. Concrete renderers supply a body model
 * and two armor models, the armor models go into an added HumanoidArmorLayer, and every entity
 * gets the same legacian texture.
 */
package com.mimedex.entities;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public abstract class RenderAbstractLegacian<T extends EntityLegacian, M extends ModelLegacian<T>> extends HumanoidMobRenderer<T, M> {
    private static final ResourceLocation ZOMBIE_LOCATION = new ResourceLocation("mimedex:textures/entity/legacian.png");

    protected RenderAbstractLegacian(EntityRendererProvider.Context context, M bodyModel, M innerArmorModel, M outerArmorModel) {
        // 0.5F is the shadow radius passed to HumanoidMobRenderer.
        super(context, bodyModel, 0.5F);
        this.m_115326_(new HumanoidArmorLayer<>(this, innerArmorModel, outerArmorModel, context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(EntityLegacian entity) {
        return ZOMBIE_LOCATION;
    }
}
