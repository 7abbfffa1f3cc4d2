/*
 * Draws the commando mob on the client: the shared ModelMi body plus gel, arm and head layers,
 * with a skin chosen by allegiance. Each render call first sets the shadow radius and then hands
 * off to the base renderer. The base renderer calls back into the scale override to size and
 * squash the pose, and into the texture override to pick the skin.
 */
package com.mimedex.entities;

import com.mimedex.utils.TextureHelper;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;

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
public class RenderCommando extends MobRenderer<EntityCommando, ModelMi<EntityCommando>> {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Built once when the class loads and shared by every instance. It is keyed by
     * TextureHelper.COLORS ordinals.
     */
    private static final HashMap<Integer, ResourceLocation> TEXTURES = TextureHelper.getAllegianceTextures("commando");
    
    public RenderCommando(EntityRendererProvider.Context rendererManager) {
        super(rendererManager, new ModelMi<>(rendererManager.m_174023_(ModLayers.MI)), 0.25F);
        // Layers are added after the body is built and stack in the order added: gel, then arm,
        // then head.
        this.m_115326_(new ModelMiGel<>(this, rendererManager.m_174027_()));
        this.m_115326_(new ModelMiArm<>(this));
        this.m_115326_(new ModelMiHead<>(this, rendererManager.m_174027_()));
    }
    
    @Override
	public boolean m_5523_(EntityCommando livingEntity, Frustum camera, double camX, double camY, double camZ) {
		// Passes the parent's frustum visibility result through unchanged.
		if (super.m_5523_(livingEntity, camera, camX, camY, camZ)) {
			return true;
		}
		else {
			return false;
		}
	}

    @Override
    public void m_7392_(EntityCommando entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
		// Replaces the 0.25F shadow radius given to the constructor before the parent draws.
		this.f_114477_ = 0.4F;
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
    }
    
    @Override
    protected void m_7546_(EntityCommando entity, PoseStack poseStack, float partialTicks) {
        float baseScale = 0.999F;
    	poseStack.m_85841_(0.999F, 0.999F, 0.999F);
        poseStack.m_85837_(0.0D, (double)0.001F, 0.0D);
       	// This scale follows the 0.001 shift, so the shift is not multiplied by 1.8.
       	poseStack.m_85841_(1.8F, 1.8F, 1.8F);
        // Stretch vertically and shrink horizontally while squishing
        float squish = Mth.m_14179_(partialTicks, entity.oSquish, entity.squish) / 2.0F;
        // Example: an interpolated squish of 1.0 halves to 0.5, and 1/(0.5+1) ≈ 0.667. The x and z
        // axes then shrink to two thirds while y grows by 1.5. A squish of 0 leaves all three axes
        // at 1.
        float squishScale = 1.0F / (squish + 1.0F);
        poseStack.m_85841_(squishScale, 1.0F / squishScale, squishScale);
    }

    @Override
    public ResourceLocation m_5478_(EntityCommando entity)
    {
    	// Tame commandos get the FRIENDLY entry and all others get ALLIANCE. HashMap.get returns
    	// null if the map has no entry for that ordinal.
    	return TEXTURES.get(entity.isTame() ? TextureHelper.COLORS.FRIENDLY.ordinal() : TextureHelper.COLORS.ALLIANCE.ordinal());
	}
}
