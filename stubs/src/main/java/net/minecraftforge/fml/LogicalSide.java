// Stand-in for Forge 1.20.1's LogicalSide: this project's plain replacement, written from the mod's callers.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT,
    SERVER
}
