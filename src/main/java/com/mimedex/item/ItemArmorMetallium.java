/*
 * Armor piece with a tooltip key. On each m_6883_ call on the server side, for a player, it counts
 * the metallium pieces the player is wearing. When the player's health is below 16 and the
 * MobEffects.f_19617_ effect is absent, it grants that effect for 600 ticks and plays a sound. The
 * effect's amplifier is derived from the piece count.
 */
package com.mimedex.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ItemArmorMetallium extends ArmorItem {
    String tool;

    public ItemArmorMetallium(String tip, ArmorMaterial materialIn, Type slot, Properties properties) {
        super(materialIn, slot, properties);
        this.tool = tip;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        tooltip.add(Component.m_237115_(this.tool));
        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        if (!world.m_5776_()) {
            if (entity instanceof Player player) {
                // Starts at -1, so after the four slot checks Pow is the number of worn pieces
                // minus one, from -1 to 3.
                int Pow = -1;
                if (player.m_21033_(EquipmentSlot.FEET) && player.m_6844_(EquipmentSlot.FEET).m_41720_() == ModItems.METALLIUM_BOOTS.get()) Pow++;
                if (player.m_21033_(EquipmentSlot.LEGS) && player.m_6844_(EquipmentSlot.LEGS).m_41720_() == ModItems.METALLIUM_LEGGINGS.get()) Pow++;
                if (player.m_21033_(EquipmentSlot.CHEST) && player.m_6844_(EquipmentSlot.CHEST).m_41720_() == ModItems.METALLIUM_CHESTPLATE.get()) Pow++;
                if (player.m_21033_(EquipmentSlot.HEAD) && player.m_6844_(EquipmentSlot.HEAD).m_41720_() == ModItems.METALLIUM_HELMET.get()) Pow++;
                // Remaps the count into tiers: four pieces (Pow 3) give amplifier 1, two or three
                // pieces (Pow 1 or 2) give 0, and zero or one piece give -1, which means no
                // effect.
                if (Pow > 2) {
                    Pow = 1;
                } else if (Pow > 0) {
                    Pow = 0;
                } else
                    Pow = -1;
                // The absence check stops an active effect from being refreshed or raised. For
                // example, a player at 15 health wearing the full set gets amplifier 1 for 600
                // ticks and cannot receive it again until it ends.
                if (Pow > -1 && player.m_21223_() < 16 && !player.m_21023_(MobEffects.f_19617_)) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 600, Pow, false, false));
                    player.m_5496_(SoundEvents.f_11887_, 1.5F, 1.0F);
                }
            }
        }
        super.m_6883_(stack, world, entity, slot, selected);
    }
}
