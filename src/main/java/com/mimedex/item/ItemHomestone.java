/*
 * A stone bound to a ModBlocks.FAMILIAR_CORE block that moves things to it. Using it on a core
 * while m_6144_() is true writes the core's position into the stack tag as TargetX, TargetY and
 * TargetZ. Using it in the air while m_6144_() is false sends the player one block above that
 * position, and using it on an owned EntityMi sends that entity there instead. Each move first
 * checks that a FAMILIAR_CORE is still at the stored position.
 */
package com.mimedex.item;

import com.mimedex.ModSounds;
import com.mimedex.block.ModBlocks;
import com.mimedex.entities.EntityMi;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ItemHomestone extends Item {
    public ItemHomestone(Properties properties) {
        super(properties);
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.mimedex.qfamiliar_homestone"));
        } else {
            tooltip.add(Component.m_237115_("tooltip.mimedex.familiar_homestone"));
        }
        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }
    
    /**
     * Every branch returns m_19092_ with the same stack and wo.m_5776_(). Only the bound case
     * where m_6144_() is false, on the side where f_46443_ is false, does anything.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level wo, Player pl, InteractionHand hand) {
    	Level world = wo;
    	ItemStack stack = pl.m_21120_(hand);
    	if (!world.f_46443_) {
    		if (!pl.m_6144_()) {
    			// a stored TargetY of 0 means no core has been bound yet
    			if (stack.m_41784_().m_128451_("TargetY") != 0) {
    				boolean success = false;
    				BlockPos location = new BlockPos(stack.m_41784_().m_128451_("TargetX"),
    						stack.m_41784_().m_128451_("TargetY"),
    						stack.m_41784_().m_128451_("TargetZ"));
    				// If the block at the stored position is no longer a FAMILIAR_CORE, nothing
    				// happens and the 600 below is never applied.
    				if (world.m_8055_(location).m_60713_(ModBlocks.FAMILIAR_CORE.get())) {
    						success = true;
    				}
    				if (success) {
    					// m_6021_ moves the player to the core's x, y + 1 and z. The 600 goes to
    					// m_36335_().m_41524_ with the Item from m_41720_(), not the stack.
    					pl.m_6021_(location.m_123341_(), location.m_123342_() + 1, location.m_123343_());
    					wo.m_6269_(null, pl, SoundEvents.f_11852_, SoundSource.NEUTRAL, 1.0F, 1.0F);
    					pl.m_36335_().m_41524_(stack.m_41720_(), 600);
    					return InteractionResultHolder.m_19092_(stack, wo.m_5776_());
    				} else {
    					return InteractionResultHolder.m_19092_(stack, wo.m_5776_());
    				}
    			} else {
    				return InteractionResultHolder.m_19092_(stack, wo.m_5776_());
    			}
    		} else if (pl.m_6144_()) {
    			return InteractionResultHolder.m_19092_(stack, wo.m_5776_());
    		}
    	}
    	return InteractionResultHolder.m_19092_(stack, wo.m_5776_());
    }
    
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player pl, LivingEntity entity, InteractionHand hand) {
    	Level wo = pl.m_9236_();
    	if (wo.f_46443_) {
            return InteractionResult.PASS;
        } else {
        	if (entity instanceof EntityMi target) {
        		if (target.getOwner() == pl) {
    				boolean success = false;
    				// Unlike the use in the air, TargetY is not checked here, so the stored values
    				// are read as they are and only the FAMILIAR_CORE test decides. Only the
    				// familiar moves, and no cooldown is set.
    				BlockPos location = new BlockPos(stack.m_41784_().m_128451_("TargetX"),
    						stack.m_41784_().m_128451_("TargetY"),
    						stack.m_41784_().m_128451_("TargetZ"));
    				if (wo.m_8055_(location).m_60713_(ModBlocks.FAMILIAR_CORE.get())) {
    						success = true;
    				}
    				// An owned familiar gets SUCCESS whether or not it moved; PASS is left for
    				// every other entity.
    				if (success) {
    					wo.m_6269_(null, pl, SoundEvents.f_11852_, SoundSource.NEUTRAL, 1.0F, 1.0F);
    					target.m_6021_(location.m_123341_(), location.m_123342_() + 1, location.m_123343_());
    					return InteractionResult.SUCCESS;
    				} else{
    					return InteractionResult.SUCCESS;
    				}
        		}
        		return InteractionResult.PASS;
        	}
        }
        return InteractionResult.PASS;
    }
    
    @Override
	public InteractionResult m_6225_(UseOnContext cc) {

		Level world = cc.m_43725_();
		BlockPos blockpos = cc.m_8083_();
		BlockState blockstate = world.m_8055_(blockpos);

		// Binding needs both m_6144_() and a FAMILIAR_CORE at the clicked position; otherwise the
		// method returns PASS.
		if (!cc.m_43723_().m_6144_() || !blockstate.m_60713_(ModBlocks.FAMILIAR_CORE.get())) {
			return InteractionResult.PASS;
		} else {
			if (world.f_46443_) {
				return InteractionResult.SUCCESS;
			} else {
				ItemStack i = cc.m_43722_();
				// Writing all three keys overwrites any earlier binding, so the stone always
				// points at the most recently clicked core.
				i.m_41784_().m_128405_("TargetX", blockpos.m_123341_());
				i.m_41784_().m_128405_("TargetY", blockpos.m_123342_());
				i.m_41784_().m_128405_("TargetZ", blockpos.m_123343_());
				world.m_6269_(null, cc.m_43723_(), ModSounds.SFX_CONFIRM.get(), SoundSource.BLOCKS, 1f, 1f);
				return InteractionResult.SUCCESS;
			}
		}
	}
}
