// Stand-in for Minecraft 1.20.1's Potions: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item.alchemy;

/** The potions the mod's Mi throw; each is named by the case that throws it. */
public class Potions {
    /** thrown by HEAL_POTION */
    public static final Potion f_43581_ = new Potion("heal");
    /** thrown by HARM_POTION */
    public static final Potion f_43582_ = new Potion("harm");
    /** thrown by POISON_POTION */
    public static final Potion f_43584_ = new Potion("poison");
    /** thrown by the "RegroupGo" tactic */
    public static final Potion f_43589_ = new Potion("regroup");
    /** thrown by the "Strength" tactic */
    public static final Potion f_43590_ = new Potion("strength");
    /** thrown by INVISIBILITY_POTION */
    public static final Potion f_43605_ = new Potion("invisibility");
    /** thrown by FIRERES_POTION */
    public static final Potion f_43611_ = new Potion("fire_resistance");
}
