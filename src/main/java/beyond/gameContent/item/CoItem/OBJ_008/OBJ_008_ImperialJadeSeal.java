/*
 * Adds an item whose use, on the server, opens a large magic circle 100 blocks above the user and
 * five smaller ones around it, sets a cooldown, and plays sound and particles. It then queues a
 * delayed task in a static map keyed by the user's UUID. A static server-tick handler scans that
 * map at the end of each tick and runs each task whose level game time has reached its target, 400
 * ticks after use. A due task fires the effect only if the user is still alive, in the same level
 * and holding this item in the main hand; otherwise it only removes the circles. The effect sets
 * true health to -1 on nearby living entities, strikes lightning and removes the circles.
 */
package beyond.gameContent.item.CoItem.OBJ_008;

import beyond.api.ITrueHealthEntity;
import beyond.gameContent.render.other.MagicCircleRender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 皇帝玉佩物品类 - 使用魔法阵效果
 */
@Mod.EventBusSubscriber(modid = "beyond")
public class OBJ_008_ImperialJadeSeal extends Item {

    // 魔法阵持续时间（ticks）
    private static final int MAGIC_CIRCLE_LIFETIME = 400; // 20秒

    // 魔法阵大小
    private static final float MAIN_CIRCLE_RADIUS = 100.0f; // 主魔法阵100格
    /**
     * This radius also bounds the random scatter of each small circle's particles.
     */
    private static final float SMALL_CIRCLE_RADIUS = 15.0f; // 小魔法阵15格

    // 小魔法阵位置
    private static final double SMALL_CIRCLE_DISTANCE = 100.0;

    // 效果范围（格）
    private static final double EFFECT_RADIUS = 500.0;

    // 召唤冷却（ticks）
    private static final int COOLDOWN_TICKS = 400;

    // 小魔法阵数量
    private static final int SMALL_CIRCLE_COUNT = 5;

    // 存储延迟任务的Map
    private static final Map<UUID, List<DelayedTask>> delayedTasks = new HashMap<>();

    public OBJ_008_ImperialJadeSeal(Properties properties) {
        super(properties
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_()
        );
    }

    /**
     * The message and the arm swing run on both sides. The cooldown, circles, particles, delayed
     * task and stack damage happen only on the server.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // 显示效果消息
        player.m_213846_(Component.m_237110_("item.beyond.imperial_jade_seal.effect", 0));

        // 仅在服务端执行效果
        if (!level.f_46443_) {
            // The cast relies on the side check above, since only a non-client level reaches this
            // line.
            ServerLevel serverLevel = (ServerLevel) level;

            // 设置冷却
            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);

            // 播放音效
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11887_,
                    SoundSource.PLAYERS, 1.0F, 0.8F);

            // 创建主魔法阵（在高空）
            Vec3 playerPos = player.m_20182_();
            // The main circle sits 100 blocks straight above the user. Its id is kept so the task
            // can remove it, and its lifetime equals the task delay of 400 ticks.
            String mainCircleId = MagicCircleRender.createMagicCircle(
                    playerPos.m_82520_(0.0, 100.0, 0.0),
                    MAIN_CIRCLE_RADIUS,
                    MAGIC_CIRCLE_LIFETIME
            );

            // 创建5个小魔法阵
            List<String> smallCircleIds = createSmallMagicCircles(serverLevel, player);

            // 生成召唤魔法粒子特效
            spawnSummonParticles(serverLevel, playerPos);

            // 添加到延迟任务列表
            addDelayedTask(player.m_20148_(), serverLevel, player, mainCircleId, smallCircleIds);

            // 消耗物品
            if (stack.m_41763_()) {
                // This step applies only when the stack passes the check above, and it takes one
                // point per use.
                stack.m_41622_(1, player, (p) -> p.m_21190_(hand));
            }
        }

        // 挥动手臂
        player.m_6674_(hand);

        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * 添加延迟任务
     */
    private void addDelayedTask(UUID playerUUID, ServerLevel level, Player player,
                                String mainCircleId, List<String> smallCircleIds) {
        // 计算目标时间（当前游戏刻 + 魔法阵持续时间）
        long targetTime = level.m_46467_() + MAGIC_CIRCLE_LIFETIME;

        // 创建延迟任务
        DelayedTask task = new DelayedTask(level, player, mainCircleId, smallCircleIds, targetTime);

        // 添加到任务列表
        delayedTasks.computeIfAbsent(playerUUID, k -> new ArrayList<>()).add(task);
    }

    /**
     * 服务器tick事件 - 处理延迟任务
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs only in the END phase of each server tick. A due task is executed and then removed
        // through its iterator, so no concurrent-modification error is thrown. Several due tasks
        // for the same player all run in the same tick, in the order they were added.
        if (event.phase == TickEvent.Phase.END) {
            // 遍历所有延迟任务
            Iterator<Map.Entry<UUID, List<DelayedTask>>> iterator = delayedTasks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<UUID, List<DelayedTask>> entry = iterator.next();
                List<DelayedTask> tasks = entry.getValue();

                // 检查每个任务
                Iterator<DelayedTask> taskIterator = tasks.iterator();
                while (taskIterator.hasNext()) {
                    DelayedTask task = taskIterator.next();

                    // 检查是否到达执行时间
                    if (task.level.m_46467_() >= task.targetTime) {
                        // 执行任务
                        task.execute();
                        taskIterator.remove();
                    }
                }

                // 如果任务列表为空，移除该玩家的条目
                if (tasks.isEmpty()) {
                    // A player's entry is dropped once its list is empty, so the map holds only
                    // players with pending tasks.
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 创建5个小魔法阵
     */
    private List<String> createSmallMagicCircles(ServerLevel level, Player player) {
        // Places SMALL_CIRCLE_COUNT circles, each 100 blocks out from the user and 100 blocks up.
        // They start at the user's yaw and step 72 degrees apart.
        List<String> circleIds = new ArrayList<>();
        Vec3 playerPos = player.m_20182_();
        float yaw = player.m_146908_();

        // 在玩家周围创建5个小魔法阵（五芒星均匀分布）
        for (int i = 0; i < SMALL_CIRCLE_COUNT; i++) {
            // With yaw 0 the angles are 0, 72, 144, 216 and 288 degrees. For i = 1, cos 72° ≈
            // 0.309 and sin 72° ≈ 0.951, so that circle sits about +30.9 on x and +95.1 on z from
            // the user.
            double angle = Math.toRadians(yaw + i * 72); // 360度 / 5 = 72度间隔
            double x = playerPos.f_82479_ + Math.cos(angle) * SMALL_CIRCLE_DISTANCE;
            double z = playerPos.f_82481_ + Math.sin(angle) * SMALL_CIRCLE_DISTANCE;

            // 高度为玩家头顶上方100格
            Vec3 circlePos = new Vec3(x, player.m_20186_() + 100.0, z);

            // 创建小魔法阵
            String circleId = MagicCircleRender.createMagicCircle(
                    circlePos,
                    SMALL_CIRCLE_RADIUS,
                    MAGIC_CIRCLE_LIFETIME
            );

            // Ids are returned in creation order; the task later removes every one of them.
            circleIds.add(circleId);

            // 在小魔法阵位置生成粒子特效
            spawnSmallCircleParticles(level, circlePos);
        }

        return circleIds;
    }

    /**
     * 找到地面位置
     */
    private BlockPos findGroundPosition(ServerLevel level, BlockPos start) {
        // Steps down one block at a time while the position stays above the level's minimum height
        // plus one and the level check on it holds, then returns the block above where it stopped.
        // For example, a start at y = 70 over a block at y = 64 that fails the check stops at 64
        // and returns 65.
        BlockPos.MutableBlockPos pos = start.m_122032_();

        // 向下搜索直到找到地面
        while (pos.m_123342_() > level.m_141937_() + 1 &&
                level.m_46859_(pos)) {
            pos.m_122184_(0, -1, 0);
        }

        // 返回地面上方的位置
        return pos.m_7494_();
    }

    /**
     * 执行魔法效果
     */
    private void executeMagicEffect(ServerLevel level, Player player, String mainCircleId,
                                    List<String> smallCircleIds) {
        // The centre is read when the effect runs, not when the item was used, so the area follows
        // where the user stands once the 400 ticks end.
        Vec3 center = player.m_20182_();

        // 播放效果音效
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12090_,
                SoundSource.PLAYERS, 5.0F, 0.5F);

        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11862_,
                SoundSource.PLAYERS, 2.0F, 0.3F);

        // 获取范围内的所有实体
        AABB effectBox = new AABB(
                center.f_82479_ - EFFECT_RADIUS, center.f_82480_ - 50, center.f_82481_ - EFFECT_RADIUS,
                center.f_82479_ + EFFECT_RADIUS, center.f_82480_ + 50, center.f_82481_ + EFFECT_RADIUS
        );

        // The box spans ±500 on x and z but only ±50 on y. The filter drops the user, any
        // FakePlayer, and any player whose m_5647_ value is the same reference as the user's; it
        // keeps every other living entity.
        List<LivingEntity> entities = level.m_6443_(LivingEntity.class, effectBox,
                entity -> {
                    if (entity == player) return false;
                    if (entity instanceof FakePlayer) return false;
                    return !(entity instanceof Player) || entity.m_5647_() != player.m_5647_();
                });

        // 对每个实体执行效果
        int affectedCount = 0;
        for (LivingEntity entity : entities) {
            // This narrows the box to a sphere of radius 500 using squared distance. An entity
            // offset by (400, 0, 400) lies inside the box, but 160000 + 160000 = 320000 > 250000,
            // so it is skipped.
            if (entity.m_20238_(center) <= EFFECT_RADIUS * EFFECT_RADIUS) {
                // 转换为真血实体并将真实生命值设为-1
                ITrueHealthEntity trueHealthEntity = (ITrueHealthEntity) entity;
                // The cast above requires every LivingEntity to implement ITrueHealthEntity, or it
                // throws ClassCastException. An entity not yet in true-health mode is switched on
                // first, and both branches then set the value to -1.
                if (!trueHealthEntity.hasTrueHealth()) {
                    // 如果还不是真血实体，先转换为真血实体
                    trueHealthEntity.setTrueHealthMode(true);
                    trueHealthEntity.setTrueHealth(-1f);
                } else {
                    // 如果已经是真血实体，直接设置真实生命值
                    trueHealthEntity.setTrueHealth(-1f);
                }

                affectedCount++;

                // 生成死亡粒子特效
                spawnDeathParticles(level, entity.m_20182_());

                // 在实体位置生成雷电
                spawnLightning(level, entity.m_20183_());
            }
        }

        // 在玩家位置生成雷电
        spawnLightning(level, player.m_20183_());

        // 在各小魔法阵位置生成雷电
        for (int i = 0; i < 5; i++) {
            // These five strike positions are computed from the user's current yaw and position at
            // effect time, with a fixed distance of 100.
            double angle = Math.toRadians(player.m_146908_() + i * 72);
            double x = center.f_82479_ + Math.cos(angle) * 100;
            double z = center.f_82481_ + Math.sin(angle) * 100;
            // The int casts truncate toward zero, and the cast applies to center.y before 100 is
            // added. So y = 64.7 gives 164, and x = -30.9 gives -30.
            BlockPos pos = new BlockPos((int) x, (int) center.f_82480_ + 100, (int) z);
            spawnLightning(level, pos);
        }

        // 终极效果音效
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12513_,
                SoundSource.PLAYERS, 2.0F, 1.0F);

        // 移除所有魔法阵
        MagicCircleRender.removeMagicCircle(mainCircleId);
        // The circles are removed only after the lightning, so they stay visible through the
        // strikes.
        for (String circleId : smallCircleIds) {
            MagicCircleRender.removeMagicCircle(circleId);
        }
    }

    /**
     * 在指定位置生成雷电
     */
    private void spawnLightning(ServerLevel level, BlockPos pos) {
        // Places the bolt at the horizontal centre of the block (+0.5 on x and z) and at the
        // block's base y, then adds it to the level.
        LightningBolt lightning = new LightningBolt(EntityType.f_20465_, level);
        lightning.m_6027_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        lightning.m_20874_(false); // 会产生实际效果（火焰、伤害等）
        level.m_7967_(lightning);
    }

    /**
     * 生成召唤魔法粒子特效
     */
    private void spawnSummonParticles(ServerLevel level, Vec3 center) {
        // 向上升起的魔法粒子
        for (int i = 0; i < 50; i++) {
            // Each send call spawns one particle, with position and velocity drawn from the
            // level's random source. Here 50 particles scatter over a disc of radius up to 3, up
            // to 2 blocks above the centre, and drift upward.
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            double radius = level.f_46441_.m_188500_() * 3.0;
            double x = center.f_82479_ + Math.cos(angle) * radius;
            double z = center.f_82481_ + Math.sin(angle) * radius;
            double y = center.f_82480_ + level.f_46441_.m_188500_() * 2.0;

            level.m_8767_(ParticleTypes.f_123799_, x, y, z, 1,
                    (level.f_46441_.m_188500_() - 0.5) * 0.2, level.f_46441_.m_188500_() * 0.3, (level.f_46441_.m_188500_() - 0.5) * 0.2, 0.0);
        }

        // 中心爆发特效
        for (int i = 0; i < 10; i++) {
            level.m_8767_(ParticleTypes.f_175830_, center.f_82479_, center.f_82480_ + 1.0, center.f_82481_, 1,
                    (level.f_46441_.m_188500_() - 0.5) * 0.5, level.f_46441_.m_188500_() * 0.5, (level.f_46441_.m_188500_() - 0.5) * 0.5, 0.0);
        }

        // 螺旋上升特效
        for (int i = 0; i < 20; i++) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            double speed = 0.5 + level.f_46441_.m_188500_() * 1.0;

            level.m_8767_(ParticleTypes.f_123745_, center.f_82479_, center.f_82480_, center.f_82481_, 1,
                    Math.cos(angle) * speed, level.f_46441_.m_188500_() * 0.5, Math.sin(angle) * speed, 0.0);
        }

        // 魔法阵形成特效
        for (int i = 0; i < 12; i++) {
            // Places twelve evenly spaced points on a ring of radius 1.5, each with a column of
            // three particles 0.3 apart, starting 0.5 up.
            double angle = (i / 12.0) * Math.PI * 2;
            double radius = 1.5;
            double x = center.f_82479_ + Math.cos(angle) * radius;
            double z = center.f_82481_ + Math.sin(angle) * radius;

            for (int j = 0; j < 3; j++) {
                level.m_8767_(ParticleTypes.f_123809_, x, center.f_82480_ + 0.5 + j * 0.3, z, 1,
                        (level.f_46441_.m_188500_() - 0.5) * 0.1, 0.1, (level.f_46441_.m_188500_() - 0.5) * 0.1, 0.0);
            }
        }

        // 地面魔法阵效果
        for (int i = 0; i < 36; i++) {
            // Places 36 points, one every 10 degrees, on a ring of radius 2.5 just above the
            // centre, each with zero velocity.
            double angle = (i / 36.0) * Math.PI * 2;
            double radius = 2.5;
            double x = center.f_82479_ + Math.cos(angle) * radius;
            double z = center.f_82481_ + Math.sin(angle) * radius;

            level.m_8767_(ParticleTypes.f_123771_, x, center.f_82480_ + 0.1, z, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    /**
     * 生成小魔法阵粒子特效
     */
    private void spawnSmallCircleParticles(ServerLevel level, Vec3 center) {
        // 简单的小魔法阵粒子效果
        for (int i = 0; i < 20; i++) {
            // The angle and radius are drawn separately, so points cluster toward the middle of
            // the 15-block disc instead of spreading evenly over its area.
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            double radius = level.f_46441_.m_188500_() * SMALL_CIRCLE_RADIUS;
            double x = center.f_82479_ + Math.cos(angle) * radius;
            double z = center.f_82481_ + Math.sin(angle) * radius;

            level.m_8767_(ParticleTypes.f_123745_, x, center.f_82480_ + 0.1, z, 1,
                    0.0, 0.1, 0.0, 0.0);
        }

        // 中心点特效
        for (int i = 0; i < 15; i++) {
            level.m_8767_(ParticleTypes.f_123746_, center.f_82479_, center.f_82480_, center.f_82481_, 1,
                    (level.f_46441_.m_188500_() - 0.5) * 0.2,
                    level.f_46441_.m_188500_() * 0.5,
                    (level.f_46441_.m_188500_() - 0.5) * 0.2,
                    0.05);
        }
    }

    /**
     * 生成死亡效果粒子
     */
    private void spawnDeathParticles(ServerLevel level, Vec3 pos) {
        // Three bursts of 30, 15 and 10 particles rise from the entity's position at heights +1.0,
        // +0.5 and +0.5.
        for (int i = 0; i < 30; i++) {
            level.m_8767_(ParticleTypes.f_123798_, pos.f_82479_, pos.f_82480_ + 1.0, pos.f_82481_, 1,
                    (level.f_46441_.m_188500_() - 0.5) * 0.5, level.f_46441_.m_188500_() * 0.5, (level.f_46441_.m_188500_() - 0.5) * 0.5, 0.0);
        }

        for (int i = 0; i < 15; i++) {
            level.m_8767_(ParticleTypes.f_123762_, pos.f_82479_, pos.f_82480_ + 0.5, pos.f_82481_, 1,
                    (level.f_46441_.m_188500_() - 0.5) * 0.2, level.f_46441_.m_188500_() * 0.2, (level.f_46441_.m_188500_() - 0.5) * 0.2, 0.0);
        }

        for (int i = 0; i < 10; i++) {
            level.m_8767_(ParticleTypes.f_123746_, pos.f_82479_, pos.f_82480_ + 0.5, pos.f_82481_, 1,
                    (level.f_46441_.m_188500_() - 0.5) * 0.1, level.f_46441_.m_188500_() * 0.5, (level.f_46441_.m_188500_() - 0.5) * 0.1, 0.0);
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }


    /**
     * The re-equip animation is suppressed whenever the two stacks compare equal under
     * ItemStack.m_41656_; slotChanged is not consulted.
     */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // 只有当物品真正改变时才显示再装备动画
        return !ItemStack.m_41656_(oldStack, newStack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // The item's description line is appended after whatever the superclass adds.
        tooltip.add(Component.m_237115_("item.beyond.imperial_jade_seal.desc"));
    }

    /**
     * 延迟任务内部类
     */
    private static class DelayedTask {
        /**
         * The task holds the level and player objects captured at use time. Later checks test
         * these references rather than looking the player up again by UUID.
         */
        private final ServerLevel level;
        private final Player player;
        private final String mainCircleId;
        private final List<String> smallCircleIds;
        private final long targetTime;

        public DelayedTask(ServerLevel level, Player player, String mainCircleId,
                           List<String> smallCircleIds, long targetTime) {
            this.level = level;
            this.player = player;
            this.mainCircleId = mainCircleId;
            this.smallCircleIds = smallCircleIds;
            this.targetTime = targetTime;
        }

        /**
         * A due task ends one of two ways: the full effect, which removes the circles at its end,
         * or plain removal of the circles. Either way, each circle id is removed once.
         */
        public void execute() {
            // 检查玩家是否存活且仍在同一世界
            if (player != null && player.m_6084_() && player.m_9236_() == level) {
                // 检查玩家是否还手持该物品
                ItemStack mainHand = player.m_21205_();
                // Only the main hand is checked, so the item held in the offhand fails this test.
                // The effect runs through the item instance found in the hand.
                if (mainHand.m_41720_() instanceof OBJ_008_ImperialJadeSeal) {
                    // 执行魔法效果
                    OBJ_008_ImperialJadeSeal item = (OBJ_008_ImperialJadeSeal) mainHand.m_41720_();
                    item.executeMagicEffect(level, player, mainCircleId, smallCircleIds);
                } else {
                    // 玩家不在手持物品，移除魔法阵
                    MagicCircleRender.removeMagicCircle(mainCircleId);
                    for (String circleId : smallCircleIds) {
                        MagicCircleRender.removeMagicCircle(circleId);
                    }
                }
            } else {
                // 玩家不在线或不在同一世界，移除魔法阵
                MagicCircleRender.removeMagicCircle(mainCircleId);
                for (String circleId : smallCircleIds) {
                    MagicCircleRender.removeMagicCircle(circleId);
                }
            }
        }
    }
}
