package com.mimedex.entities;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The Relicoid's humanoid body (also its armour model), baked from the vanilla zombie layers, so it
 * reads only the standard humanoid parts.
 */
@OnlyIn(Dist.CLIENT)
public class ModelRelicoid<T extends EntityRelicoid> extends HumanoidModel<T> {

	public ModelRelicoid(ModelPart root) {
		super(root);
	}
}
