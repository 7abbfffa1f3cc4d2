/*
 * Fires a hitscan sidearm on right-click: m_7203_ searches the inventory for ammo, spends one
 * round, asks nearbyTarget for the closest visible entity in an aim cone, and uses nearbyTargets
 * for splash victims in the same box. The ammo type sets range, cooldown and whether splash
 * applies. isLookingAtMe supplies the cone and line-of-sight test. The hit logic runs on both
 * sides, but particles are only spawned on the client.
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

public class ItemMiridiumPistol extends Item
{
	String tool;
	public ItemMiridiumPistol(String tip, Properties properties)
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
    	// A 10-tick cooldown is set first, so even an empty click is throttled; a real shot
    	// overwrites it with Cool.
    	player.m_36335_().m_41524_(this, 10);
    	int Cool = 80;
    	boolean Splash = true;
    	double Range = 16D;
    	// Slots are scanned in index order and the first slot holding either ammo wins; setting i
    	// to 9999 ends the loop like a break.
    	for (int i = 0; i < player.m_150109_().m_6643_(); i++)
        {
        	if (player.m_150109_().m_8020_(i).m_41720_() == ModItems.MIRIDIUM_BULLET.get())
        	{
        		ammo = player.m_150109_().m_8020_(i);
        		i = 9999;
        	}
        	else if (player.m_150109_().m_8020_(i).m_41720_() == Items.f_42749_)
        	{
        		ammo = player.m_150109_().m_8020_(i);
        		// The alternate ammo trades splash for reach and fire rate: 24 blocks, single
        		// target, 40 ticks instead of 80.
        		Range = 24D;
        		Splash = false;
        		Cool = 40;
        		i = 9999;
        	}
        }
        // With no ammo, the method returns a failed result without consuming anything or costing
        // durability.
        if (ammo == null)
        {
        	level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11797_, SoundSource.NEUTRAL, 0.5F, 0.4F / (random.m_188501_() * 0.4F + 0.8F));
        	return InteractionResultHolder.m_19100_(heldStack);
        }
        ammo.m_41774_(1);
    	level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11892_, SoundSource.NEUTRAL, 1.5F, 0.4F / (random.m_188501_() * 0.4F + 0.8F));
    	player.m_36335_().m_41524_(this, Cool);
       	LivingEntity target = this.nearbyTarget(level, player.m_20183_(), player, Range);
       	List<LivingEntity> others = this.nearbyTargets(level, player.m_20183_(), player, Range);
       	// A miss still applies recoil, durability loss and particles below.
       	if (target != null && !(others.isEmpty()))
       	{
       		// Both lookups share one box, so others still holds the target and the shooter;
       		// removing them keeps the target from being hit twice and the player out of their own
       		// splash.
       		others.remove(target);
       		others.remove(player);
       		float str = (float) Math.sqrt(player.m_20270_(target));
       		// Damage falls with distance: at 4 blocks it is 7 + 8/4 = 9; at 0.5 blocks 16 is
       		// capped to 8, giving 15.
       		float dmg = 7F + Math.min(8F / player.m_20270_(target), 8F);
       		// Any fluid in the block above the target's position halves damage, so 9 becomes 4.5.
       		if (!level.m_6425_(target.m_20183_().m_7494_()).m_76178_())
    		{
    			dmg *= 0.5D;
    		}
			target.m_6469_(player.m_269291_().m_269075_(player), dmg);
			// This replaces the target's velocity with 0.7 times the look direction, rather than
			// adding to it.
			target.m_20256_((player.m_20252_(1F).m_82541_().m_82542_(0.7D, 0.7D, 0.7D)));
			if (Splash)
			{
				// Integer division: with 5 others, spl is 2 + 1 = 3, so each takes 9 / 3 = 3; with
				// two or fewer others, each takes half.
				int spl = 2 + (others.size() / 3);
		       	for (LivingEntity other : others)
		       	{
		       		other.m_6469_(player.m_269291_().m_269075_(player), dmg / spl);
		       		other.m_20256_((player.m_20252_(1F).m_82541_().m_82542_(0.4D, 0.4D, 0.4D)));
		       	}
	       	}
		}
        // Each shot costs 3 durability, hit or miss; the callback reports breakage for the slot of
        // the firing hand.
        heldStack.m_41622_(3, player, (entity) -> {entity.m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);});
    	player.m_20256_((player.m_20252_(1F).m_82541_().m_82542_(-0.7D, -0.7D, -0.7D)));
		Vec3 vec = player.m_20252_(1F).m_82541_().m_82542_(0.4D, 0.4D, 0.4D);
		if (level.m_5776_())
		{
            {
                for (int i = 0; i < 25; i++)
                {
                	level.m_7106_(ParticleTypes.f_123744_, (player.m_20185_()+vec.f_82479_), (player.m_20186_()+vec.f_82480_+1D), (player.m_20189_()+vec.f_82481_), vec.f_82479_ + (player.m_217043_().m_188583_()* 0.04D) - 0.02D,  vec.f_82480_ + (player.m_217043_().m_188583_()* 0.04D) - 0.02D,   vec.f_82481_ + (player.m_217043_().m_188583_()* 0.04D) - 0.02D);
	                level.m_7106_(ParticleTypes.f_123755_, (player.m_20185_()+vec.f_82479_), (player.m_20186_()+vec.f_82480_+1D), (player.m_20189_()+vec.f_82481_), vec.f_82479_ + (player.m_217043_().m_188583_()* 0.1D) - 0.05D,  vec.f_82480_ + (player.m_217043_().m_188583_()* 0.1D) - 0.05D,   vec.f_82481_ + (player.m_217043_().m_188583_()* 0.1D) - 0.05D);// (p,x,y,z,mx,my,mz)
                }
				// i/6 is integer division, so the trail steps in groups of six: factor 0.8 for i =
				// 0..5, up to 16.8 for i = 96..99, which is about 6.7 blocks ahead.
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
	 * The box reaches Range blocks beyond each face of the player's block, so 16 gives a 33-block
	 * cube; returns null when nothing qualifies.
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
				// The player lies in its own box and passes the cone test at zero distance, so the
				// identity check is needed.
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
				// While riding, the player's vehicle and entities its passenger check accepts are
				// never chosen.
				if (player.m_20159_())
				{
					if (player.m_20202_()==t || player.m_20202_().m_20363_(t))
					{
						flag=false;
					}
				}
				// With a strict comparison, a tie keeps the earlier entity.
				if (player.m_20270_(t) < disto && flag)
				{
					disto=player.m_20270_(t);
					tar=t;
				}
			}
			return tar;
	}
	
	private List<LivingEntity> nearbyTargets(Level level, BlockPos pos, Player player, double Range) 
    {
		int x=pos.m_123341_();
		int y=pos.m_123342_();
		int z=pos.m_123343_();
		AABB Box=new AABB(x, y, z, x+1D, y+1D, z+1D).m_82400_(Range);
		List<LivingEntity> result=level.m_45976_(LivingEntity.class, Box);
		// Iterating a second, separate query lets entries be removed from result without changing
		// the list being looped over.
		List<LivingEntity> all=level.m_45976_(LivingEntity.class, Box);
		for (LivingEntity t : all)
		{
			if (player.m_20159_())
			{
				if (player.m_20202_()==t || player.m_20202_().m_20363_(t))
				{
					result.remove(t);
				}
			}
		}
		return result;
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
        // The cone widens up close: at 10 blocks dot must exceed 0.99 (about 8 degrees), at 1
        // block 0.9 (about 26 degrees); at zero distance the threshold is negative infinity. Line
        // of sight is checked only after the cone test passes.
        return dot > (1.0D - 0.1D / dist) ? player.m_142582_(target) : false;
	}
}
