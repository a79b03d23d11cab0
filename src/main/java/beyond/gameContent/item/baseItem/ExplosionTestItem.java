/*
 * Makes a test item that, on the server only, sets off ExplosionFactory's realistic explosion
 * three blocks along the player's m_20154_() vector and 1.5 higher. It then messages the player
 * and calls m_36335_().m_41524_ with this item and 20. The client side skips all of this and only
 * builds the result holder.
 */
package beyond.gameContent.item.baseItem;

import beyond.utils.effectUtils.explosion.ExplosionFactory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ExplosionTestItem extends Item {
    public ExplosionTestItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);

        if (!level.f_46443_) { // 确保在服务器端执行

            // 沿玩家视线方向在前方 3 格处计算偏移
            double offsetX = player.m_20154_().f_82479_ * 3.0;
            // The 1.5 lifts the point above m_20186_(); e.g. a vector of (0, 0, 1) puts the blast
            // at the player's x, y + 1.5, z + 3.
            double offsetY = player.m_20154_().f_82480_ * 3.0 + 1.5;
            double offsetZ = player.m_20154_().f_82481_ * 3.0;

            double explosionX = player.m_20185_() + offsetX;
            double explosionY = player.m_20186_() + offsetY;
            double explosionZ = player.m_20189_() + offsetZ;

            // 创建爆炸
            ExplosionFactory.createRealisticExplosion(level, explosionX, explosionY, explosionZ, 1.0F, player);

            // 发送消息给玩家
            player.m_213846_(Component.m_237115_("fire 轰"));

            player.m_36335_().m_41524_(this, 20);
        }

        return InteractionResultHolder.m_19092_(itemStack, level.m_5776_());
    }
}
