/*
 * Founds a player-owned colony at the clicked block. On the server, and only while sneaking, it
 * refuses with a power-off sound if nearestCoreColony finds a center core or nearestRedoubt finds
 * a forgotten core nearby. Otherwise it turns the clicked block into a core owned by the player
 * and credits it resources. It then spawns ten tamed Mi set to the Colony objective and drops a
 * memory item, consuming one letter.
 */
package com.mimedex.item;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;
import com.mimedex.block.ModBlocks;
import com.mimedex.block.TileEntityCore;
import com.mimedex.entities.EntityMi;
import com.mimedex.entities.ModEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.TickingBlockEntity;

public class ItemLetterOfSettling extends Item{

	public ItemLetterOfSettling(Item.Properties properties) {
		super(properties);

	}
	
	@Override
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		tooltip.add(Component.m_237115_("tooltip.mimedex.letter_of_settling"));
		super.m_7373_(stack,worldIn, tooltip, flagIn);
	}
	
	public InteractionResult m_6225_(UseOnContext context) {
		Level world = context.m_43725_();
		// The client returns SUCCESS without any checks; all world changes happen on the server.
		if (world.f_46443_) return InteractionResult.SUCCESS; if (!context.m_43723_().m_6144_()) return InteractionResult.PASS;
		BlockPos blockpos = context.m_8083_();Player player=context.m_43723_();
		if (nearestCoreColony(world,player)!=null || nearestRedoubt(world,player)) {world.m_6269_(null, player, ModSounds.SFX_POWEROFF.get(), SoundSource.BLOCKS, 1.0F, 1);return InteractionResult.PASS;}
		world.m_6269_(null, player, SoundEvents.f_12496_, SoundSource.BLOCKS, 1.0F, 1);
		// The core replaces the clicked block itself; the cast below expects its block entity to
		// be a TileEntityCore.
		world.m_7731_(blockpos, ModBlocks.MI_CORE.get().m_49966_(), 3);
		TileEntityCore cor=(TileEntityCore) world.m_7702_(blockpos);
		cor.convertToPlayerGuarantee(player); 
		// Adds 500 times the MI_TUBIAN_GROWTH config value, rounded; a factor of 1.5 adds 750.
		cor.Resources=(int) (cor.Resources+Math.round(500*MiCon.MI_TUBIAN_GROWTH.get())); 
		
		for (int i=0;i<10;i++) {
			
			// Each Mi spawns one block above the core, is tamed to the player and gets the core as
			// ObjectiveTarget.
			EntityMi en=(EntityMi) ((EntityType) ModEntities.MI.get()).m_20615_(world);
			en.m_6027_(blockpos.m_123341_(), blockpos.m_123342_()+1, blockpos.m_123343_());
			en.tame(player); en.Objective="Colony"; en.ObjectiveTarget=blockpos;
			world.m_7967_(en); 
		}
		ItemStack memory=ModItems.MEMORY_OF_CIVILIZATION.get().m_7968_();
		BlockPos pos=player.m_20183_();
		Entity e=new ItemEntity(world,pos.m_123341_()+0.5,pos.m_123342_()+1,pos.m_123343_()+0.5,memory);
		world.m_7967_(e);

		context.m_43722_().m_41774_(1);
		return InteractionResult.PASS;
	}
	
	private TileEntityCore nearestCoreColony(Level level, LivingEntity entity) {
		// Distances are squared and use the entity's own Y, so only horizontal separation counts
		// against 196 blocks. It returns the first mimedex:core in ticker-list order whose Center
		// flag is set, not the closest one.
		double dmax=196.0*196.0; double dist=0;
		List<TickingBlockEntity> list=level.f_151512_;
		for (TickingBlockEntity tickable:list) {
			dist=entity.m_20275_(tickable.m_142689_().m_123341_(), entity.m_20183_().m_123342_(), tickable.m_142689_().m_123343_());
			if (tickable.m_142280_().equals("mimedex:core") && dist<dmax) {
				TileEntityCore cor=(TileEntityCore) level.m_7702_(tickable.m_142689_()); 
				if (cor.Center) return cor;
			}
		}
		return null;
	}
	private boolean nearestRedoubt(Level level, LivingEntity entity) {
		// Same horizontal test with a 64-block radius; true on the first mimedex:forgotten_core
		// found.
		double dmax=64.0*64.0; double dist=0;
		List<TickingBlockEntity> list=level.f_151512_;
		for (TickingBlockEntity tickable:list) {
			dist=entity.m_20275_(tickable.m_142689_().m_123341_(), entity.m_20183_().m_123342_(), tickable.m_142689_().m_123343_());
			if (tickable.m_142280_().equals("mimedex:forgotten_core") && dist<dmax) return true;
		}
		return false;
	}

}
