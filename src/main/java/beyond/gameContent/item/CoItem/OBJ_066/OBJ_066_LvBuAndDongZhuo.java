/*
 * A readable File item whose content comes from obj_066_photo.json, and which grants four timed
 * status effects each time it is used on the server. After applying the effects, it lets File open
 * the content only when the stack is unlocked.
 */
package beyond.gameContent.item.CoItem.OBJ_066;

import beyond.gameContent.item.baseItem.File;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class OBJ_066_LvBuAndDongZhuo extends File{

    public OBJ_066_LvBuAndDongZhuo(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public ResourceLocation getContentConfigPath(ItemStack stack) {
        return new ResourceLocation("beyond", "contents/obj_066_photo.json");
    }

    @Override
    public boolean canOpenScreen(ItemStack stack) {
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);

        if (!pLevel.m_5776_()) {
            // The effects are applied before the lock check, so every server-side use grants them,
            // whether the stack is locked or not. 300 ticks is 15 seconds, and amplifier 5 is
            // level VI.
            pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 300, 5));
            pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 300, 1));
            pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 300, 1));
            pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 1));
            // A stack with no tag, or with "unlocked" absent or false, fails here and never
            // reaches File's handling.
            if (!stack.m_41782_() || !stack.m_41783_().m_128471_("unlocked")) {
                return InteractionResultHolder.m_19100_(stack);
            }

        }


        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }
}
