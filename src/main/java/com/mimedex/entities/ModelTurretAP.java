/*
 * Defines the AP turret's mesh under its own layer location and reuses everything else from
 * ModelTurretHE.
 */
package com.mimedex.entities;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The AP turret: a base cube and a long, thin barrel.
 */
@OnlyIn(Dist.CLIENT)
public class ModelTurretAP<T extends EntityTonkTurret> extends ModelTurretHE<T> {
	/**
	 * Hides ModelTurretHE.LAYER_LOCATION; ModLayers names this field through ModelTurretAP, so the
	 * AP mesh is the one registered for it.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("mimedex", "turret_ap"), "main");

	public ModelTurretAP(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, 16.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.f_171404_);
		// The barrel runs from z -14 to -4, ending on the body's face at z -4, and is centred at y
		// 20, the middle of the 16-to-24 body. Its 1 by 1 by 10 box unwraps to 22 by 11 texels at
		// (32, 0), beside the body's 32 by 16.
		root.m_171599_("barrel", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171481_(-0.5F, 19.5F, -14.0F, 1.0F, 1.0F, 10.0F), PartPose.f_171404_);
		return LayerDefinition.m_171565_(mesh, 64, 32);
	}
}
