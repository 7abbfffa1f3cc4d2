/*
 * Draws the plane mob on the client with the shared ModelMi body, a gel layer and a head layer.
 * Its skin is chosen from the "miko" colour texture map through TextureHelper. Each render call
 * fixes the shadow radius and hands off to the base renderer. The base renderer calls back into
 * the scale override for a long, flat shape with squash scaling, and into the texture override for
 * the colour.
 */
package com.mimedex.entities;

import com.mimedex.utils.TextureHelper;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;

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
public class RenderPlane extends MobRenderer<EntityPlane, ModelMi<EntityPlane>> {
    private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Built once at class load from the "miko" texture set and shared by every instance. It does
	 * not use a "plane" set.
	 */
	private static final HashMap<Integer, ResourceLocation> COLORS = TextureHelper.getColorTextures("miko");
    
	public RenderPlane(EntityRendererProvider.Context rendererManager) {
        super(rendererManager, new ModelMi<>(rendererManager.m_174023_(ModLayers.MI)), 0.25F);
        this.m_115326_(new ModelMiGel<>(this, rendererManager.m_174027_()));
        // Gel is added and then head, with no arm layer.
        this.m_115326_(new ModelMiHead<>(this, rendererManager.m_174027_()));
    }
    
    @Override
	public boolean m_5523_(EntityPlane livingEntity, Frustum camera, double camX, double camY, double camZ) {
		// The parent's frustum visibility result is passed straight back.
		if (super.m_5523_(livingEntity, camera, camX, camY, camZ)) {
			return true;
		}
		else {
			return false;
		}
	}
    @Override
    public void m_7392_(EntityPlane entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
    	// Replaces the 0.25F shadow radius from the constructor with 1.
    	this.f_114477_ = 1;
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
    }
    
    /**
     * Emits one vertex with the given position, colour and UV. Alpha is always 255, the overlay is
     * the default one, the light value is fixed and the normal points along (0,1,0).
     */
    private static void vertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, float x, float y, float z, int red, int green, int blue, float u, float v) {
        consumer.m_252986_(pose, x, y, z).m_6122_(red, green, blue, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
    }
    
    @Override
    protected void m_7546_(EntityPlane entity, PoseStack poseStack, float partialTicks) {
        float baseScale = 0.999F;
    	poseStack.m_85841_(0.999F, 0.999F, 0.999F);
        poseStack.m_85837_(0.0D, (double)0.001F, 0.0D);
       	// The z axis is doubled relative to x and y, giving a body twice as long as it is wide.
       	poseStack.m_85841_(2F, 2F, 4F);
        // Stretch vertically and shrink horizontally while squishing
        float squish = Mth.m_14179_(partialTicks, entity.oSquish, entity.squish) / 3.0F;
        // With the divisor of 3, a squish of 1.5 gives 0.5 and a factor of about 0.667. That is x
        // ≈ 1.33, y ≈ 3.0 and z ≈ 2.66.
        float squishScale = 1.0F / (squish + 1.0F);
        poseStack.m_85841_(squishScale, 1.0F / squishScale, squishScale);
    }
    
    @Override
    public ResourceLocation m_5478_(EntityPlane entity)
    {
    	// Colour selection is delegated to TextureHelper using this class's map.
    	return TextureHelper.checkColorTexture(entity, COLORS);
	}
}
