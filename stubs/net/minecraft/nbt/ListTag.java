// Stand-in for Minecraft's ListTag: an NBT list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Accepts elements of any type, while Minecraft's list rejects one that does not match its first.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte getId() {
        return 9;
    }

    public byte getElementType() {
        return isEmpty() ? 0 : get(0).getId();
    }

    public CompoundTag m_128728_(int index) {
        return index >= 0 && index < size() && get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public String m_128778_(int index) {
        return index >= 0 && index < size() && get(index) instanceof StringTag s ? s.getAsString() : "";
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag tag : this) {
            copy.add(tag.copy());
        }
        return copy;
    }
}
