/*
 * Bakes its own gel cube from ModLayers.MI_GEL when the layer is built, then draws it on each call
 * over the parent with the parent's texture.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Render layer: the translucent gel shell around a Mi's core, drawn with the renderer's texture.
 */
@OnlyIn(Dist.CLIENT)
public class ModelMiGel<T extends EntityMi> extends RenderLayer<T, ModelMi<T>> {
	private final ModelPart gel;

	public ModelMiGel(RenderLayerParent<T, ModelMi<T>> parent, EntityModelSet models) {
		super(parent);
		// Baking here requires the MI_GEL definition from ModLayers.registerLayers to exist before
		// this renderer is built.
		this.gel = models.m_171103_(ModLayers.MI_GEL);
	}

	public static LayerDefinition createGelLayer() {
		MeshDefinition mesh = new MeshDefinition();
		// The 8-unit cube spans -4 to 4 and 16 to 24, one unit beyond the 6-unit body (-3 to 3, 17
		// to 23) on every side. At offset (0, 0) it unwraps to 32 by 16 texels, clear of the
		// body's 24 by 12 at (0, 16).
		mesh.m_171576_().m_171599_("gel", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, 16.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.f_171404_);
		return LayerDefinition.m_171565_(mesh, 64, 32);
	}

	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
		// Unlike the arm and head layers, which use m_110458_, this one picks its RenderType
		// through m_110473_.
		this.gel.m_104306_(poseStack, buffer.m_6299_(RenderType.m_110473_(this.m_117347_(entity))), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
	}
}
