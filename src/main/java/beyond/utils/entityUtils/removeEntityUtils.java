package beyond.utils.entityUtils;

import beyond.api.ITrueHealthEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class removeEntityUtils {

    public static void removeEntity(LivingEntity entity, Entity.RemovalReason reason) {
        // Removing a player would leave a connected player with no entity, so players are killed
        // instead, with the mode turned off so the mixin stops calling every tick.
        if (entity instanceof Player) {
            ((ITrueHealthEntity) entity).setTrueHealthMode(false);
            entity.m_6074_();
            return;
        }
        // Other entities are removed with the caller's reason.
        entity.m_142687_(reason);
    }
}
