/*
 * Letter item that stores a target block and is delivered to an EntityMi. Sneak-using a color-4
 * letter on a block saves that block in the stack's TargetX/Y/Z tags. Using any letter on a Mi
 * with Objective "Diplomacy" at ObjectiveProgress 4 passes its color and stored position to
 * acceptLetter.
 */
package com.mimedex.item;

import com.mimedex.ModSounds;
import com.mimedex.entities.EntityMi;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ItemLetter extends Item{
	int Kollor=0; String tool="";
	public ItemLetter(String tip,int color,Item.Properties properties) {
		super(properties); Kollor=color; tool=tip;
	}
	
	@Override
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
			tooltip.add(Component.m_237115_(tool));
		super.m_7373_(stack,worldIn, tooltip, flagIn);
	}
	
    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
        if (entity.m_9236_().f_46443_) return InteractionResult.PASS;
        if (entity instanceof EntityMi target && (target.Objective=="Diplomacy" && target.ObjectiveProgress==4)) {
        	// m_128451_ gives 0 for an absent key, so a letter never aimed delivers position
        	// 0,0,0.
        	BlockPos location=new BlockPos(stack.m_41784_().m_128451_("TargetX"),stack.m_41784_().m_128451_("TargetY"),stack.m_41784_().m_128451_("TargetZ"));
    		// One letter is used only when acceptLetter returns true; the result is SUCCESS either
    		// way.
    		if (target.acceptLetter(Kollor,location)) playerIn.m_21120_(hand).m_41774_(1);
    		return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
        }
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
    	Level world=context.m_43725_();
        // Only color-4 letters record a target, and only on the server while sneaking; every other
        // case passes.
        if (!world.f_46443_ && context.m_43723_().m_6144_() && Kollor==4) {
            	BlockPos there=context.m_8083_();
           		stack.m_41784_().m_128405_("TargetX",there.m_123341_());stack.m_41784_().m_128405_("TargetY",there.m_123342_());stack.m_41784_().m_128405_("TargetZ",there.m_123343_());
           		// The confirmation pitch varies randomly between 0.95 and 1.05.
           		context.m_43723_().m_9236_().m_6269_(null, context.m_43723_(), ModSounds.SFX_CONFIRM.get(), SoundSource.BLOCKS, 1.0F, (world.m_213780_().m_188501_() * 0.1F + 0.95F));
           		return InteractionResult.SUCCESS; 
}
		return InteractionResult.PASS;
    	
    }
}
