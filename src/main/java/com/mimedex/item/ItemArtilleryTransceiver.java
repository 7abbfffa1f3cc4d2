/*
 * When the user is not sneaking, finds the looked-at point through ItemOrderMi.lookPoint and the
 * nearest Mi the user owns, then asks that Mi for a strike. The transceiver sound plays only if
 * the request is accepted.
 */
package com.mimedex.item;

import com.mimedex.ModSounds;
import com.mimedex.entities.EntityMi;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Calls an artillery strike on the point looked at, through the user's nearest own Mi (its
 * requestArtilleryStrike fires the owner's mortars and mortimi in range).
 */
public class ItemArtilleryTransceiver extends ItemTooltip {

	public ItemArtilleryTransceiver(String tip, Properties properties) {
		super(tip, null, properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (!level.f_46443_ && !player.m_6144_()) {
			BlockPos point = ItemOrderMi.lookPoint(player);
			EntityMi mi = nearestMi(player);
			if (point != null && mi != null
					&& mi.requestArtilleryStrike(new Vec3(point.m_123341_() + 0.5D, point.m_123342_() + 1.0D, point.m_123343_() + 0.5D), false)) {
				player.m_9236_().m_6269_(null, player, ModSounds.SFX_TRANSCEIVER.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
			}
		}
		return InteractionResultHolder.m_19092_(stack, level.m_5776_());
	}

	private EntityMi nearestMi(Player caster) {
		// Only Mi owned by this player within 256 blocks on each axis are candidates. With none,
		// the method returns null and nothing fires.
		List<EntityMi> mis = caster.m_9236_().m_6443_(EntityMi.class, caster.m_20191_().m_82377_(256.0D, 256.0D, 256.0D), (mi) -> mi.getOwner() == caster);
		double dd = 65536;
		EntityMi theMi = null;
		for (EntityMi mi : mis) {
			// The strict comparison keeps the first Mi found when two are equally distant.
			if (mi.m_20270_(caster) < dd) {
				dd = mi.m_20270_(caster);
				theMi = mi;
			}
		}
		return theMi;
	}
}
