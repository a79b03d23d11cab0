/*
 * Picks an attack target for a BaseEntity and hands it to the mob. A throttled start check first
 * tries to keep the mob's current target; otherwise findBestTarget gathers nearby living entities
 * that pass isPotentialTarget and isValidTarget, ranking visible ones before hidden ones and then
 * by distance. isInRange applies searchDistance to targets the mob can see and
 * throughWallSearchDistance to those it cannot. The chosen entity is stored in target, set on the
 * mob when the goal starts, checked again on each continue call, and dropped in the tick once
 * mob.foundGoal rejects it.
 */
package beyond.gameContent.entity.AI;

import beyond.gameContent.entity.baseEntity.BaseEntity;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class foundTargetGoal extends Goal {
    private final BaseEntity mob;
    private final double searchDistance; // 常规搜索距离
    private final double throughWallSearchDistance; // 穿墙搜索距离
    /**
     * Number of start checks skipped after each scan; with 1 the goal scans on every second check
     * (scan, skip, scan).
     */
    private final int scanInterval;

    private final boolean attackSameKind;
    private final boolean includePlayers;
    private final TargetingConditions targetConditions;
    private final TargetingConditions throughWallTargetConditions; // 穿墙搜索条件

    @Nullable
    private LivingEntity target;

    /**
     * Counts down once per start check, and zero means the next check scans; resetScanCooldown
     * sets it to zero to force a scan.
     */
    private int scanCooldown;

    public foundTargetGoal(BaseEntity mob, double searchDistance, int scanInterval, 
                                     boolean attackSameKind, boolean includePlayers) {
        // Uses the same radius for seen and unseen targets, so line of sight then changes nothing
        // in isInRange.
        this(mob, searchDistance, searchDistance, scanInterval, attackSameKind, includePlayers);
    }
    
    public foundTargetGoal(BaseEntity mob, double searchDistance, double throughWallSearchDistance, 
                                     int scanInterval, boolean attackSameKind, boolean includePlayers) {
        this.mob = mob;
        this.searchDistance = searchDistance;
        this.throughWallSearchDistance = throughWallSearchDistance;
        this.scanInterval = scanInterval;
        this.attackSameKind = attackSameKind;
        this.includePlayers = includePlayers;
        this.scanCooldown = 0;
        
        // 常规搜索条件
        this.targetConditions = TargetingConditions.m_148352_()
                .m_26883_(searchDistance)
                .m_26888_(this::isValidTarget);
                
        // 穿墙搜索条件，忽略视线遮挡
        this.throughWallTargetConditions = TargetingConditions.m_148352_()
                .m_26883_(throughWallSearchDistance)
                .m_148355_() // 忽略视线遮挡
                .m_26888_(this::isValidTarget);
                
        // Claiming only the TARGET flag lets this goal run alongside goals that claim movement or
        // looking.
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        // Returns before the cooldown is touched, so a mob with targeting disabled keeps its
        // remaining cooldown.
        if (!mob.isTargetingEnabled()) {
            return false;
        }
        
        if (this.scanCooldown > 0) {
            this.scanCooldown--;
            return false;
        }

        // Reset before the checks, so the interval applies whether the current target is kept, a
        // new one is found or none is.
        this.scanCooldown = this.scanInterval;

        LivingEntity currentTarget = this.mob.m_5448_();
        // Keeping a live current target that still passes both checks stops the mob from switching
        // to a closer entity on every scan.
        if (currentTarget != null && currentTarget.m_6084_() && isValidTarget(currentTarget) && isInRange(currentTarget)) {
            this.target = currentTarget;
            return true;
        }

        // 使用findBestTarget方法来确保优先选择直接可见的目标
        this.target = findBestTarget();
        return this.target != null;
    }

    /**
     * 查找最佳目标，优先选择可直接看到的目标
     */
    @Nullable
    private LivingEntity findBestTarget() {
        // 使用较大的搜索区域以覆盖常规和穿墙搜索范围
        double maxSearchDistance = Math.max(searchDistance, throughWallSearchDistance);
        // The box extends the larger radius beyond the mob's box on x and z and half of it on y;
        // with radius 18 that is 18 sideways and 9 up and down.
        AABB searchArea = mob.m_20191_().m_82377_(maxSearchDistance, maxSearchDistance * 0.5, maxSearchDistance);
        
        List<LivingEntity> potentialTargets = mob.m_9236_().m_6443_(
            LivingEntity.class, 
            searchArea, 
            e -> isPotentialTarget(e) && isValidTarget(e)
        );

        // An empty list gives null, so the start check returns false; below, Boolean false sorts
        // before true, so negating visibility puts seen entities first, and ties go to the smaller
        // squared distance.
        if (potentialTargets.isEmpty()) {
            return null;
        }

        // 按可见性和距离排序
        return potentialTargets.stream()
            .sorted(Comparator
                .comparing((LivingEntity e) -> !isVisibleTarget(e)) // 可见目标优先
                .thenComparingDouble(e -> mob.m_20280_(e))) // 然后按距离排序
            .findFirst()
            .orElse(null);
    }
    
    /**
     * 检查目标是否直接可见（通过视线检查）
     */
    private boolean isVisibleTarget(LivingEntity entity) {
        return mob.canSeeTarget(entity);
    }

    /**
     * 检查实体是否是潜在目标
     */
    private boolean isPotentialTarget(LivingEntity entity) {
        // Rejects the mob itself, dead entities and entities for which m_5833_ is true.
        if (entity == this.mob || !entity.m_6084_() || entity.m_5833_()) {
            return false;
        }

        if (!this.mob.m_6779_(entity)) {
            return false;
        }

        // 忽略苦力怕
        if (entity instanceof Creeper) {
            return false;
        }

        if (entity instanceof Player player) {
            // A player is rejected when includePlayers is false or the ability flag f_35937_ is
            // set; otherwise it is accepted without the range check, leaving only the query box to
            // bound it until m_8045_ applies isInRange.
            if (player.m_150110_().f_35937_ || !includePlayers) {
                return false;
            }
            // 玩家不做范围检查
            return true;
        } else if (!attackSameKind && entity instanceof BaseEntity otherBaseEntity) {
            String otherKind = otherBaseEntity.getKind();
            String thisKind = this.mob.getKind();
            // With attackSameKind false, two BaseEntity instances with equal non-null kinds skip
            // each other; a null kind on either side never counts as a match.
            if (thisKind != null && otherKind != null && thisKind.equals(otherKind)) {
                return false;
            }
        }

        return isInRange(entity);
    }
    
    /**
     * 检查目标是否在适当的范围内
     * 如果目标可见，使用常规搜索距离
     * 如果不可见，使用穿墙搜索距离
     */
    private boolean isInRange(LivingEntity entity) {
        // Squared distances avoid a square root: at distance 17 the value 289 is within 18 * 18 =
        // 324, while at 19 the value 361 is not.
        double distanceSqr = this.mob.m_20280_(entity);
        // 优先使用直接视线检查
        if (this.mob.canSeeTarget(entity)) {
            // 对视线可见的目标使用常规搜索距离
            return distanceSqr <= (searchDistance * searchDistance);
        } else {
            // 对穿墙目标使用限制的搜索距离
            return distanceSqr <= (throughWallSearchDistance * throughWallSearchDistance);
        }
    }

    /**
     * 检查目标是否有效
     */
    private boolean isValidTarget(@Nullable LivingEntity entity) {
        // Null and dead entities, and entities failing m_6779_, are rejected before the mob's own
        // foundGoal decides.
        if (entity != null && entity.m_6084_() && this.mob.m_6779_(entity)) {
            return this.mob.foundGoal(entity);
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        // Stops when the target dies, targeting is switched off, the target leaves range or
        // foundGoal rejects it.
        if (this.target != null && this.target.m_6084_()) {
            if (!mob.isTargetingEnabled()) {
                return false;
            }
            if (!isInRange(target)) {
                return false;
            }
            return isValidTarget(target);
        }
        return false;
    }

    @Override
    public void m_8056_() {
        if (this.target != null) {
            // Hands the chosen entity to the mob as its attack target.
            this.mob.m_6710_(this.target);
        }
    }

    @Override
    public void m_8041_() {
        this.target = null;
    }

    @Override
    public void m_8037_() {
        // Clears the mob's target only if it is still the entity this goal chose, so a target set
        // elsewhere in the meantime survives.
        if (this.target != null && !isValidTarget(this.target)) {
            LivingEntity invalidTarget = this.target;
            this.target = null;
            if (this.mob.m_5448_() == invalidTarget) {
                this.mob.m_6710_(null);
            }
        }
    }

    @Nullable
    public LivingEntity getCurrentTarget() {
        return this.target;
    }

    public void resetScanCooldown() {
        // Makes the next start check scan at once instead of waiting out the interval.
        this.scanCooldown = 0;
    }
}
