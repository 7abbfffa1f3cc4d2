// Stand-in for Minecraft 1.20.1's Player: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;

/** A player: its hands and armour are slots of its inventory; item cooldowns, stats and a game mode. */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    private boolean creative;
    private boolean spectator;
    private boolean shiftKeyDown;

    protected Player(Level level) {
        super(EntityType.f_20532_, level);
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getCooldowns */
    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    /** awardStat: counts one more */
    public void m_36246_(Stat<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    /** How many times the stat was awarded. */
    public int getStat(Stat<?> stat) {
        return stats.getOrDefault(stat, 0);
    }

    /** isCreative */
    public boolean m_7500_() {
        return creative;
    }

    /** isSpectator */
    @Override
    public boolean m_5833_() {
        return spectator;
    }

    /** Sets the game mode: creative, spectator, or survival when neither. */
    public void setGameMode(boolean creative, boolean spectator) {
        this.creative = creative;
        this.spectator = spectator;
    }

    /** isShiftKeyDown */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        shiftKeyDown = down;
    }

    /** disableShield: a shield in use goes on a 100-tick cooldown and is lowered (the flag is not used) */
    public void m_36384_(boolean sprinting) {
        if (m_21211_().m_41720_() instanceof ShieldItem) {
            cooldowns.m_41524_(m_21211_().m_41720_(), 100);
            m_5810_();
        }
    }

    /** getItemBySlot: from the inventory */
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return inventory.m_8020_(slotIndex(slot));
    }

    /** setItemSlot: into the inventory */
    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        inventory.m_6836_(slotIndex(slot), stack);
    }

    private int slotIndex(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.selected;
            case OFFHAND -> Inventory.OFFHAND;
            default -> Inventory.ARMOR + slot.ordinal() - EquipmentSlot.FEET.ordinal();
        };
    }

    /** tick: the living tick, then each item in the inventory ticks (m_6883_) and the cooldowns run down */
    @Override
    public void m_8119_() {
        super.m_8119_();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (!stack.m_41619_()) {
                stack.m_41720_().m_6883_(stack, m_9236_(), this, i, i == inventory.selected);
            }
        }
        cooldowns.tick();
    }
}
