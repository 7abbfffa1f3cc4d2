package com.mimedex.entities;

import com.mimedex.block.ModBlocks;
import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.Path;

public class EntityMi extends EntityPatrollus implements RangedAttackMob {

    public static class PathOrder extends Goal {

        private final EntityMi tamable;
        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        private Path path;
        private BlockPos position = null;
        private BlockPos mineblock;
        private int rr;
        private int i;
        private int torch;
        private int stuck = 0;

        public PathOrder(EntityMi entityIn, double speedIn) {
            this.tamable = entityIn;
            this.speedModifier = speedIn;
            this.navigation = entityIn.m_21573_();
            // Goals sharing the MOVE flag do not run together.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        /**
         * Returns whether execution should begin. You can also read and cache
         * any state necessary for execution in this method as well.
         */
        public boolean m_8036_() {
            if (tamable.Objective != "Path") {
                return false;
            }
            if (tamable.ObjectiveTarget == null) {
                return false;
            }
            return true;
        }

        /**
         * Returns whether an in-progress goal should continue executing
         */
        public boolean m_8045_() {
            // A new ObjectiveTarget differs from the one captured at start, so the goal stops and
            // the next start resets progress.
            if (tamable.ObjectiveTarget == tamable.CheckObjective && tamable.Objective == "Path") {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Execute a one shot task or start executing a continuous task
         */
        public void m_8056_() {
            this.timeToRecalcPath = 0;
            // This captures the target that m_8045_ compares against.
            tamable.CheckObjective = tamable.ObjectiveTarget;
            tamable.ObjectiveProgress = 0;
            position = tamable.CheckObjective;
        }

        /**
         * Reset the task's internal state. Called when this task is
         * interrupted by another one
         */
        public void m_8041_() {
        }

        /**
         * Keep ticking a continuous task that has already been started
         */
        public void m_8037_() {
            // Work runs every 5 ticks, plus 20 after a break and 10 per placed brick. For example,
            // three bricks set the wait to 5 + 30 = 35 ticks, giving the entity time to re-path.
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 5;
                if (!this.tamable.m_21523_()) {
                    path = tamable.m_21573_().m_26524_(position.m_123341_(), position.m_123342_(), position.m_123343_(), 0);
                    this.navigation.m_26536_(path, this.speedModifier);
                    if (tamable.ObjectiveProgress > -1) {
                        if (tamable.m_20275_(position.m_123341_(), position.m_123342_(), position.m_123343_()) < 4) {
                            // rr equal to 1 means an unminable block was met. ObjectiveProgress
                            // above 25 ends the tunnel, so at most 26 advances are made.
                            if (rr != 1 && tamable.ObjectiveProgress <= 25) {
                                rr = 0;
                                // Each pass either breaks one block ahead and returns, sets rr to
                                // 1 (blocked) and returns, or sets rr to -1 after filling the
                                // floor or ceiling; otherwise it advances again within the same
                                // tick.
                                while (rr == 0) {
                                    // The block two above the next cell is checked before the one
                                    // a single block above. Only these two heights are ever
                                    // broken; heights 0 and 3 are only filled.
                                    mineblock = position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection)).m_7494_().m_7494_();
                                    // Blocks matching either excluded state, or holding a fluid
                                    // other than the given one, are left alone. The second
                                    // excluded state is the one placed at line 136, so those
                                    // placements are never broken.
                                    if (tamable.m_9236_().m_8055_(mineblock) != Blocks.f_50016_.m_49966_()
                                            && tamable.m_9236_().m_8055_(mineblock) != Blocks.f_50081_.m_49966_()
                                            && tamable.m_9236_().m_6425_(mineblock) == Fluids.f_76191_.m_76145_()) {
                                        if (this.tamable.canBeMined(tamable.m_9236_().m_8055_(mineblock))) {
                                            tamable.m_9236_().m_46961_(mineblock, false);
                                        } else {
                                            rr = 1;
                                        }
                                        this.timeToRecalcPath += 20;
                                        return;
                                    }
                                    mineblock = position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection)).m_7494_();
                                    if (tamable.m_9236_().m_8055_(mineblock) != Blocks.f_50016_.m_49966_()
                                            && tamable.m_9236_().m_8055_(mineblock) != Blocks.f_50081_.m_49966_()
                                            && tamable.m_9236_().m_6425_(mineblock) == Fluids.f_76191_.m_76145_()) {
                                        if (this.tamable.canBeMined(tamable.m_9236_().m_8055_(mineblock))) {
                                            tamable.m_9236_().m_46961_(mineblock, false);
                                        } else {
                                            rr = 1;
                                        }
                                        this.timeToRecalcPath += 20;
                                        return;
                                    }

                                    position = position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection));
                                    // This lines heights 0 to 3 on both sides, 90 either way from
                                    // ObjectiveDirection, filling only cells that match the first
                                    // state.
                                    for (i = 0; i < 4; i++) {
                                        mineblock = position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection - 90)).m_6630_(i);
                                        if (tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50016_.m_49966_()) {
                                            tamable.m_9236_().m_7731_(mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
                                            this.timeToRecalcPath += 10;
                                        }
                                        mineblock = position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection + 90)).m_6630_(i);
                                        if (tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50016_.m_49966_()) {
                                            tamable.m_9236_().m_7731_(mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
                                            this.timeToRecalcPath += 10;
                                        }
                                    }
                                    mineblock = position;
                                    // torch counts advances. The first placement comes on the 7th
                                    // advance, then one on every 6th.
                                    if (torch > 5) {
                                        torch = 0;
                                        this.tamable.m_9236_().m_7731_(mineblock.m_7494_(), Blocks.f_50081_.m_49966_(), 3);
                                    }
                                    if (tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50016_.m_49966_()) {
                                        tamable.m_9236_().m_7731_(mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
                                        this.timeToRecalcPath += 10;
                                        // rr -1 leaves the loop so the next step waits for the
                                        // added delay.
                                        rr = -1;
                                    }
                                    mineblock = position.m_6630_(3);
                                    if (tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50016_.m_49966_()) {
                                        tamable.m_9236_().m_7731_(mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
                                        this.timeToRecalcPath += 10;
                                        rr = -1;
                                    }

                                    tamable.ObjectiveProgress++;
                                    torch++;
                                }
                            } else {

                                // This marks the run finished with ObjectiveProgress -1, which
                                // line 90 then skips. For an untamed entity, clearing Objective
                                // also makes m_8045_ return false.
                                position = tamable.CheckObjective;
                                tamable.ObjectiveProgress = -1;
                                if (!tamable.isTame()) {
                                    tamable.Objective = null;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This runs while Objective is "Colony", regardless of target changes. The attribute base is
     * 30 while running and is set back to 45 when stopped.
     */
    public static class ColonyOrder extends Goal {

        private final EntityMi tamable;
        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        private Path path;
        private BlockPos position = null;
        private BlockPos mineblock;
        private String mission;
        private int Quota = 0;
        private int stuck = 0;
        private int vari = 0;

        public ColonyOrder(EntityMi entityIn, double speedIn) {
            this.tamable = entityIn;
            this.speedModifier = speedIn;
            this.navigation = entityIn.m_21573_();
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        /**
         * Returns whether execution should begin. You can also read and cache
         * any state necessary for execution in this method as well.
         */
        public boolean m_8036_() {
            if (tamable.Objective != "Colony") {
                return false;
            }
            if (tamable.ObjectiveTarget == null) {
                return false;
            }
            return true;
        }

        /**
         * Returns whether an in-progress goal should continue executing
         */
        public boolean m_8045_() {
            if (tamable.Objective == "Colony") {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Execute a one shot task or start executing a continuous task
         */
        public void m_8056_() {
            this.timeToRecalcPath = 0;

            tamable.ObjectiveProgress = 0;
            position = tamable.ObjectiveTarget;
            mission = tamable.Objective;
            this.tamable.m_21051_(Attributes.f_22277_).m_22100_(30);
        }

        /**
         * Reset the task's internal state. Called when this task is
         * interrupted by another one
         */
        public void m_8041_() {
            this.tamable.m_21051_(Attributes.f_22277_).m_22100_(45);
        }

        BlockPos StuckBlock = new BlockPos(0, 0, 0);

    }
}
