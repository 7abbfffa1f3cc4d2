// Stand-in for Minecraft 1.20.1's Screen: this project's plain replacement, written from the mod's callers.
package net.minecraft.client.gui.screens;

public class Screen {
    /** hasShiftDown: the stand-in has no keyboard, so shift is never held. */
    public static boolean m_96638_() {
        return false;
    }
}
