/*
 * Draws the legacian mob on the client by handing RenderAbstractLegacian three ModelLegacian
 * instances, one for the main model and one for each armour layer.
 */
package com.mimedex.entities;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class RenderLegacian extends RenderAbstractLegacian<EntityLegacian, ModelLegacian<EntityLegacian>> {
   public RenderLegacian(EntityRendererProvider.Context context) {
      // The context-only constructor fills in three fixed ModelLayers locations as the main, inner
      // armour and outer armour layers.
      this(context, ModelLayers.f_171223_, ModelLayers.f_171226_, ModelLayers.f_171227_);
   }

   public RenderLegacian(EntityRendererProvider.Context context, ModelLayerLocation mainLayer, ModelLayerLocation innerArmorLayer, ModelLayerLocation outerArmorLayer) {
      // Each location builds its own ModelLegacian, so the three models share no parts.
      super(context, new ModelLegacian<>(context.m_174023_(mainLayer)), new ModelLegacian<>(context.m_174023_(innerArmorLayer)), new ModelLegacian<>(context.m_174023_(outerArmorLayer)));
   }
}
