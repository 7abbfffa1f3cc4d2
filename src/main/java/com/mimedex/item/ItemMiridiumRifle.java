/*
 * Fires a long-range, single-target hitscan shot: m_7203_ finds ammo, spends one round, picks the
 * nearest entity in the aim cone through nearbyTarget, and scales damage by distance, airborne
 * state and ammo type. The final damage multiplier also decides how much durability the shot
 * costs. Cooldown handling, recoil and particles follow the pattern of ItemMiridiumPistol with
 * different numbers, and there is no splash or knockback.
 */
package com.mimedex.item;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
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

public class ItemMiridiumRifle extends Item
{
	String tool;
	String toolshift;
	public ItemMiridiumRifle(String tip, Properties properties)
	{
		super(properties);
		tool = tip;
	}
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn)
    {
	    tooltip.add(Component.m_237115_(tool));
	   	super.m_7373_(stack, worldIn, tooltip, flagIn);
    }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
    {
        ItemStack heldStack = player.m_21120_(hand);
        ItemStack ammo = null;
    	RandomSource random = level.m_213780_();
    	player.m_36335_().m_41524_(this, 10);
    	int Cool = 80;
    	// Bullet defaults: 75-block reach, 80-tick cooldown and full damage.
    	double Range = 75D;
    	float dmgMod = 1F;
    	for (int i = 0; i < player.m_150109_().m_6643_(); i++)
        {
        	if (player.m_150109_().m_8020_(i).m_41720_() == ModItems.MIRIDIUM_BULLET.get())
        	{
        		ammo = player.m_150109_().m_8020_(i);
        		i = 9999;
        		// A shooter who is not on the ground deals 0.8 times damage with bullets.
        		if (!player.m_20096_())
        		{
        			dmgMod *= 0.8F;
        		}
        	}
        	else if (player.m_150109_().m_8020_(i).m_41720_() == Items.f_42749_)
        	{
        		ammo = player.m_150109_().m_8020_(i);
        		// The alternate ammo assigns dmgMod outright, so the airborne-shooter penalty
        		// never applies to it.
        		Range = 36D;
        		Cool = 18;
        		i = 9999;
        		dmgMod = 0.3F;
        	}
        }
        if (ammo == null)
        {
        	level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11797_, SoundSource.NEUTRAL, 0.5F, 0.4F / (random.m_188501_() * 0.4F + 0.8F));
        	return InteractionResultHolder.m_19100_(heldStack);
        }
        ammo.m_41774_(1);
    	level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11928_, SoundSource.NEUTRAL, 1.5F, 0.7F + 0.3F * random.m_188501_());
    	player.m_36335_().m_41524_(this, Cool);
       	LivingEntity target = this.nearbyTarget(level, player.m_20183_(), player, Range);
       	if (target != null)
       	{
       		// sqrt(d^1.2) equals d^0.6, so damage grows with distance: at 32 blocks str is 8 and
       		// the base is 12 + 8 = 20.
       		float str = (float) Math.sqrt(Math.pow((player.m_20270_(target)), 1.2D));
    		if (!target.m_20096_())
    		{
    			// This multiplies onto the shooter penalty: bullets with both parties airborne
    			// give 0.64, so 32 blocks yields 12.8; alternate ammo falls to 0.24.
    			dmgMod *= 0.8F;
    		}
       		float dmg = (12F + str) * dmgMod;
    		// Any fluid above the target's position halves the result, for example 12.8 becomes
    		// 6.4.
    		if (!level.m_6425_(target.m_20183_().m_7494_()).m_76178_())
    		{
    			dmg *= 0.5D;
    		}
    		target.m_6469_(player.m_269291_().m_269075_(player), dmg);
		}
		// The threshold separates the ammo types: bullet multipliers (1, 0.8, 0.64) cost 4
		// durability and alternate ammo (0.3, 0.24) costs 1, even on a miss.
		if (dmgMod > 0.5F)
		{
	        heldStack.m_41622_(4, player, (entity) -> {entity.m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);});
		}
		else
		{
	        heldStack.m_41622_(1, player, (entity) -> {entity.m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);});
		}
    	// Recoil is lighter than the pistol's: velocity is replaced with 0.3 times the reverse
    	// look direction.
    	player.m_20256_((player.m_20252_(1F).m_82541_().m_82542_(-0.3D, -0.3D, -0.3D)));
		Vec3 vec = player.m_20252_(1F).m_82541_().m_82542_(0.4D, 0.4D, 0.4D);
		if (level.m_5776_())
		{
            {
                for (int i = 0; i < 20; i++)
                {
                	level.m_7106_(ParticleTypes.f_123744_, (player.m_20185_()+vec.f_82479_), (player.m_20186_()+vec.f_82480_+1D), (player.m_20189_()+vec.f_82481_), vec.f_82479_ + (player.m_217043_().m_188583_()* 0.04D) - 0.02D,  vec.f_82480_ + (player.m_217043_().m_188583_()* 0.04D) - 0.02D,   vec.f_82481_ + (player.m_217043_().m_188583_()* 0.04D) - 0.02D);
	                level.m_7106_(ParticleTypes.f_123755_, (player.m_20185_()+vec.f_82479_), (player.m_20186_()+vec.f_82480_+1D), (player.m_20189_()+vec.f_82481_), vec.f_82479_ + (player.m_217043_().m_188583_()* 0.1D) - 0.05D,  vec.f_82480_ + (player.m_217043_().m_188583_()* 0.1D) - 0.05D,   vec.f_82481_ + (player.m_217043_().m_188583_()* 0.1D) - 0.05D);// (p,x,y,z,mx,my,mz)
                }
				for (int i = 0; i < 100; i++)
				{
	                level.m_7106_(ParticleTypes.f_123755_, (player.m_20185_()+(vec.f_82479_*(0.8D+(i/6)))), (player.m_20186_()+(vec.f_82480_*(0.8D+(i/6)))+1D), (player.m_20189_()+(vec.f_82481_*(0.8D+(i/6)))), player.m_217043_().m_188583_()* 0.04D - 0.02D,  player.m_217043_().m_188583_()* 0.04D - 0.02D,   player.m_217043_().m_188583_()* 0.04D - 0.02D);// (p,x,y,z,mx,my,mz)
				}
            }
		}
		player.m_36246_(Stats.f_12982_.m_12902_(this));
        return InteractionResultHolder.m_19090_(heldStack);
    }
    
	/**
	 * With Range 75, the box spans 151 blocks per side; the 999 starting distance still exceeds
	 * any distance inside it, so the first eligible entity always becomes the initial pick.
	 */
	private LivingEntity nearbyTarget(Level level, BlockPos pos, Player player, double Range) 
    {
			int x=pos.m_123341_();
			int y=pos.m_123342_();
			int z=pos.m_123343_();
			AABB Box=new AABB(x, y, z, x+1D, y+1D, z+1D).m_82400_(Range);
			List<LivingEntity> inRange= level.m_45976_(LivingEntity.class, Box);
			List<LivingEntity> facing=new ArrayList<>();
			for (LivingEntity t : inRange)
			{
				if (isLookingAtMe(player, t) && t != player)
				{
					facing.add(t);
				}
			}
			if (facing.isEmpty())
			{
				return null;
			}
			double disto=999D;
			boolean flag=true;
			LivingEntity tar=null;
			for (LivingEntity t : facing)
			{
				flag=true;
				if (player.m_20159_())
				{
					if (player.m_20202_()==t || player.m_20202_().m_20363_(t))
					{
						flag=false;
					}
				}
				if (player.m_20270_(t) < disto && flag)
				{
					disto=player.m_20270_(t);
					tar=t;
				}
			}
			return tar;
	}
	
	private boolean isLookingAtMe(Player player,LivingEntity target)
	{
		Vec3 look=player.m_20252_(1.0F).m_82541_();
		Vec3 offset = new Vec3
        (
            target.m_20185_() - player.m_20185_(),
            target.m_20188_() - player.m_20188_(),
            target.m_20189_() - player.m_20189_()
        );
        double dist = offset.m_82553_();
        offset = offset.m_82541_();
        double dot =look.m_82526_(offset);
        // At 75 blocks the threshold is about 0.9987, a cone of roughly 3 degrees, so distant
        // targets need precise aim.
        return dot > (1.0D - 0.1D / dist) ? player.m_142582_(target) : false;
	}
	
	
}
