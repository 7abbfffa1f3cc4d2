/*
 * Runs first in NameTagItem's m_6880_, which receives the stack, player, target and hand, to stop
 * a player using a name tag on an EntityMi they do not own. The check applies only while the
 * player's level has f_46443_ false; any other target or level lets the original method run.
 */
package com.mimedex.mixins;

import com.mimedex.entities.EntityMi;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.NameTagItem;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(NameTagItem.class)
public abstract class NametagItemMixin extends Item {

    /**
     * Only satisfies Item's constructor so the mixin class compiles.
     */
    public NametagItemMixin(Properties pProperties) {
        super(pProperties);
    }


    @Inject(method = "m_6880_", at = @At(value = "HEAD"), cancellable = true)
    private void mimedex18$interactLivingEntity(ItemStack pStack, Player pPlayer, LivingEntity pTarget, InteractionHand pHand, CallbackInfoReturnable<InteractionResult> cir) {
        Level lev = pPlayer.m_9236_();

        if (!lev.f_46443_) {
            if (pTarget instanceof EntityMi mi) {
                // Setting a return value on this cancellable callback skips the rest of m_6880_,
                // so the caller gets PASS.
                if (!mi.isOwnedBy(pPlayer))
                    cir.setReturnValue(InteractionResult.PASS);
            } else {
                return;
            }
        }
    }
}
