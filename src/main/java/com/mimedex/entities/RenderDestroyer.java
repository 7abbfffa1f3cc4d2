/*
 * Draws the destroyer mob on the client with its own ModelDestroyer body and a single head layer,
 * always using one fixed texture. Each render call sets the shadow radius and then lets the base
 * renderer draw. The base renderer calls the scale override, which offsets, enlarges and
 * squash-scales the pose.
 */
package com.mimedex.entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class RenderDestroyer extends MobRenderer<EntityDestroyer, ModelDestroyer<EntityDestroyer>> {
    private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * The only texture this renderer returns, whatever the entity's state.
	 */
	private static final ResourceLocation SLIME_LOCATION = new ResourceLocation("mimedex:textures/entity/destroyer.png");
    
	public RenderDestroyer(EntityRendererProvider.Context rendererManager) {
        // The model is built from ModelDestroyer's own layer location rather than ModLayers.MI.
        // The 0.5F is the starting shadow radius.
        super(rendererManager, new ModelDestroyer<>(rendererManager.m_174023_(ModelDestroyer.LAYER_LOCATION)), 0.5F);
        // Only a head layer is added, with no gel or arm.
        this.m_115326_(new ModelMiHead<>(this, rendererManager.m_174027_()));
    }
    
	@Override
	public boolean m_5523_(EntityDestroyer livingEntity, Frustum camera, double camX, double camY, double camZ) {
		// Passes the parent's frustum visibility result through unchanged.
		if (super.m_5523_(livingEntity, camera, camX, camY, camZ)) {
			return true;
		}
		else {
			return false;
		}
	}

    @Override
    public void m_7392_(EntityDestroyer entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
    	// Doubles the 0.5F radius passed at construction, on every render call.
    	this.f_114477_ = 1;
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
    }
    
    /**
     * Emits one opaque vertex (alpha 255) at the pose-transformed position, with the given colour
     * and UV, the default overlay, a fixed light value and an up-facing (0,1,0) normal.
     */
    private static void vertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, float x, float y, float z, int red, int green, int blue, float u, float v) {
        consumer.m_252986_(pose, x, y, z).m_6122_(red, green, blue, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
    }
    
    @Override
    protected void m_7546_(EntityDestroyer entity, PoseStack poseStack, float partialTicks) {
        float baseScale = 0.999F;
    	poseStack.m_85841_(0.999F, 0.999F, 0.999F);
    	// The shift is 0.301 rather than the 0.001 used by the ModelMi renderers. Because it comes
    	// before the 2.7 scale, it is not enlarged.
    	poseStack.m_85837_(0.0D, 0.301F, 0.0D);
       	poseStack.m_85841_(2.7F, 2.7F, 2.7F);
        // Stretch vertically and shrink horizontally while squishing
        float squish = Mth.m_14179_(partialTicks, entity.oSquish, entity.squish) / 3.0F;
        float squishScale = 1.0F / (squish + 1.0F);
        // Example with the divisor of 3: a squish of 3.0 becomes 1.0, so the factor is 0.5.
        // Horizontal size then halves to about 1.35 and y doubles to about 5.4.
        poseStack.m_85841_(squishScale, 1.0F / squishScale, squishScale);
    }

    @Override
    public ResourceLocation m_5478_(EntityDestroyer entity) {
        // The same texture is returned for every entity.
        return SLIME_LOCATION;
    }
}
