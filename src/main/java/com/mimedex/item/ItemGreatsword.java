/*
 * A sword whose hit spawns an EntityMi ally that carries a copy of the sword. The tooltip shows
 * the single key passed to the constructor. The f_19599_ effect on the attacker acts as a gate: an
 * ally is spawned only while the effect is absent, and applying it for 100 ticks stops further
 * hits from spawning more until it ends.
 */
package com.mimedex.item;

import com.mimedex.entities.EntityMi;
import com.mimedex.entities.GreatswordGoal;
import com.mimedex.entities.ModEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemGreatsword extends SwordItem {

	String tool;

	public ItemGreatsword(String to, Tier tier, int attackDamage, float attackSpeed, Properties properties) {
		super(tier, attackDamage, attackSpeed, properties);
		tool = to;
	}
	
	@Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		tooltip.add(Component.m_237115_(this.tool));
		super.m_7373_(stack, worldIn, tooltip, flagIn);
	}	
	
	 @Override
    public boolean m_7579_(ItemStack it, LivingEntity them, LivingEntity us) {
		 // The durability call with 1 runs on every hit, whether or not an ally spawns.
		 it.m_41622_(1, us, (living) -> living.m_21166_(EquipmentSlot.MAINHAND));
		 if (!us.m_21023_(MobEffects.f_19599_)) {
			 us.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, 2, false, false));
			 Level wo = us.m_9236_();
			 EntityMi en = ModEntities.MI.get().m_20615_(wo);
			 en.m_20219_(us.m_20182_().m_82520_(0, 0.5, 0));
			 // The cast requires the attacker to be a Player; any other LivingEntity throws
			 // ClassCastException here.
			 en.tame((Player) us);
			 en.m_6710_(them);
			 // The copy is taken before m_41774_(1) below, so the ally holds the stack as it was.
			 // GreatswordGoal joins at priority 1, and the MIRIDIUM tier adds equipMiridium.
			 en.m_8061_(EquipmentSlot.MAINHAND, it.m_41777_());
			 en.m_21409_(EquipmentSlot.MAINHAND, 1.0F);
			 en.f_21345_.m_25352_(1, new GreatswordGoal(en));
			 if (m_43314_() == ModItemTier.MIRIDIUM) {
		    		en.equipMiridium();
		     }
			 
			 // The ally starts moving along the attacker's view at 0.8 before it is added to the
			 // level.
			 Vec3 move = us.m_20252_(1.0F).m_82541_().m_82542_(0.8f, 0.8f, 0.8f);
			 en.m_20256_(move);
			 wo.m_7967_(en);
			 it.m_41774_(1);
		 }
		 return true;
    }
}
