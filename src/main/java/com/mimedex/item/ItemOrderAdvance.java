/*
 * Sends an order to the player's own EntityMi companions: on the server it steps along the look
 * direction to find a block with a sturdy top face. It then asks each owned EntityMi nearby to
 * adopt the "Surround" tactic at that spot, and plays a sound if any accepts.
 */
package com.mimedex.item;

import com.mimedex.ModSounds;
import com.mimedex.entities.EntityMi;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemOrderAdvance extends Item
{
	String tool;
	public ItemOrderAdvance(String tip, Properties properties)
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
    	Level world=level;
	    ItemStack stack = player.m_21120_(hand);
		// On the client this does nothing and returns success.
		if (!world.f_46443_)
		{
			boolean success=false;
			List<EntityMi> list = this.findTargets(player);
			BlockPos location=player.m_20183_();
			// Sampling starts at the feet, from 10 to 299 blocks out in one-block steps, so
			// nothing closer than 10 blocks is picked; if no block qualifies, the player's own
			// block is used.
			for (int i=10; i <300; i=i+1)
			{
				Vec3 vectormove = player.m_20182_().m_82549_(player.m_20252_(1F).m_82541_().m_82542_(i, i, i));
				// Math.round rounds halves upward, so 3.5 becomes 4 and -3.5 becomes -3.
				BlockPos test= new BlockPos((int)Math.round(vectormove.f_82479_), (int)Math.round(vectormove.f_82480_), (int)Math.round(vectormove.f_82481_));
				if (level.m_8055_(test).m_60783_(world, test, Direction.UP))
				{
					location=test;
					break;
				}
			}
			for (EntityMi mi : list)
			{
    			// The sound plays if at least one companion accepts, but every path returns
    			// success.
    			if (mi.setFriendlyTactic("Surround", 600, location, 600))
    			{
					success=true;
    			}
			}
			if (success)
			{
				player.m_9236_().m_6269_(null, player, ModSounds.SFX_TRANSCEIVER.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
				return InteractionResultHolder.m_19090_(stack);
			}
			return InteractionResultHolder.m_19090_(stack);
		}
		return InteractionResultHolder.m_19090_(stack);
	}

    private List<EntityMi> findTargets(LivingEntity cast)
    {
        // The search box extends 32 blocks horizontally and 16 vertically beyond the player's
        // bounding box, and ownership is compared by reference.
        return cast.m_9236_().m_6443_(EntityMi.class, cast.m_20191_().m_82377_(32.0D, 16.0D, 32.0D),(living) -> living.getOwner()==cast);
    }
}
