// Stand-in for Forge 1.20.1's Dist: this project's plain replacement, written from the mod's callers.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
