// Stand-in for Minecraft 1.20.1's MutableComponent: this project's plain replacement, written from the mod's callers.
package net.minecraft.network.chat;

/**
 * Holds only text and kind; Minecraft's MutableComponent also carries a style and siblings, which
 * its equals compares.
 */
public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent c && c.translatable == translatable && c.text.equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode() * 2 + (translatable ? 1 : 0);
    }

    @Override
    public String toString() {
        return (translatable ? "translation{" : "literal{") + text + "}";
    }
}
