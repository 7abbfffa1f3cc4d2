// Stand-in for Minecraft 1.20.1's SignText: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;

/** The four lines of one side of a sign; immutable. */
public class SignText {
    private final Component[] messages;

    public SignText() {
        this(new Component[] {Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_("")});
    }

    private SignText(Component[] messages) {
        this.messages = messages;
    }

    /** setMessage: a copy with that line replaced */
    public SignText m_276913_(int line, Component message) {
        Component[] next = messages.clone();
        next[line] = message;
        return new SignText(next);
    }
}
