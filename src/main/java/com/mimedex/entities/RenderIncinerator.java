/*
 * Draws the incinerator mob on the client with the shared ModelMi body plus gel, arm and head
 * layers, always using one fixed texture. Each render call sets a larger shadow and defers to the
 * base renderer. The base renderer calls back into the scale override for a uniform 3.5× size with
 * squash scaling.
 */
package com.mimedex.entities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@OnlyIn(Dist.CLIENT)
public class RenderIncinerator extends MobRenderer<EntityIncinerator, ModelMi<EntityIncinerator>> {
    private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Fixed texture, returned for every incinerator regardless of state.
	 */
	private static final ResourceLocation SLIME_LOCATION = new ResourceLocation("mimedex:textures/entity/mi_incinerator.png");
    
	public RenderIncinerator(EntityRendererProvider.Context rendererManager) {
        super(rendererManager, new ModelMi<>(rendererManager.m_174023_(ModLayers.MI)), 0.25F);
        this.m_115326_(new ModelMiGel<>(this, rendererManager.m_174027_()));
        this.m_115326_(new ModelMiArm<>(this));
        // Layers stack in the order added: gel, arm, head.
        this.m_115326_(new ModelMiHead<>(this, rendererManager.m_174027_()));
    }
    
	@Override
	public boolean m_5523_(EntityIncinerator livingEntity, Frustum camera, double camX, double camY, double camZ) {
		// Returns the parent's frustum visibility result unchanged.
		if (super.m_5523_(livingEntity, camera, camX, camY, camZ)) {
			return true;
		}
		else {
			return false;
		}
	}

    @Override
    public void m_7392_(EntityIncinerator entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
		// Replaces the 0.25F constructor shadow radius with 0.9F before drawing.
		this.f_114477_ = 0.9F;
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
    }
    
    @Override
    protected void m_7546_(EntityIncinerator entity, PoseStack poseStack, float partialTicks) {
        float baseScale = 0.999F;
    	poseStack.m_85841_(0.999F, 0.999F, 0.999F);
        poseStack.m_85837_(0.0D, (double)0.001F, 0.0D);
       	// Uniform 3.5 on all axes. The earlier 0.001 shift is not scaled by it.
       	poseStack.m_85841_(3.5F, 3.5F, 3.5F);
        // Stretch vertically and shrink horizontally while squishing
        float squish = Mth.m_14179_(partialTicks, entity.oSquish, entity.squish) / 2.0F;
        // Halving the squish, a value of 0.5 becomes 0.25 and gives a factor of 0.8. That is about
        // 2.8 horizontally and 4.37 vertically after the 3.5 base scale.
        float squishScale = 1.0F / (squish + 1.0F);
        poseStack.m_85841_(squishScale, 1.0F / squishScale, squishScale);
    }

    @Override
    public ResourceLocation m_5478_(EntityIncinerator entity) {
        // One texture serves every incinerator.
        return SLIME_LOCATION;
    }
}
