/*
 * An item that stores File items. Used in the main hand, it takes one file from the off hand, or,
 * while sneaking, hands the last stored file back to an empty off hand. Its durability bar shows
 * how full it is. Each action rebuilds a container from the stack's "FileFolderData" tag with
 * getContainer, changes that copy, and writes it back with saveContainer. A change therefore lasts
 * only if saveContainer runs after it.
 */
package beyond.gameContent.item.OIItem;

import beyond.gameContent.item.API.FileFolderContainer;
import beyond.gameContent.item.baseItem.File;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class FileFolder extends Item {

    public FileFolder(Properties pProperties) {
        super(pProperties);
    }

    // 安全的NBT操作工具方法
    public static FileFolderContainer getContainer(ItemStack stack) {
        FileFolderContainerImpl container = new FileFolderContainerImpl();

        if (stack.m_41782_()) {
            CompoundTag tag = stack.m_41783_();
            if (tag != null && tag.m_128441_("FileFolderData")) {
                CompoundTag containerNBT = tag.m_128469_("FileFolderData");
                container.deserializeNBT(containerNBT);
            }
        }

        return container;
    }

    public static void saveContainer(ItemStack stack, FileFolderContainer container) {
        // Creates the tag if the stack has none, and replaces any earlier "FileFolderData" entry.
        CompoundTag tag = stack.m_41784_();
        CompoundTag containerNBT = container.serializeNBT();
        tag.m_128365_("FileFolderData", containerNBT);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand usedHand) {
        ItemStack folderStack = player.m_21120_(usedHand);

        // Off-hand uses, and any main-hand case that moves nothing, fall through to the pass
        // result at the end.
        if (usedHand == InteractionHand.MAIN_HAND) {
            ItemStack offhandStack = player.m_21206_();
            FileFolderContainer container = getContainer(folderStack);

            if (player.m_6144_()) {
                // The removed file only goes into an empty off hand, so it never replaces an item
                // already held there.
                if (offhandStack.m_41619_()) {
                    ItemStack removedFile = container.removeItem();

                    if (!removedFile.m_41619_()) {
                        player.m_21008_(InteractionHand.OFF_HAND, removedFile);
                        saveContainer(folderStack, container);
                        return InteractionResultHolder.m_19090_(folderStack);
                    }
                }
            } else {
                if (!offhandStack.m_41619_() && offhandStack.m_41720_() instanceof File) {
                    // addItem stores a one-count copy and shrinks the off-hand stack by one. The
                    // emptiness check below sees that decrement, so the last file leaves the off
                    // hand cleared.
                    if (container.addItem(offhandStack)) {
                        saveContainer(folderStack, container);
                        if (offhandStack.m_41619_()) {
                            player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
                        }
                        return InteractionResultHolder.m_19090_(folderStack);
                    }
                }
            }
        }

        return InteractionResultHolder.m_19098_(folderStack);
    }

    @Override
    public boolean m_142522_(@NotNull ItemStack stack) {
        FileFolderContainer container = getContainer(stack);
        // The bar is shown only while at least one slot holds a file.
        return container.getSize() > 0;
    }

    @Override
    public int m_142158_(@NotNull ItemStack stack) {
        FileFolderContainer container = getContainer(stack);
        int size = container.getSize();
        int maxSize = container.getMaxSize();
        // For example, 5 filled slots out of 20 gives 13 * 5 / 20 = 3.25, which rounds to 3 of the
        // 13 bar pixels.
        return Math.round(13.0F * size / maxSize);
    }

    @Override
    public int m_142159_(@NotNull ItemStack stack) {
        FileFolderContainer container = getContainer(stack);
        // The colour moves from pure green when empty to pure red when full. At half full, r and g
        // are both 127, giving 0x7F7F00.
        float fillRatio = (float) container.getSize() / container.getMaxSize();
        int r = (int) (255 * fillRatio);
        int g = (int) (255 * (1 - fillRatio));
        int b = 0;
        return r << 16 | g << 8 | b;
    }
}
