/*
 * Replaces a living entity with another one at the same spot and feeds points into
 * ConversionPointsDataManager. tryConvertEntity first tries the keyword rules in the shared static
 * exchangeRules map, matched by substring against the full registry id, adding 6 points and
 * swapping through exchangeEntity. When no keyword matches, generateMeatBasedOnHealth replaces
 * entities with more than 4 max health by one bio_045_1_source_bug and adds points scaled by
 * health. Rules can be changed at runtime through addConversionRule and removeConversionRule.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.Method;

import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.Data.ConversionPointsDataManager;
import beyond.gameContent.entity.baseEntity.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityExchange {

    // 实体交换规则映射表
    private static final Map<String, String> exchangeRules = new HashMap<>();

    static {
        // 初始化实体交换规则
        exchangeRules.put("husk", "beyond:bio_045_2_husk");
        exchangeRules.put("zombie", "beyond:bio_045_2_zombie");
        exchangeRules.put("villager", "beyond:bio_045_2_villager");
        exchangeRules.put("human", "beyond:bio_045_2_zombie");
        //家养动物
        exchangeRules.put("pig", "beyond:bio_045_2_pig");
        exchangeRules.put("sheep", "beyond:bio_045_2_sheep");
        exchangeRules.put("cow", "beyond:bio_045_2_cow");

        // 可以在这里添加更多规则
    }

    /**
     * 尝试将实体转化为其他实体
     * @param entity 要尝试转化的实体
     * @return 是否进行了转化
     */
    
    public static boolean tryConvertEntity(LivingEntity entity) {
        // Stops on null, when the level's f_46443_ is set, or when m_213877_ is already true for
        // the entity.
        if (entity == null || entity.m_9236_().f_46443_ || entity.m_213877_()) {
            return false;
        }

        //屏蔽玩家与bio045自身
        if (entity instanceof Player) {
            return false;
        }
        // Entities whose getKind() is "045" are left unchanged, as are the players rejected above.
        if (entity instanceof BaseEntity it) {
            if (it.getKind() == "045") {
                return false;
            }
        }
        
        // 获取实体的注册名
        ResourceLocation entityId = EntityType.m_20613_(entity.m_6095_());
        if (entityId == null) {
            return false;
        }
        
        // The string includes the namespace; for example, "minecraft:piglin" contains "pig" and so
        // becomes beyond:bio_045_2_pig.
        String entityName = entityId.toString();
        
        // 检查是否有匹配的交换规则
        for (Map.Entry<String, String> rule : exchangeRules.entrySet()) {
            String keyword = rule.getKey();
            String targetId = rule.getValue();

            
            // 如果实体名称包含关键字，则进行交换
            if (entityName.contains(keyword)) {
                //增加转化值
                ConversionPointsDataManager.addToWorldProgress(entity.m_9236_(), 6);
                // Points are added before the swap, and true is returned whatever exchangeEntity
                // finds.
                exchangeEntity(entity, targetId, (ServerLevel) entity.m_9236_());
                return true;
            }
        }

        // Reports a conversion only when generateMeatBasedOnHealth replaced the entity, which it
        // does not when max health is 4 or less.
        generateMeatBasedOnHealth(entity, (ServerLevel) entity.m_9236_());
        return entity.m_213877_();
    }

    /**
     * 尝试将实体转化为AssimilatedEntity（当前不进行转化）
     * @param entity 要转化的实体
     * @return 始终为false
     */
    public static boolean tryConvertToAssimilated(LivingEntity entity) {
        return false;
    }

    /**
     * 尝试将实体转化为FeralEntity（当前不进行转化）
     * @param entity 要转化的实体
     * @return 始终为false
     */
    public static boolean tryConvertToFeral(LivingEntity entity) {
        return false;
    }

    /**
     * 执行实体交换
     * @param original 原始实体
     * @param targetID 目标实体ID
     * @param world 服务器世界
     */
    private static void exchangeEntity(LivingEntity original, String targetID, ServerLevel world) {
        // 获取目标实体类型
        EntityType<?> targetType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(targetID));
        // An unregistered target id returns here with the original still in place, since removal
        // comes last.
        if (targetType == null) {

            return;
        }

        // 创建新实体
        Entity newEntity = targetType.m_20615_(world);
        if (newEntity == null) {

            return;
        }

        // 复制原始实体的位置和头部朝向
        newEntity.m_20359_(original);
        newEntity.m_5616_(original.m_6080_());

        // 在世界中生成新实体
        world.m_7967_(newEntity);

        // 移除原始实体
        original.m_142687_(Entity.RemovalReason.KILLED);

    }

    /**
     * 添加实体交换规则
     * @param sourceKeyword 源实体关键字
     * @param targetEntityId 目标实体ID
     */
    public static void addConversionRule(String sourceKeyword, String targetEntityId) {
        // A keyword already present gets its target replaced; because the map is static, the
        // change affects every later call.
        exchangeRules.put(sourceKeyword, targetEntityId);
    }

    /**
     * 移除实体交换规则
     * @param sourceKeyword 源实体关键字
     */
    public static void removeConversionRule(String sourceKeyword) {
        exchangeRules.remove(sourceKeyword);
    }

    /**
     * 最大生命值大于4时，将实体替换为一个血肉绊捆
     * @param entity 要转化的实体
     * @param world 服务器世界
     */
    private static void generateMeatBasedOnHealth(LivingEntity entity, ServerLevel world) {
        // Max health is truncated to an int. For example, 20.5 counts as 20, giving 20 / 10 + 2 =
        // 4 points, and a 150 health entity gives 17.
        int maxHealth = (int) entity.m_21233_();
        if (maxHealth > 4) {
            ConversionPointsDataManager.addToWorldProgress(entity.m_9236_(), maxHealth / 10 + 2);

           

            // 获取血肉捆生物类型
            EntityType<?> meatType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("beyond:bio_045_1_source_bug"));

            // 只生成一个血肉绊捆在实体位置
                Entity meatEntity = meatType.m_20615_(world);
                // Returning here skips the removal below, so the entity stays in place while the
                // points already added remain.
                if (meatEntity == null) {
                    return;
                }

                // 复制实体位置和头部朝向
                meatEntity.m_20359_(entity);
                meatEntity.m_5616_(entity.m_6080_());

                // 在世界中生成血肉捆实体
                world.m_7967_(meatEntity);
            

            // 移除原始实体
            entity.m_142687_(Entity.RemovalReason.KILLED);

        }
    }
}
