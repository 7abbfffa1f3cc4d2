// Stand-in for Minecraft 1.20.1's AttributeInstance: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity.ai.attributes;

/** One attribute of one entity: a base value (no modifiers in the stand-in, so the value is the base). */
public class AttributeInstance {
    private final Attribute attribute;
    private double base;

    public AttributeInstance(Attribute attribute, double base) {
        this.attribute = attribute;
        this.base = base;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    /** setBaseValue */
    public void m_22100_(double value) {
        base = value;
    }

    /** getBaseValue */
    public double m_22115_() {
        return base;
    }

    /** getValue */
    public double m_22135_() {
        return base;
    }
}
