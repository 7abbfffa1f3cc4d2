package com.mimedex.item;

import com.mimedex.ModSounds;
import com.mimedex.block.TileEntityCore;
import com.mimedex.entities.EntityMi;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Gives the user's own Mi nearby this Objective ("" clears it). Point and Guard go to the point
 * looked at; Patrol walks between the user's position and that point.
 */
public class ItemOrderMi extends ItemTooltip {

	String order;

	public ItemOrderMi(String tip, String order, Properties properties) {
		super(tip, null, properties);
		this.order = order;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (!level.f_46443_) {
			List<EntityMi> list = findTargets(player);
			BlockPos location = target(player);
			for (EntityMi mi : list) {
				// GuardOrder sets these limits again for Guard and Run; any other order lifts them.
				mi.allowMove = true;
				mi.canAttack = true;
				mi.Objective = order;
				mi.ObjectiveTarget = location;
				mi.ObjectiveTarget2 = player.m_20183_();
			}
			if (!list.isEmpty()) {
				player.m_9236_().m_6269_(null, player, ModSounds.SFX_TRANSCEIVER.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
			}
		}
		return InteractionResultHolder.m_19090_(stack);
	}

	/**
	 * Where the order sends the Mi: the point looked at, else the user's position.
	 */
	protected BlockPos target(Player player) {
		BlockPos point = lookPoint(player);
		return point != null ? point : player.m_20183_();
	}

	/**
	 * As ItemOrderAdvance aims: the first block 10 to 299 steps along the look whose top face is
	 * sturdy, or null.
	 */
	@Nullable
	static BlockPos lookPoint(Player player) {
		Level level = player.m_9236_();
		for (int i = 10; i < 300; i++) {
			Vec3 vectormove = player.m_20182_().m_82549_(player.m_20252_(1F).m_82541_().m_82542_(i, i, i));
			BlockPos test = new BlockPos((int) Math.round(vectormove.f_82479_), (int) Math.round(vectormove.f_82480_), (int) Math.round(vectormove.f_82481_));
			if (level.m_8055_(test).m_60783_(level, test, Direction.UP)) {
				return test;
			}
		}
		return null;
	}

	/**
	 * Hands the user's own colonists nearby a colony job (ObjectiveProgress, as TileEntityCore hands
	 * one out) at the point looked at; nothing when no point is looked at.
	 */
	static void colonyJob(Player player, int job) {
		BlockPos point = lookPoint(player);
		if (point == null) {
			return;
		}
		boolean success = false;
		for (EntityMi mi : findTargets(player)) {
			if (mi.Objective == "Colony") {
				TileEntityCore.giveJob(mi, job, point);
				success = true;
			}
		}
		if (success) {
			player.m_9236_().m_6269_(null, player, ModSounds.SFX_TRANSCEIVER.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
		}
	}

	static List<EntityMi> findTargets(LivingEntity cast) {
		return cast.m_9236_().m_6443_(EntityMi.class, cast.m_20191_().m_82377_(32.0D, 16.0D, 32.0D), (living) -> living.getOwner() == cast);
	}
}
