/*
 * Fires at the nearest living entity in the player's line of sight, using one Items.f_42451_ from
 * the inventory per shot, and can also be handed to an owned EntityMi. On firing, nearbyTarget
 * collects living entities in a box around the player, keeps those that isLookingAtMe accepts and
 * returns the closest. The shot hurts that entity by a distance-scaled amount, pushes it away from
 * the player, applies an effect to it and then pushes the player backwards. Particles are spawned
 * only where wo.m_5776_() holds.
 */
package com.mimedex.item;

import com.mimedex.ModSounds;
import com.mimedex.entities.EntityMi;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ItemEndimiumZapper extends Item {

	/**
	 * Tooltip key used when Screen.m_96638_() is false; tool2 is the key used when it is true.
	 */
	String tool;
	String tool2;

	public ItemEndimiumZapper(String tip,String ti2, Properties properties) {
		super(properties);
		tool = tip;
		tool2 = ti2;
		
	}
	
	@Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		if (Screen.m_96638_()) {
			tooltip.add(Component.m_237115_(this.tool2));
		} else {
			tooltip.add(Component.m_237115_(this.tool));
		}
		super.m_7373_(stack, worldIn, tooltip, flagIn);
	}	
	

	/**
	 * While playerIn.m_6144_() is true, an owned EntityMi that is not isObject() and whose Weapon
	 * is not already "Zapper" takes this weapon: equipSelf runs and m_41774_(1) is called on the
	 * stack. Every other case returns PASS, as does the side where f_46443_ is set.
	 */
	@Override
	public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
		if (entity.m_9236_().f_46443_) {
			return InteractionResult.PASS;
		} else {
			if (entity instanceof EntityMi target && playerIn.m_6144_()) {
				if (target.getOwner() == playerIn && target.Weapon != "Zapper" && !target.isObject()) {	
					target.Weapon = "Zapper";
					target.equipSelf();
					target.m_5496_(SoundEvents.f_11677_, 1.0f, 1.0f);
					stack.m_41774_(1);
					return InteractionResult.SUCCESS;
				}
			}
		}
		return InteractionResult.PASS;
	}
		
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level wo, Player pl,InteractionHand hand) {
		ItemStack itemstack = pl.m_21120_(hand);
		ItemStack itemstack1 = null;
		RandomSource random = wo.m_213780_();
		// The 10-tick cooldown is set before the ammunition check, so an attempt with no
		// ammunition is still limited. A real shot overwrites it with Cool, which is 180 ticks.
		pl.m_36335_().m_41524_(this, 10);
		int Cool = 180;
		double Range = 14;
		// Setting i to 9999 stops the scan at the first match, so the lowest slot holding the item
		// supplies the ammunition.
		for (int i = 0; i<  pl.m_150109_().m_6643_(); i++) {
			if (pl.m_150109_().m_8020_(i).m_41720_() == Items.f_42451_) {
				itemstack1 = pl.m_150109_().m_8020_(i);
				i = 9999;
			}
		}
		// Without ammunition only a low sound plays. Nothing is consumed, fired at or worn down.
		if (itemstack1 == null) {
			wo.m_6263_(null,pl.m_20185_() , pl.m_20186_(), pl.m_20189_(),
					SoundEvents.f_11797_, SoundSource.NEUTRAL, 0.5F, 0.4F / (random.m_188501_() * 0.4F + 0.8F));
			return InteractionResultHolder.m_19100_(itemstack);
		}
		itemstack1.m_41774_(1);
		wo.m_6263_(null,pl.m_20185_() , pl.m_20186_(), pl.m_20189_(),
					ModSounds.ZAPPER.get(), SoundSource.NEUTRAL, 1.5F, 1.0F / (random.m_188501_() * 0.4F + 0.8F));
		pl.m_36335_().m_41524_(this, Cool);
		float dmgMod = 1.0f;
		// Range 14 grows the one-block box at the player's block position on every side, so
		// candidates lie in a box 29 blocks wide.
		LivingEntity target = this.nearbyTarget(wo, pl.m_20183_(), pl, Range);
		if (target != null) {
			// Damage is 4 plus 4/distance, with the second part capped at 6. At distance 2 this
			// gives 6, and anything closer than about 0.67 blocks reaches 10. The damage is scaled
			// by 0.8 when m_20096_() is false, and halved when the m_6425_ state of the block
			// above fails m_76178_(), so 10 becomes 4 when both apply.
			float str = 4.0F / pl.m_20270_(target);
			if (!target.m_20096_()) {
				dmgMod *= 0.8f;
			}
			float dmg = (4.0F + Math.min(str, 6.0F)) * dmgMod;
			if (!wo.m_6425_(target.m_20183_().m_7494_()).m_76178_()) {
				dmg *= 0.5F;
			}		
			target.m_6469_(pl.m_269291_().m_269075_(pl), dmg);
			// durfactor is 2 for players and 3 otherwise. It stretches the horizontal part of the
			// unit vector from player to target before 0.4 is added upward, so a mob due east gets
			// motion (3, 0.4, 0). It also sets the effect length: 80 + 40 × 3 = 200 ticks for mobs
			// and 160 for players.
			int durfactor = target instanceof Player ? 2 : 3;
			Vec3 dir = target.m_20182_().m_82546_(pl.m_20182_()).m_82541_()
					.m_82542_(durfactor, 1, durfactor).m_82520_(0, 0.4f, 0);
			target. m_7292_(new MobEffectInstance(MobEffects.f_19619_, 80 + 40 * durfactor, 3, true, true));
			target.m_20334_(dir.m_7096_(), dir.m_7098_(), dir.m_7094_());
		}
		if (dmgMod > 0.5f) {
			itemstack.m_41622_(4, pl, (living) -> living.m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND));
		} else{
			itemstack.m_41622_(1, pl, (living) -> living.m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND));
		}
		// Recoil: the player's motion becomes the view vector scaled by -0.3. vec is the same
		// direction at length 0.4 and anchors every particle below.
		pl.m_20256_(pl.m_20252_(1.0F).m_82541_().m_82542_(-0.3, -0.3, -0.3));
		Vec3 vec = pl.m_20252_(1.0F).m_82541_().m_82542_(0.4, 0.4, 0.4);
		if (wo.m_5776_()) {
			for (int i = 0; i < 30; i++) {
				wo.m_7106_(ParticleTypes.f_123755_,
						pl.m_20185_() + vec.f_82479_ , pl.m_20186_() + vec.f_82480_ + 1,
						pl.m_20189_() + vec.f_82481_,
						vec.f_82479_ + pl.m_217043_().m_188583_() * 0.04 - 0.02,
						vec.f_82480_ + pl.m_217043_().m_188583_() * 0.04 - 0.02,
						vec.f_82481_ + pl.m_217043_().m_188583_() * 0.04 - 0.02);
				wo.m_7106_(ParticleTypes.f_175830_,
						pl.m_20185_() + vec.f_82479_ , pl.m_20186_() + vec.f_82480_ + 1,
						pl.m_20189_() + vec.f_82481_,
						vec.f_82479_ + pl.m_217043_().m_188583_() * 0.1 - 0.05,
						vec.f_82480_ + pl.m_217043_().m_188583_() * 0.1 - 0.05,
						vec.f_82481_ + pl.m_217043_().m_188583_() * 0.1 - 0.05);
			} 
			if (target != null) {
				for (int i = 0; i < 30; i++) {
					wo.m_7106_(ParticleTypes.f_123755_,
							target.m_20185_() + pl.m_217043_().m_188583_() - 0.5,
							target.m_20186_() + pl.m_217043_().m_188583_() - 0.5,
							target.m_20189_() + pl.m_217043_().m_188583_() - 0.5,
							vec.f_82479_ + pl.m_217043_().m_188583_() * 0.04 - 0.02,
							vec.f_82480_ + pl.m_217043_().m_188583_() * 0.04 - 0.02,
							vec.f_82481_ + pl.m_217043_().m_188583_() * 0.04 - 0.02);
					wo.m_7106_(ParticleTypes.f_175830_,
							target.m_20185_() + pl.m_217043_().m_188583_() - 0.5,
							target.m_20186_() + pl.m_217043_().m_188583_() - 0.5,
							target.m_20189_() + pl.m_217043_().m_188583_() - 0.5,
							vec.f_82479_ + pl.m_217043_().m_188583_() * 0.04 - 0.02,
							vec.f_82480_ + pl.m_217043_().m_188583_() * 0.04 - 0.02,
							vec.f_82481_ + pl.m_217043_().m_188583_() * 0.04 - 0.02);
					}
			}
			// i/6 is integer division, so the multiplier steps by 1 every six particles, from 0.8
			// up to 16.8 at i = 99. That puts the beam's far end about 6.7 blocks along the aim.
			for (int i = 0; i < 100; i++) {
				wo.m_7106_(ParticleTypes.f_175830_,
						pl.m_20185_() + vec.f_82479_ * (0.8 + i/6), 
						pl.m_20186_() + vec.f_82480_ * (0.8 + i/6) + 1,
						pl.m_20189_() + vec.f_82481_ * (0.8 + i/6),
						pl.m_217043_().m_188583_() * 0.04 - 0.02,
						pl.m_217043_().m_188583_() * 0.04 - 0.02,
						pl.m_217043_().m_188583_() * 0.04 - 0.02);
			} 
		}
		pl.m_36246_(Stats.f_12982_.m_12902_(this));
		return InteractionResultHolder.m_19090_(itemstack);
	}
	
	/**
	 * Walks a second query, list2, while removing from list the entities matched against
	 * m_20202_(); this happens only when m_20159_() is true.
	 */
	private List<LivingEntity> nearbyTargets(Level wo, BlockPos po, Player pl, double Range) {
		int k = po.m_123341_();
		int l = po.m_123342_();
		int i1 = po.m_123343_();
		AABB axisalignedbb = (new AABB(k, l, i1, k + 1, l + 1, i1 + 1)).m_82400_(Range);
		List<LivingEntity> list = wo.m_45976_(LivingEntity.class, axisalignedbb);
		List<LivingEntity> list2 = wo.m_45976_(LivingEntity.class, axisalignedbb);
		for (LivingEntity t : list2) {
			if (pl.m_20159_() && (pl.m_20202_() == t || pl.m_20202_().m_20363_(t))) {
				list.remove(t);
			}
		} 
		return list;
	}
	
	/**
	 * Returns null when no entity other than the player passes isLookingAtMe, or when every
	 * candidate is skipped; otherwise it returns the nearest by m_20270_. disto starts at 999, far
	 * beyond any distance inside the 29-block box, so the first eligible entity is taken.
	 */
	private LivingEntity nearbyTarget(Level wo, BlockPos po, Player pl, double Range) {
		int k = po.m_123341_();
		int l = po.m_123342_();
		int i1 = po.m_123343_();
		AABB axisalignedbb = (new AABB(k, l, i1, k + 1, l + 1, i1 + 1)).m_82400_(Range);
		List<LivingEntity> list = wo.m_45976_(LivingEntity.class, axisalignedbb); 
		List<LivingEntity> list2 = new ArrayList<LivingEntity>();
		for (LivingEntity t : list) {
			if (isLookingAtMe(pl, t) && t != pl) {
				list2.add(t);
			}
		}
		if (list2.isEmpty()) {
			return null;
		}
		
    	double disto = 999.0D; 
    	boolean flag = true;
		LivingEntity tar = null;
		for (LivingEntity t : list2) {
			flag = true;
			if (pl.m_20159_() && (pl.m_20202_() == t || pl.m_20202_().m_20363_(t))) {
				flag = false;
			}
			if (pl.m_20270_(t) < disto && flag) {
				disto = pl.m_20270_(t);
				tar = t;
			}
		}
		return tar;
    }
	
	/**
	 * The dot product of the normalized view and the normalized offset to the entity's m_20188_
	 * height must exceed 1 - 0.1/distance. The cone therefore narrows with range: above 0.9 at 1
	 * block and above 0.99 at 10 blocks. m_142582_ then has the final say.
	 */
	private boolean isLookingAtMe(Player player, LivingEntity entity) {
		Vec3 vector3d = player.m_20252_(1.0F).m_82541_();
		Vec3 vector3d1 = new Vec3(entity.m_20185_() - player.m_20185_(),
				entity.m_20188_() - player.m_20188_(), entity.m_20189_() - player.m_20189_());
		double d0 = vector3d1.m_82553_();
		vector3d1 = vector3d1.m_82541_();
		double d1 = vector3d.m_82526_(vector3d1);
		return d1 > 1.0D - 0.1D / d0 ? player.m_142582_(entity) : false;
	}
}
