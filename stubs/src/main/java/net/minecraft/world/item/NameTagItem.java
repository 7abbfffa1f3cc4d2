// Stand-in for Minecraft 1.20.1's NameTagItem: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** The mod's NametagItemMixin injects at the head of interactLivingEntity (m_6880_). */
public class NameTagItem extends Item {
    public NameTagItem(Item.Properties properties) {
        super(properties);
    }

    /** interactLivingEntity: a named tag names a living non-player target and is used up */
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (!stack.hasCustomHoverName() || target instanceof Player) return InteractionResult.PASS;
        boolean client = player.m_9236_().f_46443_;
        if (!client && target.m_6084_()) {
            target.m_6593_(stack.getHoverName());
            stack.m_41774_(1);
        }
        return client ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }
}
