// Stand-in for Minecraft 1.20.1's WrappedGoal: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity.ai.goal;

/** A goal as its GoalSelector holds it: with its priority and whether it runs. */
public class WrappedGoal {
    final int priority;
    final Goal goal;
    boolean running;

    WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    /** getGoal */
    public Goal m_26015_() {
        return goal;
    }
}
