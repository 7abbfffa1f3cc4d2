package com.mimedex.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/**
 * Item form of a block, with a tooltip key and a detail key shown while shift is held (when not
 * null).
 */
public class ItemBlockTooltip extends BlockItem {

	String tool;
	@Nullable
	String tool2;

	public ItemBlockTooltip(String tip, @Nullable String ti2, Block block, Properties properties) {
		super(block, properties);
		tool = tip;
		tool2 = ti2;
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		if (Screen.m_96638_() && this.tool2 != null) {
			tooltip.add(Component.m_237115_(this.tool2));
		} else {
			tooltip.add(Component.m_237115_(this.tool));
		}
		super.m_7373_(stack, worldIn, tooltip, flagIn);
	}
}
