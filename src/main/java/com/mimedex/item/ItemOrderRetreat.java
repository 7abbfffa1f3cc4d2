package com.mimedex.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

/**
 * Orders the user's own Mi nearby to run back to the user, without attacking (Objective "Run").
 */
public class ItemOrderRetreat extends ItemOrderMi {

	public ItemOrderRetreat(String tip, Properties properties) {
		super(tip, "Run", properties);
	}

	@Override
	protected BlockPos target(Player player) {
		return player.m_20183_();
	}
}
