/*
 * Defines the BIO-022 document item on top of the shared File base. It points that base at the
 * bio_022_file.json content config and always reports that its screen may open. It gates hand use
 * on a boolean "unlocked" flag in the stack's tag, so the lock lives in m_7203_ and not in
 * canOpenScreen.
 */
package beyond.gameContent.item.CoItem.BIO_022;

import beyond.gameContent.item.baseItem.File;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * BIO-022档案物品
 * 编号：BIO-022
 * 类型：档案类（FILE）
 */
public class BIO_022_File extends File {

    public BIO_022_File(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ResourceLocation getContentConfigPath(ItemStack itemStack) {
        return new ResourceLocation("beyond", "contents/bio_022_file.json");
    }

    @Override
    public boolean canOpenScreen(ItemStack stack) {
        // Unconditional, so the only gate on opening is the unlocked check in m_7203_ below.
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.m_21120_(usedHand);

        if (!level.m_5776_()) {
            CompoundTag tag = stack.m_41783_();
            // A stack with no tag counts as locked, the same as one whose flag is false or absent.
            boolean unlocked = tag != null && tag.m_128471_("unlocked");

            // 如果未解锁，禁止打开GUI
            if (!unlocked) {
                return InteractionResultHolder.m_19100_(stack);
            }
        }

        // Unlocked stacks, and every call where level.m_5776_() is true, fall through to the File
        // base handler.
        return super.m_7203_(level, player, usedHand);
    }
}
