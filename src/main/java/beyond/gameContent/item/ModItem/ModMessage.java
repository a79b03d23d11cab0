/*
 * A File item whose content comes from mod_message.json, and whose content can be opened only once
 * its stack is marked unlocked.
 */
package beyond.gameContent.item.ModItem;

import beyond.gameContent.item.baseItem.File;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ModMessage extends File{
    public ModMessage(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public ResourceLocation getContentConfigPath(ItemStack stack) {
        return new ResourceLocation("beyond", "contents/mod_message.json");
    }

    @Override
    public boolean canOpenScreen(ItemStack stack) {
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        // On the server, a stack without a tag, or with "unlocked" absent or false, fails the use.
        // On the client, the use always falls through to File's handling.
        if (!pLevel.m_5776_() && (!stack.m_41782_() || !stack.m_41783_().m_128471_("unlocked"))){
            return InteractionResultHolder.m_19100_(stack);
        }
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }
}
