// Stand-in for Minecraft 1.20.1's Screen: this project's plain replacement, written from the mod's callers.
package net.minecraft.client.gui.screens;

public class Screen {
    private static boolean shiftDown;

    /** hasShiftDown: the stand-in has no keyboard; the host says whether shift is held. */
    public static boolean m_96638_() {
        return shiftDown;
    }

    public static void setShiftDown(boolean down) {
        shiftDown = down;
    }
}
