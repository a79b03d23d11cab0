// Stand-in for Minecraft's Item (with Forge's item extensions): only the members this mod calls or overrides.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.List;
import java.util.function.Consumer;

/**
 * Items keep only their durability, and the bar, glint and properties below give fixed values or
 * ignore their input where Minecraft works them out.
 */
public class Item {
    private final int maxDamage;

    public Item(Properties properties) {
        this.maxDamage = properties.maxDamage;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    /** "item.<namespace>.<path>" of the registered id. */
    public String m_5524_() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? "item.unregistered" : "item." + key.m_135827_() + "." + key.m_135815_();
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    public int m_8105_(ItemStack stack) {
        return 0;
    }

    public boolean m_5812_(ItemStack stack) {
        // Never glints here, unlike Minecraft, where an enchanted stack does.
        return false;
    }

    public boolean m_142522_(ItemStack stack) {
        // Always hidden here; Minecraft shows the bar once the stack is damaged.
        return false;
    }

    public int m_142158_(ItemStack stack) {
        // A fixed full bar, unlike Minecraft, which shortens it from 13 as the stack wears.
        return 13;
    }

    public int m_142159_(ItemStack stack) {
        return 0;
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return slotChanged || !ItemStack.m_41656_(oldStack, newStack);
    }

    /** Only the durability is kept: nothing here reads the rest. */
    public static class Properties {
        private int maxDamage;

        public Properties m_41486_() {
            return this;
        }

        /**
         * The stack size and rarity are ignored here but kept by Minecraft.
         */
        public Properties m_41487_(int maxStackSize) {
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            return this;
        }

        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }
}
