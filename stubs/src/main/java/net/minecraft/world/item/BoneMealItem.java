// Stand-in for Minecraft 1.20.1's BoneMealItem: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.SaplingBlock;

public class BoneMealItem extends Item {
    public BoneMealItem(Item.Properties properties) {
        super(properties);
    }

    /** useOn: a sapling grows its tree at once (the game's chance and growth stage are left out), using one bone meal */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPos pos = context.m_8083_();
        if (context.m_43725_().m_8055_(pos).m_60734_() instanceof SaplingBlock sapling && sapling.growTree(context.m_43725_(), pos)) {
            context.m_43722_().m_41774_(1);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }
}
