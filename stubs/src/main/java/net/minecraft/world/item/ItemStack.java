// Stand-in for Minecraft 1.20.1's ItemStack: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack(Item.AIR, 0);

    private final Item item;
    private int count;
    private int damage;
    @Nullable
    private CompoundTag tag;
    @Nullable
    private Component hoverName;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        Item it = item == null ? null : item.m_5456_();
        this.item = it == null ? Item.AIR : it;
        this.count = count;
    }

    /** getItem: AIR for an empty stack */
    public Item m_41720_() {
        return m_41619_() ? Item.AIR : item;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return item == Item.AIR || count <= 0;
    }

    /** is: holds this item */
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public int getCount() {
        return m_41619_() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        count += amount;
    }

    /** shrink */
    public void m_41774_(int amount) {
        count -= amount;
    }

    public int getMaxStackSize() {
        return m_41720_().getMaxStackSize();
    }

    /** copy: same item, count, damage, tag, name and enchantments */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.tag = tag == null ? null : tag.m_6426_();
        copy.hoverName = hoverName;
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    @Nullable
    public CompoundTag getTag() {
        return tag;
    }

    public boolean isDamageableItem() {
        return !m_41619_() && item.getMaxDamage() > 0;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = Math.max(0, damage);
    }

    /**
     * hurtAndBreak: on the server, unless the entity is a creative player, adds amount to the
     * damage of a damageable stack; when it reaches the item's durability onBroken gets the
     * entity, the stack loses one item and its damage starts again at 0.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (!isDamageableItem() || entity.m_9236_().f_46443_) return;
        if (entity instanceof Player player && player.m_7500_()) return;
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    public boolean hasCustomHoverName() {
        return hoverName != null;
    }

    @Nullable
    public Component getHoverName() {
        return hoverName;
    }

    public ItemStack setHoverName(@Nullable Component name) {
        hoverName = name;
        return this;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return enchantments;
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public void enchant(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    @Override
    public String toString() {
        return getCount() + " " + m_41720_();
    }
}
