// Stand-in for Minecraft's Player: a named living entity whose messages are kept in a list.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.List;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Abilities abilities = new Abilities();
    /** Chat lines the player was sent, in order. */
    public final List<Component> messages = new ArrayList<>();
    /** Action-bar lines the player was shown, in order. */
    public final List<Component> actionBar = new ArrayList<>();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    /** Statistics awarded to the player, in order. */
    public final List<Stat<?>> stats = new ArrayList<>();

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public void m_36246_(Stat<?> stat) {
        stats.add(stat);
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    @Override
    public void m_213846_(Component message) {
        messages.add(message);
    }

    public void m_5661_(Component message, boolean actionBar) {
        (actionBar ? this.actionBar : messages).add(message);
    }
}
