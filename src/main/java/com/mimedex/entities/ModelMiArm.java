/*
 * Draws the arm part that ModelMi bakes but leaves out of its own draw, using the parent
 * renderer's texture with colour factors all at 1.0.
 */
package com.mimedex.entities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Render layer: the arm of the parent's ModelMi, for the Mi kinds that carry a weapon.
 */
@OnlyIn(Dist.CLIENT)
public class ModelMiArm<T extends EntityMi> extends RenderLayer<T, ModelMi<T>> {

	public ModelMiArm(RenderLayerParent<T, ModelMi<T>> parent) {
		super(parent);
	}

	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
		// getArm is read from the parent model on each call. ModelMi's m_7695_ draws only the
		// body, so without this layer no arm shows.
		this.m_117386_().getArm().m_104306_(poseStack, buffer.m_6299_(RenderType.m_110458_(this.m_117347_(entity))), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
	}
}
