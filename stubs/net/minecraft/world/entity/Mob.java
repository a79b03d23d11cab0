// Stand-in for Minecraft's Mob: a living entity with goals, a target, navigation and look control.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private final LookControl lookControl = new LookControl();
    private LivingEntity target;

    /** As in the game, the goals are registered on the server side only. */
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.f_46443_) {
            m_8099_();
        }
    }

    protected void m_8099_() {
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public int m_8132_() {
        return 40;
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    /** doHurtTarget: the melee hit, for the attack damage attribute. */
    public boolean m_7327_(Entity target) {
        // Only the attack damage; the game adds enchantments, knockback and fire aspect.
        return target.m_6469_(m_269291_().m_269333_(this), (float) getAttributeValue(Attributes.f_22281_));
    }

    /** The server runs the goals. */
    @Override
    protected void aiStep() {
        super.aiStep();
        if (!m_9236_().f_46443_) {
            f_21345_.tick();
        }
    }
}
