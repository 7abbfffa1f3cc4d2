package com.mimedex.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Bridge order: the user's own colonists nearby take colony job 4 ("Bridge!"), laying roads out
 * from the point looked at.
 */
public class ItemOrderBridge extends ItemTooltip {
	public ItemOrderBridge(String tip, Properties properties) {
		super(tip, null, properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		if (!level.f_46443_) {
			ItemOrderMi.colonyJob(player, 4);
		}
		return InteractionResultHolder.m_19090_(player.m_21120_(hand));
	}
}
