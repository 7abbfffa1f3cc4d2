// Stand-in for Minecraft 1.20.1's MapColor: this project's plain replacement, written from the mod's callers.
// The mod only hands these to block properties; nothing draws maps here, so each is just its own value.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283761_ = new MapColor();
    public static final MapColor f_283762_ = new MapColor();
    public static final MapColor f_283824_ = new MapColor();
    public static final MapColor f_283825_ = new MapColor();
    public static final MapColor f_283875_ = new MapColor();
    public static final MapColor f_283906_ = new MapColor();
    public static final MapColor f_283915_ = new MapColor();
    public static final MapColor f_283942_ = new MapColor();
    public static final MapColor f_283947_ = new MapColor();
}
