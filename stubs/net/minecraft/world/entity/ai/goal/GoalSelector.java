// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Runs goals by priority: a goal starts when it can be used and no running goal holds one of its flags. */
public class GoalSelector {
    private static final class WrappedGoal {
        final int priority;
        final Goal goal;
        boolean running;

        WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<WrappedGoal> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(w -> w.priority));
    }

    public void tick() {
        for (WrappedGoal w : goals) {
            if (w.running && !w.goal.m_8045_()) {
                w.running = false;
                w.goal.stop();
            }
        }
        // A running goal is never replaced by a higher-priority one that wants the same flag;
        // unlike Minecraft, the newcomer waits until it stops.
        for (WrappedGoal w : goals) {
            if (!w.running && goals.stream().noneMatch(o -> o.running && !Collections.disjoint(o.goal.getFlags(), w.goal.getFlags()))
                    && w.goal.m_8036_()) {
                w.running = true;
                w.goal.m_8056_();
            }
        }
        for (WrappedGoal w : goals) {
            if (w.running) w.goal.m_8037_();
        }
    }
}
