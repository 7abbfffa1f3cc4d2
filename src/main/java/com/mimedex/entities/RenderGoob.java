package com.mimedex.entities;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Draws EntityGoob as RenderMi draws a Mi, using a colour map built from "goob".
 */
@OnlyIn(Dist.CLIENT)
public class RenderGoob extends RenderMi {
	public RenderGoob(EntityRendererProvider.Context context) {
		super(context, "goob");
	}
}
