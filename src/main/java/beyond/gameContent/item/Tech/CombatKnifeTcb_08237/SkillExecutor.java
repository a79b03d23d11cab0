/*
 * Runs the combat knife's slash skill on the server. From a point above the player's position it
 * draws a curved particle trail along the look direction, then damages, ignites and pushes living
 * entities that sit in a cube ahead and also pass a facing and distance test. executeSlashSkill is
 * the only public entry; it computes the origin and look vector once and shares them with both
 * steps. It returns at once for any level that is not a ServerLevel, so a client-side call does
 * nothing.
 */
package beyond.gameContent.item.Tech.CombatKnifeTcb_08237;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 技能执行器类，封装技能效果逻辑
 */
public class SkillExecutor {

    /**
     * 执行湮灭斩技能
     */
    public static void executeSlashSkill(Player player, ItemStack itemStack, Level level) {
        if (!(level instanceof ServerLevel serverLevel)) return;

        Vec3 lookVec = player.m_20154_();
        // The origin is the position raised by half of m_20192_; the hit box and knockback use
        // this raised point, while isInFrontOfPlayer measures from the unraised position.
        Vec3 playerPos = player.m_20182_().m_82520_(0, player.m_20192_() * 0.5, 0);

        // 创建粒子效果
        createParticleEffect(serverLevel, playerPos, lookVec);

        // 对范围内的敌人造成伤害和灼烧效果
        applySkillEffects(serverLevel, player, playerPos, lookVec);
    }

    /**
     * 创建斩击粒子效果
     */
    private static void createParticleEffect(ServerLevel level, Vec3 startPos, Vec3 direction) {
        // Trail length in blocks, set apart from SKILL_RANGE, so the particles reach past the
        // 4.5-block hit limit.
        double distance = 6.0;
        int particleCount = CombatKnifeTcb_08237.PARTICLE_COUNT;

        for (int i = 0; i < particleCount; i++) {
            // With 20 particles t steps by 1/19 from 0 to exactly 1, so the first point sits at
            // the origin and the last 6 blocks out.
            double t = i / (double)(particleCount - 1);
            // 使用正弦函数创建弧形路径
            double offset = Math.sin(t * Math.PI) * 1.5;

            // Each point adds the bulge upward and half of it along the look vector turned 90
            // degrees by m_82524_, so the arc also leans sideways by up to 0.75 blocks.
            Vec3 pos = startPos.m_82549_(direction.m_82490_(t * distance))
                    .m_82549_(new Vec3(0, offset, 0))
                    .m_82549_(direction.m_82524_((float) Math.toRadians(90)).m_82490_(offset * 0.5));

            // 使用自定义粒子或发光粒子
            level.m_8767_(ParticleTypes.f_175827_, // 支持发光的粒子类型
                    pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    1, 0.1, 0.1, 0.1, 0.02);

            // 添加辅助粒子
            if (i % 3 == 0) {
                // Runs for i = 0, 3, ..., 18, adding 7 particles to the 20.
                level.m_8767_(ParticleTypes.f_123744_, // 附魔粒子
                        pos.f_82479_, pos.f_82480_, pos.f_82481_,
                        1, 0.05, 0.05, 0.05, 0.01);
            }
        }
    }

    /**
     * 应用技能效果（伤害和灼烧）
     */
    private static void applySkillEffects(ServerLevel level, Player player, Vec3 centerPos, Vec3 direction) {
        double radius = CombatKnifeTcb_08237.SKILL_RANGE;

        // 获取前方范围内的实体
        Vec3 forwardPos = centerPos.m_82549_(direction.m_82490_(radius * 0.5));
        // A cube of side 6 around a point 1.5 blocks ahead; it only narrows the search before the
        // facing test in the filter.
        AABB aabb = new AABB(
                forwardPos.f_82479_ - radius, forwardPos.f_82480_ - radius, forwardPos.f_82481_ - radius,
                forwardPos.f_82479_ + radius, forwardPos.f_82480_ + radius, forwardPos.f_82481_ + radius
        );

        // The caster is excluded both as the first argument and by living != player.
        List<Entity> entities = level.m_6249_(player, aabb, entity ->
                entity instanceof LivingEntity living &&
                        living != player &&
                        living.m_6084_() &&
                        isInFrontOfPlayer(player, living, direction, radius * 1.5)
        );

        float damage = CombatKnifeTcb_08237.SKILL_DAMAGE;
        int burnTime = CombatKnifeTcb_08237.SKILL_BURN_DURATION;

        // Each target gets damage, then fire, then a push, with a damage source built from the
        // player by m_269075_.
        for (Entity entity : entities) {
            if (entity instanceof LivingEntity target) {
                // 造成伤害
                target.m_6469_(level.m_269111_().m_269075_(player), damage);
                // 使用 setSecondsOnFire 设置着火（以秒为单位）
                target.m_20254_(burnTime / 20); // 200 ticks / 20 = 10 seconds

                // 额外效果：击退
                Vec3 knockbackDir = centerPos.m_82546_(target.m_20182_()).m_82541_();
                // knockbackDir points from the target toward the raised origin; only its x and z
                // reach m_147240_, with strength 0.5.
                target.m_147240_(0.5, knockbackDir.f_82479_, knockbackDir.f_82481_);
            }
        }
    }

    /**
     * 检查目标是否在玩家前方
     */
    private static boolean isInFrontOfPlayer(Player player, LivingEntity target, Vec3 lookVec, double maxDistance) {
        // The direction to the target is normalized, so if lookVec has unit length the 0.7 limit
        // keeps targets within about 45.6 degrees of the look direction.
        Vec3 toTarget = target.m_20182_().m_82546_(player.m_20182_()).m_82541_();
        double dot = lookVec.m_82526_(toTarget);
        // Both tests must pass; maxDistance is SKILL_RANGE * 1.5, so 4.5 blocks by default.
        return dot > 0.7 && player.m_20270_(target) <= maxDistance;
    }
}
