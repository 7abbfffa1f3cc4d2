// Stand-in for Forge 1.20.1's IForgeItem: this project's plain replacement, written from the mod's callers.
package net.minecraftforge.common.extensions;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

/** Forge's extra item hooks (Item implements it). */
public interface IForgeItem {
    /** Runs before the block is used and before Item.m_6225_; PASS lets those run. */
    default InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        return InteractionResult.PASS;
    }
}
