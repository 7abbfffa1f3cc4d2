/*
 * Item that, when used, writes the user's current position into the action field of every nearby
 * plane the user owns that still has CargoGuns above zero, then plays a transceiver sound. Its
 * tooltip shows a translation key given at construction.
 */
package com.mimedex.item;

import com.mimedex.ModSounds;
import com.mimedex.entities.EntityPlane;

import java.util.List;

import javax.annotation.Nullable;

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

public class ItemAirstrikeOrder extends Item {
    /**
     * Translation key from the constructor; the tooltip adds it before the lines from the
     * superclass.
     */
    String tool;

    public ItemAirstrikeOrder(String tip, Properties properties) {
        super(properties);
        this.tool = tip;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        tooltip.add(Component.m_237115_(this.tool));
        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        Level world = level;
        ItemStack stack = player.m_21120_(hand);
        // Acts only when both world.f_46443_ and player.m_6144_() are false; in every other case
        // the stack is returned through m_19090_ and nothing happens.
        if (!world.f_46443_ && !player.m_6144_()) {
            List<EntityPlane> list = findTargets(player);
            // With no matching plane, no sound plays and the result is built from level.m_5776_().
            if (list.isEmpty())
                return InteractionResultHolder.m_19092_(stack, level.m_5776_());
            // Every matched plane gets the same position, and any earlier action value is
            // overwritten.
            for (EntityPlane plane : list)
                plane.action = player.m_20183_();
            level.m_6269_(null, player, ModSounds.SFX_TRANSCEIVER.get(),
                    SoundSource.NEUTRAL, 1.0F, 1.0F);
            return InteractionResultHolder.m_19090_(stack);
        }
        return InteractionResultHolder.m_19090_(stack);
    }

    private List<EntityPlane> findTargets(LivingEntity entity) {
        Level level = entity.m_9236_();
        // The search box is the user's bounding box grown by 256 blocks along each axis. Ownership
        // is compared by reference, and planes with zero or fewer CargoGuns are left out.
        List<EntityPlane> list = level.m_6443_(EntityPlane.class, entity.m_20191_().m_82377_(256.0, 256.0, 256.0), plane -> plane.getOwner() == entity
                && plane.CargoGuns > 0);
        return list;
    }
}
