// Stand-in for Minecraft 1.20.1's Mth: this project's plain replacement, written from the mod's callers.
package net.minecraft.util;

public class Mth {
    private Mth() {
    }

    /** sin */
    public static float m_14031_(float value) {
        return (float) Math.sin(value);
    }

    /** cos */
    public static float m_14089_(float value) {
        return (float) Math.cos(value);
    }

    /** sqrt */
    public static float m_14116_(float value) {
        return (float) Math.sqrt(value);
    }

    /** atan2(y, x) */
    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    /** floor */
    public static int m_14143_(float value) {
        return (int) Math.floor(value);
    }

    /** ceil */
    public static int m_14167_(float value) {
        return (int) Math.ceil(value);
    }

    /** ceil */
    public static int m_14165_(double value) {
        return (int) Math.ceil(value);
    }

    /** abs */
    public static int m_14040_(int value) {
        return Math.abs(value);
    }

    /** absMax: whichever of the two has the larger magnitude, as a magnitude. */
    public static double m_14005_(double a, double b) {
        return Math.max(Math.abs(a), Math.abs(b));
    }

    /** clamp */
    public static int m_14045_(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /** clamp */
    public static float m_14036_(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    /** clamp */
    public static double m_14008_(double value, double min, double max) {
        return Math.min(Math.max(value, min), max);
    }

    /** lerp(delta, start, end) */
    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
