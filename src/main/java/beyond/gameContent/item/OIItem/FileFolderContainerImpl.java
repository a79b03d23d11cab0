/*
 * A fixed-size store of File items with NBT round-tripping, used by the folder item. setItem,
 * addItem and deserializeNBT only ever store File items or the empty stack. addItem fills the
 * lowest free slot with one item, while the no-argument removeItem takes from the highest filled
 * slot. Files therefore come back out in reverse slot order.
 */
package beyond.gameContent.item.OIItem;

import beyond.gameContent.item.API.FileFolderContainer;
import beyond.gameContent.item.baseItem.File;

import java.util.Iterator;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class FileFolderContainerImpl implements FileFolderContainer{
    /**
     * Sized once to MAX_CAPACITY, with every slot starting as the empty stack. Slots are cleared
     * by storing the empty stack, not by removing entries.
     */
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(MAX_CAPACITY, ItemStack.f_41583_);

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : items) {
            if (!stack.m_41619_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getSize() {
        int count = 0;
        // Counts occupied slots, not the sum of stack counts.
        for (ItemStack stack : items) {
            if (!stack.m_41619_()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getMaxSize() {
        return MAX_CAPACITY;
    }

    @Override
    public ItemStack getItem(int slot) {
        if (slot >= 0 && slot < MAX_CAPACITY) {
            // Returns the stored stack itself, so a caller that changes it also changes the
            // container's contents. Out-of-range slots give the empty stack.
            return items.get(slot);
        }
        return ItemStack.f_41583_;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        if (slot >= 0 && slot < MAX_CAPACITY) {
            ItemStack existing = items.get(slot);
            if (existing.m_41619_()) {
                return ItemStack.f_41583_;
            }

            // The split takes up to amount items out of the stored stack in place. A slot that is
            // fully drained is reset to the empty stack.
            ItemStack result = existing.m_41620_(amount);
            if (existing.m_41619_()) {
                items.set(slot, ItemStack.f_41583_);
            }
            return result;
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot >= 0 && slot < MAX_CAPACITY) {
            // Non-File stacks are ignored without error. An empty stack is accepted and clears the
            // slot.
            if (!stack.m_41619_() && !(stack.m_41720_() instanceof File)) {
                return;
            }

            items.set(slot, stack);
        }
    }

    @Override
    public boolean canAddItem(ItemStack stack) {
        if (stack.m_41619_() || !(stack.m_41720_() instanceof File)) {
            return false;
        }

        for (ItemStack existing : items) {
            if (existing.m_41619_()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean addItem(ItemStack stack) {
        if (!canAddItem(stack)) {
            return false;
        }

        // A copy is stored, so the container's entry is separate from the caller's stack. The
        // caller's stack is then shrunk by one for the item that moved in.
        ItemStack stackToAdd = stack.m_41777_();
        stackToAdd.m_41764_(1); // 确保只添加1个

        for (int i = 0; i < MAX_CAPACITY; i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stackToAdd);
                stack.m_41774_(1);
                return true;
            }
        }

        return false;
    }

    @Override
    public ItemStack removeItem() {
        // Scans downward from slot 19 and takes out the whole stack from the first occupied slot
        // it finds. If none is found, it returns the empty stack.
        for (int i = 19; i >= 0; i--) {
            ItemStack stack = items.get(i);
            if (!stack.m_41619_()) {
                items.set(i, ItemStack.f_41583_);
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        ListTag listTag = new ListTag();

        for (int i = 0; i < MAX_CAPACITY; i++) {
            ItemStack stack = items.get(i);
            if (!stack.m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                // Only occupied slots are written, each tagged with its index, so gaps between
                // files survive a round trip.
                itemTag.m_128405_("Slot", i);
                stack.m_41739_(itemTag);
                listTag.add(itemTag);
            }
        }

        tag.m_128365_("Items", listTag);
        // Size is written alongside the items, but deserializeNBT never reads it back.
        tag.m_128405_("Size", getSize());
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Clearing first makes slots missing from the list end up empty, instead of keeping old
        // contents.
        clear();

        // NBT type 9 is a list and 10 is a compound. A missing or wrongly typed Items entry leaves
        // the container empty.
        if (nbt.m_128425_("Items", 9)) {
            ListTag listTag = nbt.m_128437_("Items", 10);

            for (int i = 0; i < listTag.size(); i++) {
                CompoundTag itemTag = listTag.m_128728_(i);
                // An entry without Slot reads as 0. Entries with out-of-range slots or non-File
                // items are dropped, and a repeated slot keeps the later entry.
                int slot = itemTag.m_128451_("Slot");

                if (slot >= 0 && slot < MAX_CAPACITY) {
                    ItemStack stack = ItemStack.m_41712_(itemTag);

                    if (!stack.m_41619_() && stack.m_41720_() instanceof File) {
                        items.set(slot, stack);
                    }
                }
            }
        }
    }

    @Override
    public void clear() {
        for (int i = 0; i < MAX_CAPACITY; i++) {
            items.set(i, ItemStack.f_41583_);
        }
    }

    @Override
    public @NotNull Iterator<ItemStack> iterator() {
        // Iterates the backing list directly, including empty slots.
        return items.iterator();
    }
}
