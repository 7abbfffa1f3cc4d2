/*
 * Item that activates a three-block obelisk. Used on a TUBIAN_OBELISK block that has two more
 * directly below it, it turns all three into TUBIAN_OBELISK_ACTIVE, uses up one item and plays
 * MUSIC_THREAT at the clicked block. The tooltip key depends on Screen.m_96638_().
 */
package com.mimedex.item;

import com.mimedex.ModSounds;
import com.mimedex.block.ModBlocks;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ItemAncientMitopium extends Item {
    public ItemAncientMitopium(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        // While Screen.m_96638_() returns true, the qancient_mitopium key is shown in place of the
        // ancient_mitopium key.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.mimedex.qancient_mitopium"));
        } else {
            tooltip.add(Component.m_237115_("tooltip.mimedex.ancient_mitopium"));
        }
        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Level world = pContext.m_43725_();
        BlockPos blockpos = pContext.m_8083_();
        BlockState blockstate = world.m_8055_(blockpos);
        BlockState blockstate2 = world.m_8055_(blockpos.m_7495_());
        // The clicked block and the two directly below it must all be obelisk blocks. In a column
        // of four, for example, either of the top two blocks qualifies.
        BlockState blockstate3 = world.m_8055_(blockpos.m_6625_(2));

        if (blockstate.m_60713_(ModBlocks.TUBIAN_OBELISK.get())
                && blockstate2.m_60713_(ModBlocks.TUBIAN_OBELISK.get()) && blockstate3.m_60713_(ModBlocks.TUBIAN_OBELISK.get())) {
            // On the side where world.f_46443_ is true it reports SUCCESS without changing
            // anything; the block swap, item use and sound happen only on the other side.
            if (world.f_46443_) {
                return InteractionResult.SUCCESS;
            } else {
                BlockPos pos = blockpos;
                BlockPos pos2 = blockpos.m_7495_();
                BlockPos pos3 = blockpos.m_6625_(2);
                // Flag 3 updates neighbours and sends each change to clients. The three blocks are
                // replaced from top to bottom.
                world.m_7731_(pos, ModBlocks.TUBIAN_OBELISK_ACTIVE.get().m_49966_(), 3);
                world.m_7731_(pos2, ModBlocks.TUBIAN_OBELISK_ACTIVE.get().m_49966_(), 3);
                world.m_7731_(pos3, ModBlocks.TUBIAN_OBELISK_ACTIVE.get().m_49966_(), 3);
                // Shrinks the held stack by one, so a stack of one becomes empty.
                pContext.m_43722_().m_41774_(1);

                pContext.m_43725_().m_6263_((Player)null, (double)blockpos.m_123341_(), (double)blockpos.m_123342_(), (double)blockpos.m_123343_(), ModSounds.MUSIC_THREAT.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                return InteractionResult.CONSUME;
            }
        } else {
            // Any other target gives PASS, leaving the world and the stack untouched.
            return InteractionResult.PASS;
        }
    }
}
