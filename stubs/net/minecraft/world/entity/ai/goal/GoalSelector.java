// Stand-in for Minecraft's GoalSelector: runs a mob's goals by priority each tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    /**
     * One step: the running goals tick, those that cannot go on stop, then each idle goal, by
     * priority, starts if it can and no running goal of equal or better priority holds one of its
     * flags; running goals of worse priority holding one are stopped.
     */
    public void tick() {
        // Ticks come first, so a newly started goal first ticks next step; the game ticks it at
        // once.
        for (Entry e : goals) {
            if (e.running) {
                e.goal.m_8037_();
            }
        }
        for (Entry e : goals) {
            if (e.running && !e.goal.m_8045_()) {
                e.stop();
            }
        }
        for (Entry e : goals) {
            if (e.running || goals.stream().anyMatch(o -> o.running && o.priority <= e.priority && shareFlag(o, e)) || !e.goal.m_8036_()) {
                continue;
            }
            goals.stream().filter(o -> o.running && shareFlag(o, e)).forEach(Entry::stop);
            e.running = true;
            e.goal.m_8056_();
        }
    }

    private static boolean shareFlag(Entry a, Entry b) {
        return !Collections.disjoint(a.goal.getFlags(), b.goal.getFlags());
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        void stop() {
            running = false;
            goal.m_8041_();
        }
    }
}
