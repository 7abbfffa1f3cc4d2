/*
 * Draws EntityRelicoid through RenderAbstractRelicoid, which receives three ModelRelicoid
 * instances built from three model layer locations. The only per-entity change is a uniform factor
 * of 1.5 applied in m_7546_.
 */
package com.mimedex.entities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class RenderRelicoid extends RenderAbstractRelicoid<EntityRelicoid, ModelRelicoid<EntityRelicoid>>
{

    /**
     * Delegates to the four-argument constructor with three fixed ModelLayers constants, in this
     * order.
     */
    public RenderRelicoid(EntityRendererProvider.Context context) {
        this(context, ModelLayers.f_171223_, ModelLayers.f_171226_, ModelLayers.f_171227_);
    }

    public RenderRelicoid(EntityRendererProvider.Context context, ModelLayerLocation first, ModelLayerLocation second, ModelLayerLocation third) {
        // Each ModelRelicoid is built from context.m_174023_ of one location, passed on as first,
        // second, third.
        super(context, new ModelRelicoid<>(context.m_174023_(first)),
            new ModelRelicoid<>(context.m_174023_(second)),
            new ModelRelicoid<>(context.m_174023_(third)));
    }

    @Override
    protected void m_7546_(EntityRelicoid entity, PoseStack poseStack, float partialTickTime) {
        // The same 1.5 is used on every call; entity and partialTickTime are ignored.
        poseStack.m_85841_(1.5F, 1.5F, 1.5F);
    }

}
