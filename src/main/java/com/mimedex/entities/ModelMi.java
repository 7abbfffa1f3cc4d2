package com.mimedex.entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The Mi's core: one body cube. Its arm is baked with it but drawn only by ModelMiArm; the gel
 * shell and the head are layers of their own.
 */
@OnlyIn(Dist.CLIENT)
public class ModelMi<T extends EntityMi> extends EntityModel<T> {
	private final ModelPart body;
	private final ModelPart arm;

	public ModelMi(ModelPart root) {
		this.body = root.m_171324_("body");
		this.arm = root.m_171324_("arm");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-3.0F, 17.0F, -3.0F, 6.0F, 6.0F, 6.0F), PartPose.f_171404_);
		root.m_171599_("arm", CubeListBuilder.m_171558_().m_171514_(24, 16).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 4.0F, 2.0F), PartPose.m_171419_(-4.0F, 18.0F, 0.0F));
		return LayerDefinition.m_171565_(mesh, 64, 32);
	}

	public ModelPart getArm() {
		return this.arm;
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// The body has no moving parts; the renderer's squish does the stretching.
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		this.body.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
