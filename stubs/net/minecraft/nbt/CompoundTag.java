// Stand-in for Minecraft's CompoundTag: named NBT values, with the accessors this mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    /**
     * Insertion-ordered, so key order and toString follow the order of puts, while Minecraft's
     * compound uses a hash map with no such order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    public Tag m_128365_(String key, Tag value) {
        return tags.put(key, value);
    }

    public void m_128359_(String key, String value) {
        tags.put(key, StringTag.m_129297_(value));
    }

    public void m_128405_(String key, int value) {
        tags.put(key, new NumericTag(NumericTag.INT, value));
    }

    public void m_128350_(String key, float value) {
        tags.put(key, new NumericTag(NumericTag.FLOAT, value));
    }

    public void putDouble(String key, double value) {
        tags.put(key, new NumericTag(NumericTag.DOUBLE, value));
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, new NumericTag(NumericTag.BYTE, (byte) (value ? 1 : 0)));
    }

    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** Type 99 matches any number, as in the game. */
    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && (tag.getId() == type || (type == 99 && tag instanceof NumericTag));
    }

    public Set<String> m_128431_() {
        return tags.keySet();
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }

    private Number number(String key) {
        return tags.get(key) instanceof NumericTag n ? n.getAsNumber() : 0;
    }

    public int m_128451_(String key) {
        return number(key).intValue();
    }

    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    public double getDouble(String key) {
        return number(key).doubleValue();
    }

    public boolean m_128471_(String key) {
        return number(key).byteValue() != 0;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag s ? s.getAsString() : "";
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** An empty list when the key is missing or its elements are of another type. */
    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == elementType)) {
            return list;
        }
        return new ListTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        // Gives Java map text such as {name="x", n=1}, not the SNBT text Minecraft's compound
        // prints.
        return tags.toString();
    }
}
