/*
 * Implements a seal item whose use queues a delayed area strike. On the server, use sends a
 * message, starts the cooldown, plays a sound and places one large and five small magic circles
 * 100 blocks above the player. It also spawns particles and records a DelayedTask in the static
 * delayedTasks map under the player's UUID. onServerTick is the only reader of that map: once a
 * task's target time is reached it runs execute and drops the task. A player who is still alive,
 * in the same level and holding a seal in the main hand triggers executeMagicEffect; in every
 * other case only the circles are removed.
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

@Mod.EventBusSubscriber(modid = "beyond")
public class ImperialJadeSeal extends Item {

    /**
     * Serves both as the render lifetime of every circle and as the delay before the strike, so
     * circles and strike line up; at the standard 20 ticks per second, 400 ticks is 20 seconds.
     */
    private static final int MAGIC_CIRCLE_LIFETIME = 400;
    private static final float MAIN_CIRCLE_RADIUS = 100.0f;
    private static final float SMALL_CIRCLE_RADIUS = 15.0f;
    /**
     * Horizontal distance from the player to each small circle; the small circles sit on a ring of
     * this radius at the same height as the main circle.
     */
    private static final double SMALL_CIRCLE_DISTANCE = 100.0;
    /**
     * Half-width of the search box and radius of the sphere test in executeMagicEffect; the box
     * spans only 50 blocks up and down, so the real area is a sphere clipped to that slab.
     */
    private static final double EFFECT_RADIUS = 500.0;
    /**
     * Because this equals MAGIC_CIRCLE_LIFETIME, the cooldown ends on the same tick that the
     * queued strike becomes due.
     */
    private static final int COOLDOWN_TICKS = 400;
    /**
     * Five circles at 72 degrees apart cover the full 360 degrees.
     */
    private static final int SMALL_CIRCLE_COUNT = 5;

    // 服务器Tick回调列表，用于在20秒后执行灭杀
    private static final Map<UUID, List<DelayedTask>> delayedTasks = new HashMap<>();

    /**
     * The properties set here are applied on top of whatever the caller passes, so registration
     * code cannot change them.
     */
    public ImperialJadeSeal(Properties properties) {
        super(properties
                .m_41487_(1) // 堆叠数量1
                .m_41497_(Rarity.EPIC) // 史诗品质
                .m_41486_() // 防火
        );
    }

    /**
     * The circles, task and durability loss are created only on the server, while the hand swing
     * happens on both sides.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        // The message, cooldown, circles, particles, the delayed task and durability loss happen
        // only on the server. The client only swings and returns.
        if (!level.f_46443_) {
            ServerLevel serverLevel = (ServerLevel) level;

            // 向玩家发送诏令提示消息
            player.m_213846_(Component.m_237110_("item.beyond.imperial_jade_seal.effect", 0));

            // 启动CD
            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);

            // 播放诏令音效
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 0.8F);

            // 创建主魔法阵
            Vec3 playerPos = player.m_20182_();
            // The returned id is the only handle to this circle; it is stored in the DelayedTask
            // so the circle can later be removed.
            String mainCircleId = MagicCircleRender.createMagicCircle(
                    playerPos.m_82520_(0, 100, 0),
                    MAIN_CIRCLE_RADIUS,
                    MAGIC_CIRCLE_LIFETIME
            );

            // 创建5个小魔法阵
            List<String> smallCircleIds = createSmallMagicCircles(serverLevel, player);

            // 在玩家位置生成召唤粒子组合
            spawnSummonParticles(serverLevel, playerPos);

            // 添加延迟任务
            addDelayedTask(player.m_20148_(), serverLevel, player, mainCircleId, smallCircleIds);

            // Durability is only taken from damageable stacks; the lambda passed along receives
            // the player and the hand used, so the break is reported for the right hand if the
            // stack runs out.
            if (itemstack.m_41763_()) {
                itemstack.m_41622_(1, player, p -> p.m_21190_(hand));
            }
        }

        // This sits outside the server check, so client and server both swing.
        player.m_6674_(hand);

        // 按客户端/服务端返回对应的成功结果
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }

    /**
     * The target time is absolute game time plus 400; for example, a use at game time 12000 fires
     * on the first end-of-tick check where the time is at least 12400. Each use adds its own entry
     * to the player's list, so several pending strikes per player are kept separately.
     */
    private void addDelayedTask(UUID playerId, ServerLevel level, Player player,
                                String mainCircleId, List<String> smallCircleIds) {
        DelayedTask task = new DelayedTask(level, player, mainCircleId, smallCircleIds,
                level.m_46467_() + MAGIC_CIRCLE_LIFETIME);

        // computeIfAbsent creates the player's list the first time that player uses the item.
        delayedTasks.computeIfAbsent(playerId, k -> new ArrayList<>()).add(task);
    }

    /**
     * Only the END phase is handled, so each task is checked once per tick. Iterator removal lets
     * finished tasks and emptied player lists be dropped while walking the collections, so the map
     * holds only players with tasks still pending.
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            // 处理延迟任务
            Iterator<Map.Entry<UUID, List<DelayedTask>>> iterator = delayedTasks.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<UUID, List<DelayedTask>> entry = iterator.next();
                List<DelayedTask> tasks = entry.getValue();
                Iterator<DelayedTask> taskIterator = tasks.iterator();

                while (taskIterator.hasNext()) {
                    DelayedTask task = taskIterator.next();

                    // The >= comparison means a task whose exact tick was passed still runs on the
                    // next check instead of waiting forever.
                    if (task.level.m_46467_() >= task.targetTime) {
                        task.execute();
                        // The task is removed right after execute returns, whatever branch ran, so
                        // each task fires once.
                        taskIterator.remove();
                    }
                }

                if (tasks.isEmpty()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Each circle's angle is the player's yaw plus i times 72 degrees, and cos and sin of it give
     * the x and z offsets at distance 100. With yaw 0, i=0 gives offset (100, 0) and i=1 gives
     * about (30.9, 95.1). The ids are returned in creation order for later removal.
     */
    private List<String> createSmallMagicCircles(ServerLevel level, Player player) {
        List<String> circleIds = new ArrayList<>();
        Vec3 playerPos = player.m_20182_();
        float yaw = player.m_146908_();

        for (int i = 0; i < SMALL_CIRCLE_COUNT; i++) {
            double angle = Math.toRadians(yaw + i * 72);
            double x = playerPos.f_82479_ + Math.cos(angle) * SMALL_CIRCLE_DISTANCE;
            double z = playerPos.f_82481_ + Math.sin(angle) * SMALL_CIRCLE_DISTANCE;

            // The height matches the main circle, which is also placed 100 above the player.
            Vec3 circlePos = new Vec3(x, player.m_20186_() + 100, z);

            String circleId = MagicCircleRender.createMagicCircle(circlePos, SMALL_CIRCLE_RADIUS, MAGIC_CIRCLE_LIFETIME);
            circleIds.add(circleId);

            // 在小魔法阵位置生成粒子
            spawnSmallCircleParticles(level, circlePos);
        }

        return circleIds;
    }

    private BlockPos findGroundPosition(ServerLevel level, BlockPos startPos) {
        BlockPos.MutableBlockPos mutablePos = startPos.m_122032_();

        while (mutablePos.m_123342_() > level.m_141937_() + 1 &&
                level.m_46859_(mutablePos)) {
            mutablePos.m_122184_(0, -1, 0);
        }

        return mutablePos.m_7494_();
    }

    /**
     * The centre is the player's position when the strike runs, not at use, so the area follows
     * the player while the circles stay where they were created.
     */
    private void executeMagicEffect(ServerLevel level, Player player,
                                    String mainCircleId, List<String> smallCircleIds) {
        Vec3 center = player.m_20182_();

        // 播放灭杀音效
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12090_, SoundSource.PLAYERS, 5.0F, 0.5F);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11862_, SoundSource.PLAYERS, 2.0F, 0.3F);

        // 获取所有范围内实体（排除玩家自己）
        AABB aabb = new AABB(
                center.f_82479_ - EFFECT_RADIUS, center.f_82480_ - 50, center.f_82481_ - EFFECT_RADIUS,
                center.f_82479_ + EFFECT_RADIUS, center.f_82480_ + 50, center.f_82481_ + EFFECT_RADIUS
        );

        // Entities with no team pass the team test, because a target is skipped only when it is a
        // player with a non-null team identical to the user's.
        List<LivingEntity> entities = level.m_6443_(LivingEntity.class, aabb,
                entity -> {
                    // 排除玩家自己
                    if (entity == player) {
                        return false;
                    }
                    // 排除假人（FakePlayer）
                    if (entity instanceof FakePlayer) {
                        return false;
                    }
                    // 排除同队玩家（如果有队伍系统）
                    if (entity instanceof Player) {
                        Player targetPlayer = (Player) entity;
                        if (targetPlayer.m_5647_() != null && targetPlayer.m_5647_() == player.m_5647_()) {
                            return false;
                        }
                    }
                    return true;
                });

        // 对范围内目标施加"灵魂皈墟"效果
        int affectedCount = 0;
        for (LivingEntity entity : entities) {
            // The box is a square prism, so this squared distance test against 500 squared
            // (250000) keeps only entities inside the sphere, which avoids a square root.
            if (entity.m_20238_(center) <= EFFECT_RADIUS * EFFECT_RADIUS) { // 在球形范围内
                // The cast requires every LivingEntity found here to implement ITrueHealthEntity;
                // any that does not would throw ClassCastException.
                ITrueHealthEntity trueHealthTarget = (ITrueHealthEntity) entity;

                // 启用真实血条
                if (!trueHealthTarget.hasTrueHealth()) {
                    trueHealthTarget.setTrueHealthMode(true);
                    trueHealthTarget.setTrueHealth(-1); // 设置真实血量为-1
                } else {
                    // 如果已经启用，直接设置真实血量
                    trueHealthTarget.setTrueHealth(-1);
                }

                affectedCount++;

                // 在实体位置生成死亡粒子
                spawnDeathParticles(level, entity.m_20182_());

                // 在实体位置生成雷电
                spawnLightning(level, entity.m_20183_());
            }
        }

        // 在玩家身上生成雷电
        spawnLightning(level, player.m_20183_());

        // 在主魔法阵边缘生成雷电
        for (int i = 0; i < 5; i++) {
            // Uses the same 72-degree spacing with the yaw read at strike time, on a ring of the
            // main circle's radius, 100 blocks above the current centre.
            double angle = Math.toRadians(player.m_146908_() + i * 72);
            double x = center.f_82479_ + Math.cos(angle) * MAIN_CIRCLE_RADIUS;
            double z = center.f_82481_ + Math.sin(angle) * MAIN_CIRCLE_RADIUS;

            // The int cast truncates toward zero, so a negative coordinate such as -10.7 becomes
            // -10, one block nearer the origin than flooring would give.
            BlockPos pos = new BlockPos((int) x, (int) center.f_82480_ + 100, (int) z);
            spawnLightning(level, pos);
        }

        // 播放收尾音效
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 2.0F, 1.0F);

        // 移除所有魔法阵
        MagicCircleRender.removeMagicCircle(mainCircleId);
        // Removal by id ends the circles as the strike happens instead of leaving them to expire
        // on their own lifetime.
        for (String circleId : smallCircleIds) {
            MagicCircleRender.removeMagicCircle(circleId);
        }
    }



    /**
     * Adding 0.5 to x and z puts the bolt in the middle of the block column, while y stays at the
     * block's bottom face.
     */
    private void spawnLightning(ServerLevel level, BlockPos pos) {
        LightningBolt lightning = new LightningBolt(
                EntityType.f_20465_,
                level
        );
        lightning.m_6027_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        lightning.m_20874_(false);
        level.m_7967_(lightning);
    }

    /**
     * Builds five layered bursts around the use position, all from the level's random source: a
     * random column, a burst from one point, an outward spray with horizontal velocity, a ring and
     * a ground circle.
     */
    private void spawnSummonParticles(ServerLevel level, Vec3 pos) {
        // 方法1: 上升的集合粒子（创建一个柱形空间感）
        for (int i = 0; i < 50; i++) {
            // The angle is uniform over a full turn and the radius up to 3, so particles scatter
            // within a 3-block disc and up to 2 blocks above pos.
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            double radius = level.f_46441_.m_188500_() * 3;
            double px = pos.f_82479_ + Math.cos(angle) * radius;
            double pz = pos.f_82481_ + Math.sin(angle) * radius;
            double py = pos.f_82480_ + level.f_46441_.m_188500_() * 2;

            level.m_8767_(ParticleTypes.f_123799_, px, py, pz, 1,
                    (level.f_46441_.m_188500_() - 0.5) * 0.2,
                    level.f_46441_.m_188500_() * 0.3,
                    (level.f_46441_.m_188500_() - 0.5) * 0.2, 0);
        }

        // 方法2: 末影粒子漩涡（空间裂缝效果）
        for (int i = 0; i < 10; i++) {
            level.m_8767_(ParticleTypes.f_175830_,
                    pos.f_82479_, pos.f_82480_ + 1, pos.f_82481_, 1,
                    (level.f_46441_.m_188500_() - 0.5) * 0.5,
                    level.f_46441_.m_188500_() * 0.5,
                    (level.f_46441_.m_188500_() - 0.5) * 0.5, 0);
        }

        // 方法3: 魂火粒子（蓝色幽灵火焰效果）
        for (int i = 0; i < 20; i++) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            // The speed lies between 0.5 and 1.5 and is split into x and z along the random angle,
            // so these particles spray outward horizontally.
            double speed = 0.5 + level.f_46441_.m_188500_() * 1.0;
            level.m_8767_(ParticleTypes.f_123745_,
                    pos.f_82479_, pos.f_82480_, pos.f_82481_, 1,
                    Math.cos(angle) * speed,
                    level.f_46441_.m_188500_() * 0.5,
                    Math.sin(angle) * speed, 0);
        }

        // 方法4: 环形粒子扩散效果
        for (int i = 0; i < 12; i++) {
            // Twelve points at i/12 of a full turn give one point every 30 degrees on a 1.5-block
            // ring, and each point is stacked three high 0.3 apart.
            double angle = i / 12.0 * Math.PI * 2;
            double radius = 1.5;
            double px = pos.f_82479_ + Math.cos(angle) * radius;
            double pz = pos.f_82481_ + Math.sin(angle) * radius;

            for (int j = 0; j < 3; j++) {
                level.m_8767_(ParticleTypes.f_123809_, px, pos.f_82480_ + 0.5 + j * 0.3, pz, 1,
                        (level.f_46441_.m_188500_() - 0.5) * 0.1, 0.1,
                        (level.f_46441_.m_188500_() - 0.5) * 0.1, 0);
            }
        }

        // 方法5: 静谧蓝粒子地面扩散
        for (int i = 0; i < 36; i++) {
            // Thirty-six points, one every 10 degrees, on a 2.5-block ring just above pos.
            double angle = i / 36.0 * Math.PI * 2;
            double radius = 2.5;
            double px = pos.f_82479_ + Math.cos(angle) * radius;
            double pz = pos.f_82481_ + Math.sin(angle) * radius;

            level.m_8767_(ParticleTypes.f_123771_,
                    px, pos.f_82480_ + 0.1, pz, 1,
                    0, 0, 0, 0);
        }
    }

    /**
     * Scatters particles inside a disc of the small circle's radius (15) around the circle, 100
     * blocks up, then releases a small burst from its centre.
     */
    private void spawnSmallCircleParticles(ServerLevel level, Vec3 pos) {
        // 小圆圈的粒子效果（深蓝色静谧气场）
        for (int i = 0; i < 20; i++) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            double radius = level.f_46441_.m_188500_() * SMALL_CIRCLE_RADIUS;
            double px = pos.f_82479_ + Math.cos(angle) * radius;
            double pz = pos.f_82481_ + Math.sin(angle) * radius;

            level.m_8767_(ParticleTypes.f_123745_, px, pos.f_82480_ + 0.1, pz, 1,
                    0, 0.1, 0, 0);
        }

        // 中心引导粒子
        for (int i = 0; i < 15; i++) {
            level.m_8767_(ParticleTypes.f_123746_,
                    pos.f_82479_, pos.f_82480_, pos.f_82481_, 1,
                    (level.f_46441_.m_188500_() - 0.5) * 0.2,
                    level.f_46441_.m_188500_() * 0.5,
                    (level.f_46441_.m_188500_() - 0.5) * 0.2, 0.05);
        }
    }

    /**
     * Plays three bursts at each struck entity, starting 1 or 0.5 blocks above its feet so they
     * come from the body rather than the ground.
     */
    private void spawnDeathParticles(ServerLevel level, Vec3 pos) {
        // 灵魂爆发粒子效果（死亡）
        for (int i = 0; i < 30; i++) {
            level.m_8767_(ParticleTypes.f_123798_,
                    pos.f_82479_, pos.f_82480_ + 1, pos.f_82481_, 1,
                    (level.f_46441_.m_188500_() - 0.5) * 0.5,
                    level.f_46441_.m_188500_() * 0.5,
                    (level.f_46441_.m_188500_() - 0.5) * 0.5, 0);
        }

        // 黑暗粒子效果
        for (int i = 0; i < 15; i++) {
            level.m_8767_(ParticleTypes.f_123762_,
                    pos.f_82479_, pos.f_82480_ + 0.5, pos.f_82481_, 1,
                    (level.f_46441_.m_188500_() - 0.5) * 0.2,
                    level.f_46441_.m_188500_() * 0.2,
                    (level.f_46441_.m_188500_() - 0.5) * 0.2, 0);
        }

        // 末影粒子效果
        for (int i = 0; i < 10; i++) {
            level.m_8767_(ParticleTypes.f_123746_,
                    pos.f_82479_, pos.f_82480_ + 0.5, pos.f_82481_, 1,
                    (level.f_46441_.m_188500_() - 0.5) * 0.1,
                    level.f_46441_.m_188500_() * 0.5,
                    (level.f_46441_.m_188500_() - 0.5) * 0.1, 0);
        }
    }

    // 始终显示附魔光效
    @Override
    public boolean m_5812_(ItemStack stack) {
        return true; // 使用效果（发光）
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // 仅当新旧物品不同时才播放重新装备动画
        return !ItemStack.m_41656_(oldStack, newStack);
    }

    /**
     * One translated description line is added after whatever the superclass adds.
     */
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237115_("item.beyond.imperial_jade_seal.desc"));
    }

    // 延迟任务类
    private static class DelayedTask {
        private final ServerLevel level;
        /**
         * Keeps the Player object itself, so execute checks that same object's state when the task
         * fires.
         */
        private final Player player;
        private final String mainCircleId;
        private final List<String> smallCircleIds;
        /**
         * An absolute game time of the task's level, compared against that level's clock in
         * onServerTick.
         */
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
         * The strike runs only if the player is present, passes the liveness check and is still in
         * the task's level, and the main hand holds any ImperialJadeSeal, even if the use came
         * from the off hand. In every other case the circles are still removed so none are left
         * behind.
         */
        public void execute() {
            if (player != null && player.m_6084_() && player.m_9236_() == level) {
                // 获取玩家主手物品
                Item mainHandItem = player.m_21205_().m_41720_();
                if (mainHandItem instanceof ImperialJadeSeal) {
                    ImperialJadeSeal item = (ImperialJadeSeal) mainHandItem;
                    // executeMagicEffect uses only its arguments and static members, so it makes
                    // no difference which seal instance runs it.
                    item.executeMagicEffect(level, player, mainCircleId, smallCircleIds);
                } else {
                    // 如果玩家已经不持有物品，仍然移除魔法阵
                    MagicCircleRender.removeMagicCircle(mainCircleId);
                    for (String circleId : smallCircleIds) {
                        MagicCircleRender.removeMagicCircle(circleId);
                    }
                }
            } else {
                // 玩家不可用（死亡或不在原维度），也要移除魔法阵
                MagicCircleRender.removeMagicCircle(mainCircleId);
                for (String circleId : smallCircleIds) {
                    MagicCircleRender.removeMagicCircle(circleId);
                }
            }
        }
    }
}
