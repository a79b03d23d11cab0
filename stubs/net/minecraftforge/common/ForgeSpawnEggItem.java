// Stand-in for Forge's ForgeSpawnEggItem: using it on the server spawns its entity type at the user.
package net.minecraftforge.common;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.function.Supplier;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<?>> type;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<?>> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.type = type;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.m_5776_()) {
            Entity entity = type.get().m_20615_(level);
            if (entity == null) {
                return InteractionResultHolder.m_19100_(stack);
            }
            // Spawns at the user's feet here; Minecraft's egg spawns at the targeted block.
            entity.m_6027_(player.m_20185_(), player.m_20186_(), player.m_20189_());
            level.m_7967_(entity);
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
