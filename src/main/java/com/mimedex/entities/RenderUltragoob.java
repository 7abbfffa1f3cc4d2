/*
 * Renders the large goob with the shared Mi model and the same gel, arm and head layers as
 * RenderMi. It differs in its 3.5 scale, its 0.9 shadow size and a colour map that is built once
 * for the class rather than once per renderer. The scale hook runs each frame, and the texture for
 * each entity is looked up from that shared map.
 */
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
 * Draws EntityUltragoob with ModelMi plus gel, arm and head layers, at the incinerator's size,
 * using a colour map built from "ultragoob".
 */
@OnlyIn(Dist.CLIENT)
public class RenderUltragoob extends MobRenderer<EntityUltragoob, ModelMi<EntityUltragoob>> {
	private static final HashMap<Integer, ResourceLocation> COLORS = TextureHelper.getColorTextures("ultragoob");

	public RenderUltragoob(EntityRendererProvider.Context context) {
		super(context, new ModelMi<>(context.m_174023_(ModLayers.MI)), 0.9F);
		this.m_115326_(new ModelMiGel<>(this, context.m_174027_()));
		this.m_115326_(new ModelMiArm<>(this));
		this.m_115326_(new ModelMiHead<>(this, context.m_174027_()));
	}

	@Override
	protected void m_7546_(EntityUltragoob entity, PoseStack poseStack, float partialTicks) {
		poseStack.m_85841_(0.999F, 0.999F, 0.999F);
		// Because this lift comes before the 3.5 scale, it stays about a thousandth of a block
		// instead of growing with the model.
		poseStack.m_85837_(0.0D, (double) 0.001F, 0.0D);
		poseStack.m_85841_(3.5F, 3.5F, 3.5F);
		// Stretch vertically and shrink horizontally while squishing
		float squish = Mth.m_14179_(partialTicks, entity.oSquish, entity.squish) / 2.0F;
		// For example, a blended squish of 1 halves to 0.5, giving 1/1.5, about 0.67 wide and 1.5
		// tall; at 0 all three scales stay 1.
		float squishScale = 1.0F / (squish + 1.0F);
		poseStack.m_85841_(squishScale, 1.0F / squishScale, squishScale);
	}

	@Override
	public ResourceLocation m_5478_(EntityUltragoob entity) {
		return TextureHelper.checkColorTexture(entity, COLORS);
	}
}
