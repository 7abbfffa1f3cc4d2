/*
 * Tree grower that always returns the FAMILIAR_KEY configured feature, ignoring both the random
 * source and the boolean flag, so every growth produces that feature.
 */
package com.mimedex.block;

import com.mimedex.gen.ModConfiguredFeatures;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class TreeFamiliar extends AbstractTreeGrower {
	
   protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource pRandom, boolean pLargeHive) {
      return ModConfiguredFeatures.FAMILIAR_KEY;
   }

}
