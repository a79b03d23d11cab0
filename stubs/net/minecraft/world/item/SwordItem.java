// Stand-in for Minecraft's SwordItem: a hit wears the sword by one.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class SwordItem extends Item {
    /**
     * The tier and damage are ignored here, while the game takes the durability from the tier.
     */
    public SwordItem(Tier tier, int attackDamageBonus, float attackSpeed, Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(1, attacker, e -> { });
        return true;
    }
}
