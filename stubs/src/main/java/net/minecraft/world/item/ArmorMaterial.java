// Stand-in for Minecraft 1.20.1's ArmorMaterial: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

/** An armour material; the mod's ModArmorTier implements it. */
public interface ArmorMaterial {
    /** getDurabilityForType */
    int m_266425_(ArmorItem.Type type);

    /** getDefenseForType */
    int m_7366_(ArmorItem.Type type);
}
