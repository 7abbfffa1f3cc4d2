package com.mimedex.item;

import com.mimedex.entities.EntityMi;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The diplomat's letter, handed back as the answer: given to a waiting diplomat (ObjectiveProgress
 * 1), its party accepts and builds an embassy (3); given while sneaking, they leave (2).
 */
public class ItemDiplomaticLetter extends Item {

	public ItemDiplomaticLetter(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
		if (entity.m_9236_().f_46443_) {
			return InteractionResult.PASS;
		}
		if (entity instanceof EntityMi target && waiting(target)) {
			int answer = playerIn.m_6144_() ? 2 : 3;
			List<EntityMi> party = target.m_9236_().m_6443_(EntityMi.class, target.m_20191_().m_82377_(64, 32, 64), (mi) -> waiting(mi));
			for (EntityMi mi : party) {
				mi.ObjectiveProgress = answer;
			}
			stack.m_41774_(1);
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}

	private static boolean waiting(EntityMi mi) {
		return mi.MissionType == "Diplomacy" && mi.ObjectiveProgress == 1;
	}
}
