// Stand-in for Minecraft 1.20.1's CompoundTag: this project's plain replacement, written from the mod's callers.
// A real map of named values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** putInt */
    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    /** putBoolean */
    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    /** putString */
    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    /** put: stores a tag, returning the one it replaces (or null). */
    public Tag m_128365_(String key, Tag value) {
        return values.put(key, value) instanceof Tag old ? old : null;
    }

    /** contains */
    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    /** getBoolean: false where the key is absent or holds no boolean or number. */
    public boolean m_128471_(String key) {
        Object value = values.get(key);
        return value instanceof Boolean b ? b : value instanceof Number n && n.intValue() != 0;
    }

    /** getCompound: a new empty tag (not stored) where the key holds none. */
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /** copy: deep (nested compounds are copied too). */
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.m_6426_() : value));
        return copy;
    }

    /** putUUID */
    public void m_128362_(String key, UUID value) {
        values.put(key, value);
    }

    /** hasUUID */
    public boolean m_128403_(String key) {
        return values.get(key) instanceof UUID;
    }

    /** getUUID: only where m_128403_ holds */
    public UUID m_128342_(String key) {
        return (UUID) values.get(key);
    }

    /** getString: "" where the key is absent or holds no string. */
    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    /** putFloat */
    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    /** getFloat: 0 where the key is absent or holds no number. */
    public float m_128457_(String key) {
        return values.get(key) instanceof Number number ? number.floatValue() : 0;
    }

    /** putIntArray: a copy is stored. */
    public void m_128385_(String key, int[] value) {
        values.put(key, value.clone());
    }

    /** getIntArray: an empty array where the key holds none. */
    public int[] m_128465_(String key) {
        return values.get(key) instanceof int[] a ? a.clone() : new int[0];
    }

    /** getInt: 0 where the key is absent or holds no number. */
    public int m_128451_(String key) {
        return values.get(key) instanceof Number number ? number.intValue() : 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && values.equals(tag.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }

    /** putDouble (Entity's saveWithoutId stores its position with it) */
    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    /** getDouble: 0 where the key is absent or holds no number. */
    public double m_128459_(String key) {
        return values.get(key) instanceof Number number ? number.doubleValue() : 0;
    }
}
