// Stand-in for Minecraft 1.20.1's Component: this project's plain replacement, written from the mod's callers.
package net.minecraft.network.chat;

public interface Component {
    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false);
    }

    /** translatable: keeps the key; no language file is read, so its text is the key. */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }

    /** The plain text (a translatable's key). */
    String getString();
}
