/*
 * Defines the three layer locations of the Mi model and, on the client mod bus only, ties each
 * layer location used by this mod to the static method that builds its mesh.
 */
package com.mimedex.entities;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The Mi model layers, and the client handler that gives every model layer of this mod its
 * definition before the renderers bake them.
 */
@Mod.EventBusSubscriber(modid = "mimedex", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModLayers {
	/**
	 * All three share the resource location mimedex:mi and differ only in the layer name, which is
	 * what keeps them apart as keys.
	 */
	public static final ModelLayerLocation MI = new ModelLayerLocation(new ResourceLocation("mimedex", "mi"), "main");
	public static final ModelLayerLocation MI_GEL = new ModelLayerLocation(new ResourceLocation("mimedex", "mi"), "gel");
	public static final ModelLayerLocation MI_HEAD = new ModelLayerLocation(new ResourceLocation("mimedex", "mi"), "head");

	@SubscribeEvent
	public static void registerLayers(final EntityRenderersEvent.RegisterLayerDefinitions event) {
		// Every location that a model or layer bakes (ModelMiGel bakes MI_GEL, ModelMiHead bakes
		// MI_HEAD) needs a line here, or baking it fails.
		event.registerLayerDefinition(MI, ModelMi::createBodyLayer);
		event.registerLayerDefinition(MI_GEL, ModelMiGel::createGelLayer);
		event.registerLayerDefinition(MI_HEAD, ModelMiHead::createHeadLayer);
		event.registerLayerDefinition(ModelDestroyer.LAYER_LOCATION, ModelDestroyer::createBodyLayer);
		// Each turret model declares its own LAYER_LOCATION that hides ModelTurretHE's, so each
		// line must name the class whose layer it means.
		event.registerLayerDefinition(ModelTurretHE.LAYER_LOCATION, ModelTurretHE::createBodyLayer);
		event.registerLayerDefinition(ModelTurretAP.LAYER_LOCATION, ModelTurretAP::createBodyLayer);
		event.registerLayerDefinition(ModelTurretAutocannon.LAYER_LOCATION, ModelTurretAutocannon::createBodyLayer);
		event.registerLayerDefinition(ModelTurretFlamethrower.LAYER_LOCATION, ModelTurretFlamethrower::createBodyLayer);
		event.registerLayerDefinition(ModelTurretMortar.LAYER_LOCATION, ModelTurretMortar::createBodyLayer);
	}
}
