// Stand-in for Minecraft's numeric NBT tags: one class holding the number and its NBT type id.
package net.minecraft.nbt;

public final class NumericTag implements Tag {
    public static final byte BYTE = 1, INT = 3, FLOAT = 5, DOUBLE = 6;
    private final byte id;
    private final Number value;

    NumericTag(byte id, Number value) {
        this.id = id;
        this.value = value;
    }

    public Number getAsNumber() {
        return value;
    }

    @Override
    public byte getId() {
        return id;
    }

    @Override
    public Tag copy() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumericTag n && n.id == id && n.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode() * 31 + id;
    }

    @Override
    public String toString() {
        // The bare number, without the b, f or d suffix Minecraft's numeric tags print.
        return String.valueOf(value);
    }
}
