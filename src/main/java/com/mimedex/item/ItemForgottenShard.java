/*
 * Feeds a core block. Used on a ModBlocks.MI_CORE block, the item reads that block's
 * TileEntityCore, follows getCenter() to another core, adds 35 to its Resources, plays a sound and
 * calls m_41774_(1) on the stack. The tooltip key with the q prefix is chosen when
 * Screen.m_96638_() is true.
 */
package com.mimedex.item;

import com.mimedex.ModSounds;
import com.mimedex.block.ModBlocks;
import com.mimedex.block.TileEntityCore;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ItemForgottenShard extends Item {

	public ItemForgottenShard(Properties properties) {
		super(properties);
	}
	
	@Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		if (Screen.m_96638_()) {
			tooltip.add(Component.m_237115_("tooltip.mimedex.qforgotten_shard"));
		} else {
			tooltip.add(Component.m_237115_("tooltip.mimedex.forgotten_shard"));
		}
		super.m_7373_(stack, worldIn, tooltip, flagIn);
	}
	
	
	@Override
	public InteractionResult m_6225_(UseOnContext cc) {

		Level world = cc.m_43725_();
		BlockPos blockpos = cc.m_8083_();
		BlockState blockstate = world.m_8055_(blockpos);
		if (blockstate.m_60713_(ModBlocks.MI_CORE.get())) {
			// The f_46443_ side reports SUCCESS without touching the block entity; the change
			// happens only on the other side.
			if (world.f_46443_) {
				   return InteractionResult.SUCCESS;
	        } else {
				BlockPos po = blockpos;
                // The cast assumes that every MI_CORE position holds a TileEntityCore. When
                // getCenter() returns null, nothing is added or consumed and the method falls
                // through to PASS.
                TileEntityCore cor1 = (TileEntityCore)world.m_7702_(po);
                TileEntityCore cor2 = cor1.getCenter();

                if (cor2 != null) {
                	cor2.Resources += 35;
        			world.m_6269_(null, cc.m_43723_(), ModSounds.SFX_POWERON.get(), SoundSource.BLOCKS, 1.0f, 1.0f);
        			cc.m_43722_().m_41774_(1);
        			return InteractionResult.CONSUME;
                }
            }      
		}
		return InteractionResult.PASS;
	}
}
