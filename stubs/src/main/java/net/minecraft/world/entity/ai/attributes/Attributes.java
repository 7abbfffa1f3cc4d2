// Stand-in for Minecraft 1.20.1's Attributes: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /** max health */
    public static final Attribute f_22276_ = new Attribute("max_health", 20.0);
    /** follow range */
    public static final Attribute f_22277_ = new Attribute("follow_range", 32.0);
    /** knockback resistance */
    public static final Attribute f_22278_ = new Attribute("knockback_resistance", 0.0);
    /** movement speed */
    public static final Attribute f_22279_ = new Attribute("movement_speed", 0.7);
    /** attack damage */
    public static final Attribute f_22281_ = new Attribute("attack_damage", 2.0);
    /** attack knockback */
    public static final Attribute f_22282_ = new Attribute("attack_knockback", 0.0);
    public static final Attribute f_22283_ = new Attribute("f_22283_", 4.0);
    public static final Attribute f_22284_ = new Attribute("f_22284_", 0.0);
    public static final Attribute f_22288_ = new Attribute("f_22288_", 0.7);
}
