/*
 * Calls the player's nearest free Loon to them. On the server, use without sneaking asks
 * findTargets for the closest owned EntityLoon with no passengers within 256 blocks on each axis.
 * If one is found, it gets the LoonieMove tactic aimed at the player's current block for 600
 * ticks, and two sounds play. Every path returns sided success with the stack unchanged.
 */
package com.mimedex.item;

import com.mimedex.ModSounds;
import com.mimedex.entities.EntityLoon;
import com.mimedex.entities.EntityMi;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ItemLoonieTransceiver extends Item{
	 String tool;
	public ItemLoonieTransceiver(String tip,Item.Properties properties) {
		super(properties);
		tool=tip;
	}
	
	@Override
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		tooltip.add(Component.m_237115_(tool));
		super.m_7373_(stack,worldIn, tooltip, flagIn);
	}
	
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		Level world=level;
		ItemStack stack=player.m_21120_(hand);
		// Sneaking use or client-side use skips the search entirely.
		if (!world.f_46443_ && !player.m_6144_()) {
			EntityMi mi=findTargets(player);
			// With no eligible Loon nothing plays and no tactic is set.
			if (mi==null) return InteractionResultHolder.m_19092_(stack, level.m_5776_());
			// TacticPos is the player's position at the moment of use.
			mi.Tactic="LoonieMove"; mi.TacticPos=player.m_20183_(); mi.TacticTimer=600;
			player.m_9236_().m_6269_(null, player, ModSounds.SFX_TRANSCEIVER.get(), SoundSource.NEUTRAL, 1, 1);
			player.m_9236_().m_6269_(null, player, ModSounds.LOON_DRIVE.get(), SoundSource.NEUTRAL, 1, 1);
	        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
		}
		return InteractionResultHolder.m_19092_(stack, level.m_5776_());
	}
	
	private EntityMi findTargets(LivingEntity caster) {
		List<EntityLoon> mis = caster.m_9236_().m_6443_(EntityLoon.class,
                caster.m_20191_().m_82377_(256.0D, 256.0D, 256.0D),(loon) -> {return loon.getOwner() == caster && loon.m_20197_().isEmpty();});
		// 65536 exceeds any distance inside the search box, so the first candidate always replaces
		// it; on ties the earlier entity is kept.
		double dd=65536; EntityMi theMi=null;
		for (EntityMi mi:mis) {if (mi.m_20270_(caster)<dd) {dd=mi.m_20270_(caster); theMi=(EntityMi) mi;}}
		return theMi;
	}
}
