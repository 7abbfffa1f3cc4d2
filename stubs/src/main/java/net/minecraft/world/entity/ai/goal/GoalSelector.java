// Stand-in for Minecraft 1.20.1's GoalSelector: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class GoalSelector {
    private final List<Entry> entries = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locked = new EnumMap<>(Goal.Flag.class);
    private final EnumSet<Goal.Flag> disabled = EnumSet.noneOf(Goal.Flag.class);

    /** Allows or forbids the goals that use this flag (a mob forbids MOVE, LOOK and JUMP while another mob steers it). */
    public void setFlagEnabled(Goal.Flag flag, boolean enabled) {
        if (enabled) {
            disabled.remove(flag);
        } else {
            disabled.add(flag);
        }
    }

    /** addGoal */
    public void m_25352_(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(e -> e.priority));
    }

    /** removeGoal */
    public void m_25363_(Goal goal) {
        for (Entry e : new ArrayList<>(entries)) {
            if (e.goal == goal) {
                if (e.running) {
                    halt(e);
                }
                entries.remove(e);
            }
        }
    }

    /** removeAllGoals: removes, and stops, each goal that the filter accepts */
    public void m_262460_(Predicate<Goal> filter) {
        for (Entry e : new ArrayList<>(entries)) {
            if (filter.test(e.goal)) {
                m_25363_(e.goal);
            }
        }
    }

    /**
     * One AI step: stops the running goals that can no longer continue or use a forbidden flag, starts
     * the usable goals whose flags are allowed and free or held by a goal of lower priority (a higher
     * number, which is then stopped), and ticks the running goals.
     */
    public void tick() {
        for (Entry e : new ArrayList<>(entries)) {
            if (e.running && (forbidden(e) || !e.goal.m_8045_())) {
                halt(e);
            }
        }
        for (Entry e : new ArrayList<>(entries)) {
            if (e.running || !entries.contains(e) || forbidden(e) || !flagsFree(e) || !e.goal.m_8036_()) {
                continue;
            }
            for (Goal.Flag f : e.goal.getFlags()) {
                Entry holder = locked.get(f);
                if (holder != null && holder.running) {
                    halt(holder);
                }
                locked.put(f, e);
            }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : new ArrayList<>(entries)) {
            if (e.running) {
                e.goal.m_8037_();
            }
        }
    }

    private boolean flagsFree(Entry e) {
        for (Goal.Flag f : e.goal.getFlags()) {
            Entry holder = locked.get(f);
            if (holder != null && holder.running && holder.priority <= e.priority) {
                return false;
            }
        }
        return true;
    }

    private boolean forbidden(Entry e) {
        for (Goal.Flag f : e.goal.getFlags()) {
            if (disabled.contains(f)) {
                return true;
            }
        }
        return false;
    }

    private void halt(Entry e) {
        e.running = false;
        locked.values().removeIf(h -> h == e);
        e.goal.m_8041_();
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
