/*
 * Client-only renderer for EntityTracker that draws the shared ModelMi body with gel, arm and head
 * layers and always uses one fixed texture. m_7392_ sets f_114477_ to 0.4F and delegates to
 * MobRenderer, which calls back into m_7546_ and m_5478_. The pose hook applies fixed factors
 * only, with no squish term.
 */
package com.mimedex.entities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@OnlyIn(Dist.CLIENT)
public class RenderTracker extends MobRenderer<EntityTracker, ModelMi<EntityTracker>> {

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * A single fixed resource, so every tracker looks the same whatever its state.
     */
    private static final ResourceLocation SLIME_LOCATION = new ResourceLocation("mimedex:textures/entity/mi_tracker.png");

    public RenderTracker(EntityRendererProvider.Context context) {
        // Uses the ModLayers.MI part with 0.25F as the superclass's third argument.
        super(context, new ModelMi<>(context.m_174023_(ModLayers.MI)), 0.25F);
        // Three layers are attached in order: gel, arm, then head. The arm layer needs only this
        // renderer, while gel and head also take context.m_174027_().
        this.m_115326_(new ModelMiGel<>(this, context.m_174027_()));
        this.m_115326_(new ModelMiArm<>(this));
        this.m_115326_(new ModelMiHead<>(this, context.m_174027_()));
    }

    @Override
    public boolean m_5523_(EntityTracker tracker, Frustum frustum, double x, double y, double z) {
        // Returns the superclass decision unchanged.
        if (super.m_5523_(tracker, frustum, x, y, z)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void m_7392_(EntityTracker tracker, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Assigned before each delegation so the inherited code always reads 0.4F.
        this.f_114477_ = 0.4F;
        super.m_7392_(tracker, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    protected void m_7546_(EntityTracker tracker, PoseStack poseStack, float partialTicks) {
        float f = 0.999F;
        poseStack.m_85841_(0.999F, 0.999F, 0.999F);
        poseStack.m_85837_(0.0D, (double) 0.001F, 0.0D);
        // The only size factor is 1.8 on all axes, applied after 0.999 and the 0.001 y offset.
        // Nothing here reads the tracker, so its shape stays fixed.
        poseStack.m_85841_(1.8F, 1.8F, 1.8F);
    }

    @Override
    public ResourceLocation m_5478_(EntityTracker tracker) {
        // Returns the constant regardless of the tracker passed in.
        return SLIME_LOCATION;
    }
}
