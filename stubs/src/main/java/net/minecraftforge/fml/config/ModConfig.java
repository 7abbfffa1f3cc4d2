// Stand-in for Forge 1.20.1's ModConfig: this project's plain replacement, written from the mod's callers.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON,
        CLIENT,
        SERVER
    }
}
