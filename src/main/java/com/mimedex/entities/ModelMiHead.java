/*
 * Bakes the head cube from ModLayers.MI_HEAD and draws it on each call with the parent renderer's
 * texture, whatever model that parent uses.
 */
package com.mimedex.entities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Render layer: a Mi's head on top of the model, drawn with the renderer's texture. It serves
 * renderers of seven model types (ModelMi, ModelDestroyer, the turrets), so it extends the raw
 * RenderLayer and reads only the parent's texture.
 */
@OnlyIn(Dist.CLIENT)
@SuppressWarnings({"rawtypes", "unchecked"})
public class ModelMiHead<T extends EntityMi> extends RenderLayer {
	private final ModelPart head;

	public ModelMiHead(RenderLayerParent<T, ?> parent, EntityModelSet models) {
		// The raw cast lets in a parent whose model is not ModelMi; only the texture lookup relies
		// on the parent.
		super((RenderLayerParent) parent);
		this.head = models.m_171103_(ModLayers.MI_HEAD);
	}

	public static LayerDefinition createHeadLayer() {
		MeshDefinition mesh = new MeshDefinition();
		// The 4-unit cube spans y 12 to 16 and ends where the gel, destroyer and turret bodies
		// begin at y 16, so it sits on top of each. At offset (32, 0) it unwraps to 16 by 8
		// texels.
		mesh.m_171576_().m_171599_("head", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171481_(-2.0F, 12.0F, -2.0F, 4.0F, 4.0F, 4.0F), PartPose.f_171404_);
		return LayerDefinition.m_171565_(mesh, 64, 32);
	}

	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Entity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
		// Because the superclass is raw, the entity arrives as Entity; m_117347_ still resolves
		// the texture through the parent.
		this.head.m_104306_(poseStack, buffer.m_6299_(RenderType.m_110458_(this.m_117347_(entity))), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
	}
}
