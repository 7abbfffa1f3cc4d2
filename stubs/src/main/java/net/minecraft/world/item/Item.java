// Stand-in for Minecraft 1.20.1's Item: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.extensions.IForgeItem;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike, IForgeItem {
    /** The item each block is placed from, filled by BlockItem; Block.m_5456_ reads it through byBlock. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    /** The empty item that EMPTY stacks and item-less blocks give. */
    public static final Item AIR = new Item(new Item.Properties());
    /** The vanilla items by their ids, filed by Items and Blocks (vanilla); the mod's are in ForgeRegistries.ITEMS. */
    private static final Map<ResourceLocation, Item> VANILLA = new HashMap<>();

    private final int maxStackSize;
    private final int maxDamage;
    @Nullable
    private final FoodProperties foodProperties;
    private final boolean fireResistant;
    @Nullable
    private ResourceLocation vanillaId;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.foodProperties = properties.foodProperties;
        this.fireResistant = properties.fireResistant;
    }

    /** The item placed as this block, or AIR. */
    public static Item byBlock(Block block) {
        return BY_BLOCK.getOrDefault(block, AIR);
    }

    /** Files this as the vanilla item minecraft:name. */
    public Item vanilla(String name) {
        vanillaId = new ResourceLocation("minecraft", name);
        VANILLA.put(vanillaId, this);
        return this;
    }

    /** The item's registry key: its key in ForgeRegistries.ITEMS, else its vanilla id. */
    @Nullable
    public ResourceLocation getId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id != null ? id : vanillaId;
    }

    /** The item of that registry key: the registered one, else the vanilla one, else AIR. */
    public static Item byId(ResourceLocation id) {
        Item item = ForgeRegistries.ITEMS.getValue(id);
        return item != null ? item : VANILLA.getOrDefault(id, AIR);
    }

    /** asItem */
    @Override
    public Item m_5456_() {
        return this;
    }

    /** getDefaultInstance */
    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    /** use: right click in the air; nothing by default */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    /** useOn: right click on a block; nothing by default */
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** interactLivingEntity: right click on a living entity; nothing by default */
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** hurtEnemy: after a melee hit with this item; false = not used up */
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    /** inventoryTick: each tick while in an entity's inventory */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    /**
     * finishUsingItem: an edible item gives the eater each of its food's effects at its chance and is used up by one
     * (the stand-in keeps no food level, nothing the mod reads needs it)
     */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (m_41472_()) {
            for (FoodProperties.Effect effect : foodProperties.getEffects()) {
                if (entity.m_217043_().m_188501_() < effect.probability()) {
                    entity.m_7292_(effect.effect().get());
                }
            }
            stack.m_41774_(1);
        }
        return stack;
    }

    /** appendHoverText: adds tooltip lines */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** isEdible */
    public boolean m_41472_() {
        return foodProperties != null;
    }

    /** getFoodProperties */
    @Nullable
    public FoodProperties m_41473_() {
        return foodProperties;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public boolean isFireResistant() {
        return fireResistant;
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        @Nullable
        FoodProperties foodProperties;
        boolean fireResistant;

        /** stacksTo */
        public Item.Properties m_41487_(int size) {
            maxStackSize = size;
            return this;
        }

        /** durability: a damageable item stacks to 1 */
        public Item.Properties m_41499_(int damage) {
            maxDamage = damage;
            maxStackSize = 1;
            return this;
        }

        /** food */
        public Item.Properties m_41489_(FoodProperties food) {
            foodProperties = food;
            return this;
        }

        /** fireResistant */
        public Item.Properties m_41486_() {
            fireResistant = true;
            return this;
        }
    }
}
