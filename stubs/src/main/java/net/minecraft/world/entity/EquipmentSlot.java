// Stand-in for Minecraft 1.20.1's EquipmentSlot: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
