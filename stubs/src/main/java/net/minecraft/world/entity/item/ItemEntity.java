// Stand-in for Minecraft 1.20.1's ItemEntity: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A stack lying in the world: it falls, and is gone once empty or after 6000 ticks. */
public class ItemEntity extends Entity {
    static final EntityType<ItemEntity> TYPE = new EntityType<>(ItemEntity::new, MobCategory.MISC, new EntityDimensions(0.25F, 0.25F), false);
    private ItemStack item = ItemStack.f_41583_;
    private int pickupDelay;
    private int age;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(TYPE, level);
        m_6034_(x, y, z);
        item = stack;
    }

    /** getItem */
    public ItemStack m_32055_() {
        return item;
    }

    /** hasPickUpDelay */
    public boolean m_32063_() {
        return pickupDelay > 0;
    }

    /** Ticks before anyone may pick it up (a thrown stack's delay). */
    public void setPickUpDelay(int ticks) {
        pickupDelay = ticks;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_213877_()) {
            return;
        }
        applyMotion();
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        if (item.m_41619_() || ++age >= 6000) {
            m_142687_(RemovalReason.DISCARDED);
        }
    }
}
