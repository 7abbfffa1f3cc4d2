// Stand-in for Minecraft 1.20.1's EntityDimensions: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

/** An entity's width and height. */
public class EntityDimensions {
    public final float width;
    public final float height;

    public EntityDimensions(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** The box at a position: centred on x and z, standing on y. */
    public AABB makeBoundingBox(double x, double y, double z) {
        double r = width / 2.0;
        return new AABB(x - r, y, z - r, x + r, y + height, z + r);
    }
}
