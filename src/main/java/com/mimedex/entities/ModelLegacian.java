package com.mimedex.entities;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The Legacian's humanoid body (also its armour model), baked from the vanilla zombie layers, so it
 * reads only the standard humanoid parts.
 */
@OnlyIn(Dist.CLIENT)
public class ModelLegacian<T extends EntityLegacian> extends HumanoidModel<T> {

	public ModelLegacian(ModelPart root) {
		super(root);
	}
}
