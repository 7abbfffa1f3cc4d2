/*
 * Implements a fuel-burning flame weapon item, and a way to hand that weapon to an owned EntityMi.
 * Using the item looks through the inventory for one of two accepted fuel items and burns one. It
 * then takes the closest visible, aimed-at living entity from nearbyTarget, sets it alight and
 * damages it, and splashes up to four others from nearbyTargets. Sneak-using it on an owned
 * EntityMi instead sets that Mi's Weapon and consumes one item.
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
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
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

public class ItemInfermiumFlamethrower extends Item{
    /**
     * Translation keys from the constructor: tool2 is shown when Screen.m_96638_() is true, tool
     * otherwise.
     */
    String tool;String tool2;
	public ItemInfermiumFlamethrower(String tip,String ti2,Item.Properties properties) {
		super(properties);
		tool=tip; tool2=ti2;
	}
	
	@Override
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		if (Screen.m_96638_()) {tooltip.add(Component.m_237115_(tool2));}else {
		tooltip.add(Component.m_237115_(tool));}
		super.m_7373_(stack,worldIn, tooltip, flagIn);
	}
	
    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
        // PASS on the client keeps the equip, the sound and the item consumption to a single run,
        // on the server.
        if (entity.m_9236_().f_46443_) return InteractionResult.PASS;
        // Equipping needs a sneaking owner, a Mi not already holding "Flamethrower", and
        // isObject() false; otherwise the interaction passes.
        if (entity instanceof EntityMi && playerIn.m_6144_()) {EntityMi target=(EntityMi) entity; if (target.getOwner()==playerIn && target.Weapon!="Flamethrower" && !target.isObject()) {
        		target.Weapon="Flamethrower"; target.equipSelf(); target.m_5496_(SoundEvents.f_11677_, 1.0F, 1.0F);
        		stack.m_41774_(1);
        		return InteractionResult.SUCCESS;}
        }
        return InteractionResult.PASS;
        }
    
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
    	ItemStack itemstack=player.m_21120_(hand); ItemStack itemstack1 = null;
    	RandomSource random=level.m_213780_();
    	// The 10-tick cooldown is set before the fuel check, so a failed attempt still throttles
    	// retries; finding fuel replaces it with Cool (60). Range is the half-width of the box
    	// used by both searches.
    	player.m_36335_().m_41524_(this, 10); int Cool=60; double Range=10; boolean Splash=true;
    	for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
     		// Takes the first stack of either fuel item; setting i to 9999 ends the scan there.
     		if (player.m_150109_().m_8020_(i).m_41720_() == Items.f_42413_ || player.m_150109_().m_8020_(i).m_41720_() == Items.f_42414_) {itemstack1=player.m_150109_().m_8020_(i); i=9999;}}
     	if (itemstack1==null) {
     		// With no fuel only a sound plays and the use fails, with no durability cost and no
     		// damage.
     		level.m_6263_((Player)null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11797_, SoundSource.NEUTRAL, 0.5F, 0.4F / (random.m_188501_() * 0.4F + 0.8F)); return InteractionResultHolder.m_19100_(itemstack);
     	}itemstack1.m_41774_(1);
    	level.m_6263_((Player)null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SFX_FLAMETHROWER.get(), SoundSource.NEUTRAL, 1.5F, 0.4F / (random.m_188501_() * 0.4F + 0.8F));
    	player.m_36335_().m_41524_(this, Cool);
		LivingEntity target=nearbyTarget(level,player.m_20183_(),player,Range); 
		// This list holds every living entity in the box, not only those in view; the target and
		// the player are removed so neither takes splash damage.
		List<LivingEntity> lo=nearbyTargets(level,player.m_20183_(),player,Range);
		if (target!=null && !lo.isEmpty()) {
			lo.remove(target); lo.remove(player);
			float dist=(float) Math.sqrt(player.m_20270_(target));
			// Damage is 4 plus 3/dist capped at 6, where dist is the square root of m_20270_. For
			// example, m_20270_ of 4 gives dist 2 and damage 5.5, while 0.25 or less reaches the
			// maximum of 10.
			float dmg=4+Math.min(3/dist,6);
			// Halved when the block above the target holds any fluid, e.g. 5.5 becomes 2.75.
			if (!level.m_6425_(target.m_20183_().m_7494_()).m_76178_()) dmg=(float) (dmg*0.5);
			// The target burns 5 seconds, takes player-attack damage and gets its motion set to
			// the look direction scaled by 0.7.
			target.m_20254_(5); target.m_6469_(player.m_269291_().m_269075_(player), dmg); target.m_20256_(player.m_20252_(1.0F).m_82541_().m_82542_(0.7, 0.7, 0.7));
			if (Splash) {
				int spl=5;
				for (LivingEntity li:lo) {
					// spl drops before the check, so values 4, 3, 2 and 1 allow hits and 0 breaks
					// on the fifth entity, capping splash at four; victims take the same dmg, 3
					// seconds of fire and a 0.4 push.
					spl--; if (spl<1) {break;}
					li.m_20254_(3); li.m_6469_(player.m_269291_().m_269075_(player), dmg); li.m_20256_(player.m_20252_(1.0F).m_82541_().m_82542_(0.4, 0.4, 0.4));
				}
			}
			
		}
		 // Three durability points are spent on each fuelled use, even when nothing was hit.
		 itemstack.m_41622_(3, player, (entity) -> {
	         entity.m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);});

        Vec3 vec=player.m_20252_(1.0F).m_82541_();
        // Client-only particles; i/6 is integer division, so particles come in steps of six per
        // offset: i 0–5 sit 0.8 along the look vector, i 6–11 sit 1.8, and i 96–99 sit 16.8.
        if (level.m_5776_()){
			for (int i=0;i<100;i++) {
				level.m_7106_(ParticleTypes.f_123744_,player.m_20185_()+vec.f_82479_*(0.8+i/6),player.m_20186_()+vec.f_82480_*(0.8+i/6)+1,player.m_20189_()+vec.f_82481_*(0.8+i/6),player.m_217043_().m_188583_()*0.04-0.02, player.m_217043_().m_188583_()*0.04-0.02, player.m_217043_().m_188583_()*0.04-0.02);
				level.m_7106_(ParticleTypes.f_123744_,player.m_20185_()+vec.f_82479_*(0.8+i/6),player.m_20186_()+vec.f_82480_*(0.8+i/6)+1,player.m_20189_()+vec.f_82481_*(0.8+i/6),player.m_217043_().m_188583_()*0.04-0.02, player.m_217043_().m_188583_()*0.04-0.02, player.m_217043_().m_188583_()*0.04-0.02);}
		}
		
		player.m_36246_(Stats.f_12982_.m_12902_(this));
		return InteractionResultHolder.m_19090_(itemstack);
    }
   
    
    /**
     * Picks the closest entity in the player's block grown by Range that passes isLookingAtMe and
     * is not the player, skipping the player's vehicle and entities matching its m_20363_; returns
     * null if none qualifies.
     */
    private LivingEntity nearbyTarget(Level level,BlockPos pos,Player player, double Range) {
		int x=pos.m_123341_();int y=pos.m_123342_();int z=pos.m_123343_();
		AABB axisalignedbb = (new AABB((double)x, (double)y, (double)z, (double)(x+1), (double)(y+1 ), (double)(z+1))).m_82400_(Range);
		List<LivingEntity> list = level.m_45976_(LivingEntity.class,axisalignedbb);
		List<LivingEntity> list2 = new ArrayList<LivingEntity>();
		for (LivingEntity t:list) {if (isLookingAtMe(player, t) && t!=player) list2.add(t);}
		if (list2.isEmpty()) return null;
		
		// disto 999 exceeds any distance inside the box, so the first eligible entity always
		// becomes tar.
		double disto=999; boolean flag=true; LivingEntity tar=null;
		for (LivingEntity t:list2) {flag=true; if (player.m_20159_() && (player.m_20202_()==t || player.m_20202_().m_20363_(t))) flag=false;
			if (player.m_20270_(t)<disto && flag) {disto=player.m_20270_(t);tar=t;}
		}
		return tar;
	}
    
    /**
     * The box is queried twice so entries can be removed from one list while iterating the other;
     * when the player is not riding, the list comes back unfiltered and includes the player.
     */
    private List<LivingEntity> nearbyTargets(Level level,BlockPos pos,Player player, double Range) {
		int x=pos.m_123341_();int y=pos.m_123342_();int z=pos.m_123343_();
		AABB axisalignedbb = (new AABB((double)x, (double)y, (double)z, (double)(x+1), (double)(y+1 ), (double)(z+1))).m_82400_(Range);
		List<LivingEntity> list = level.m_45976_(LivingEntity.class,axisalignedbb);
		List<LivingEntity> list2 = level.m_45976_(LivingEntity.class,axisalignedbb);
		for (LivingEntity t:list2) {
				if (player.m_20159_() && (player.m_20202_()==t || player.m_20202_().m_20363_(t))) {list.remove(t);}
			}
		return list;
	}
    
    private boolean isLookingAtMe(Player player, LivingEntity mi) {

        // Get the player's look and position vectors

        Vec3 look = player.m_20252_(1.0F).m_82541_();

        

        // Get the vector from the player to the Mi

        Vec3 toTarget = new Vec3(mi.m_20185_() - player.m_20185_(), 

                                mi.m_20188_() - player.m_20188_(), 

                                mi.m_20189_() - player.m_20189_());

        

        // Calculate the angle between look and toTarget

        double distance = toTarget.m_82553_();

        toTarget = toTarget.m_82541_();

        // The threshold tightens with range: at 1 block the dot product must exceed 0.9 (about 26
        // degrees off-axis), at 10 blocks 0.99 (about 8 degrees); line of sight is then required
        // too.
        double dot = look.m_82526_(toTarget);

        

        // dot needs to be close to 1 (and above a certain threshold based on distance)

        // for the player to be looking at the Mi

        return dot > 1-(0.1/distance) ? player.m_142582_(mi) : false;

    }
}
