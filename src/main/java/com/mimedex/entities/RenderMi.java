package com.mimedex.entities;

import com.mimedex.utils.TextureHelper;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Draws EntityMi with ModelMi plus gel, arm and head layers, at the commando's size, using a
 * colour map built from "mi".
 */
@OnlyIn(Dist.CLIENT)
public class RenderMi extends MobRenderer<EntityMi, ModelMi<EntityMi>> {
	private final HashMap<Integer, ResourceLocation> colors;

	public RenderMi(EntityRendererProvider.Context context) {
		this(context, "mi");
	}

	/** The same Mi, with the colour map built from another texture name (RenderGoob). */
	protected RenderMi(EntityRendererProvider.Context context, String texture) {
		super(context, new ModelMi<>(context.m_174023_(ModLayers.MI)), 0.4F);
		this.colors = TextureHelper.getColorTextures(texture);
		this.m_115326_(new ModelMiGel<>(this, context.m_174027_()));
		this.m_115326_(new ModelMiArm<>(this));
		this.m_115326_(new ModelMiHead<>(this, context.m_174027_()));
	}

	@Override
	protected void m_7546_(EntityMi entity, PoseStack poseStack, float partialTicks) {
		poseStack.m_85841_(0.999F, 0.999F, 0.999F);
		poseStack.m_85837_(0.0D, (double) 0.001F, 0.0D);
		poseStack.m_85841_(1.8F, 1.8F, 1.8F);
		// Stretch vertically and shrink horizontally while squishing
		float squish = Mth.m_14179_(partialTicks, entity.oSquish, entity.squish) / 2.0F;
		float squishScale = 1.0F / (squish + 1.0F);
		poseStack.m_85841_(squishScale, 1.0F / squishScale, squishScale);
	}

	@Override
	public ResourceLocation m_5478_(EntityMi entity) {
		return TextureHelper.checkColorTexture(entity, colors);
	}
}
