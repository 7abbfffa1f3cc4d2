package com.mimedex.entities;

import com.mimedex.ModSounds;
import com.mimedex.block.BlockMi_Beacon;
import com.mimedex.block.ModBlocks;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraftforge.fluids.IFluidBlock;

public class EntityMi extends EntityPatrollus implements RangedAttackMob {

/**
 * Counts down after notifyHurt and then sets off BlockMi_Beacon blocks around the summoner.
 */
static class SummonSilverfishGoal extends Goal {
        private final EntityMi silverfish;
        private int lookForFriends;

        public SummonSilverfishGoal(EntityMi summoner) {
            this.silverfish = summoner;
        }

        /**
         * Arms the reinforcement call after a short delay, unless the summoner is tamed.
         */
        public void notifyHurt() {
            // Arms only when idle, so repeated hits during the 10-tick countdown don't restart it.
            if (this.lookForFriends == 0 && !silverfish.isTame()) {
                this.lookForFriends = 10;
            }
        }

        /**
         * Returns whether the EntityAIBase should begin execution.
         */
        public boolean m_8036_() {
            return this.lookForFriends > 0;
        }

        /**
         * Keep ticking a continuous task that has already been started
         */
        public void m_8037_() {
            --this.lookForFriends;
            if (this.lookForFriends <= 0) {
                Level world = this.silverfish.m_9236_();
                RandomSource random = this.silverfish.m_217043_();
                BlockPos blockpos = this.silverfish.m_20183_();

                // search outward from the summoner for beacons to trigger
                for(int i = 0; i <= 5 && i >= -5; i = (i <= 0 ? 1 : 0) - i) {
                    for(int j = 0; j <= 10 && j >= -10; j = (j <= 0 ? 1 : 0) - j) {
                        for(int k = 0; k <= 10 && k >= -10; k = (k <= 0 ? 1 : 0) - k) {
                            BlockPos blockpos1 = blockpos.m_7918_(j, i, k);
                            BlockState blockstate = world.m_8055_(blockpos1);
                            Block block = blockstate.m_60734_();
                            if (block instanceof BlockMi_Beacon) {
                                ((BlockMi_Beacon)block).spawnInfestation(world, blockpos1, this.silverfish.m_20183_());
                                // Pitch is 1/(r*0.1+0.95) with r in [0,1), so it falls between
                                // about 0.95 and 1.05.
                                this.silverfish.m_5496_((SoundEvent) ModSounds.MI_REINFORCE.get(),1F,1/(this.silverfish.m_217043_().m_188501_() * 0.1F + 0.95F));
                                // Swapping in the inactive beacon keeps the same block from being
                                // triggered again by later calls.
                                world.m_7731_(blockpos1, ModBlocks.MI_BEACON_INACTIVE.get().m_49966_(), 3);
                                // After each beacon triggers, a coin flip decides whether to stop
                                // or keep scanning, so one call can set off several beacons.
                                if (random.m_188499_()) {
                                    return;
                                }

                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Moves the entity toward its owner while its Objective is "Follow".
     */
    public static class FollowOrder extends Goal {
        private final EntityMi tamable;
        private LivingEntity owner;

        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        private final float stopDistance;
        private final float startDistance;


        private Path path;

        public FollowOrder(EntityMi entity, double speed, float start, float stop, boolean flag) {
            this.tamable = entity;

            this.speedModifier = speed;
            this.navigation = entity.m_21573_();

            this.startDistance = start;
            this.stopDistance = stop;

            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        public boolean m_8036_() {
            LivingEntity livingentity = this.tamable.getOwner();
            if (livingentity == null) {
                return false;
            } else if (livingentity.m_5833_()) {
                return false;
            } else if (tamable.Objective != "Follow") {
                return false;
            } else if (this.tamable.m_20280_(livingentity) < (double)(this.startDistance * this.startDistance) && !tamable.m_20159_()){
                return false;
            } else {
                this.owner = livingentity;
                return true;
            }
        }
        public boolean m_8045_() {
            if (!this.navigation.m_26571_() && tamable.getOwner() != null) {
                if (tamable.Objective != "Follow"){
                    return false;
                }
                // Continues while farther than stopDistance (distances are compared squared).
                return !(this.tamable.m_20280_(this.owner) <= (double)(this.stopDistance * this.stopDistance)) || tamable.m_20159_();
            } else {
                return false;
            }
        }

        public void m_8056_() {
            this.timeToRecalcPath = 0;
        }

        public void m_8041_() {
            this.owner = null;
            this.navigation.m_26573_();
        }

        public void m_8037_() {
            this.tamable.m_21563_().m_24960_(this.owner, 90.0F, 90.0F);
            // Re-paths every 5 ticks, not every tick.
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 5;

                if (!tamable.isObject()) {
                    if (!this.tamable.getOwner().m_20159_() && tamable.m_20159_() && !(tamable.m_20202_() instanceof EntityLoon)) {
                        this.tamable.m_8127_();
                    }

                    if (this.tamable.getOwner().m_20159_() && !tamable.m_20159_() && this.tamable.m_20270_(this.tamable.getOwner()) < 8.0F && tamable.m_7341_(this.tamable.getOwner().m_20202_())) {
                        this.tamable.m_20329_(this.tamable.getOwner().m_20202_());
                    }
                }
                if (!this.tamable.m_21523_()) {
                    path = tamable.m_21573_().m_6570_(this.owner, 0);
                    this.navigation.m_26536_(path, this.speedModifier);

                    // 12 * 10 = 120 is compared with a squared distance, so about 11 blocks.
                    // Clearing action makes the sounds play once.
                    if (tamable.action != null && tamable.m_20280_(this.owner) < 12 * 10) {
                        tamable.action = null;
                        tamable.m_5496_((SoundEvent) ModSounds.MI_REINFORCE.get(),1F,1/(this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
                        tamable.m_5496_((SoundEvent) ModSounds.MUSIC_NOTE.get(),1F,1.0F);
                    }
                }
            }
        }
    }



    /**
     * Keeps the entity near ObjectiveCommander while its Objective is "Commander".
     */
    public static class FollowCommanderOrder extends Goal {
        private final EntityMi tamable;

        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;


        private Path path;

        public FollowCommanderOrder(EntityMi entity, double speed) {
            this.tamable = entity;

            this.speedModifier = speed;
            this.navigation = entity.m_21573_();

            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        public boolean m_8036_() {
            return tamable.Objective == "Commander";
        }
        public boolean m_8045_() {
            return m_8036_();
        }

        public void m_8056_() {
            this.timeToRecalcPath = 0;
        }

        public void m_8041_() {
            this.navigation.m_26573_();
        }

        public void m_8037_() {
            if (--this.timeToRecalcPath <= 0) {
                // Re-paths every 15 ticks.
                this.timeToRecalcPath = 15;
                if (tamable.ObjectiveCommander == null) {
                    return;
                }
                if (!tamable.ObjectiveCommander.m_6084_()) {
                    // If the commander has died, the order is cleared and this goal stops at the
                    // next check.
                    tamable.Objective = null;
                    return;
                }
                EntityMi c = tamable.ObjectiveCommander;

                // Stops within 4 blocks instead of crowding the commander.
                if (this.tamable.m_20270_(c) < 4.0F) {
                    tamable.m_21573_().m_26573_();
                } else {

                    path = tamable.m_21573_().m_6570_(c, 0);
                    this.navigation.m_26536_(path, this.speedModifier);
                }
            }
        }
    }

    /**
     * Walks to ObjectiveTarget for the Guard, Point and Run orders, or shuttles between
     * ObjectiveTarget and ObjectiveTarget2 for Patrol.
     */
    public static class GuardOrder extends Goal {
        private final EntityMi tamable;
        private LivingEntity owner;

        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        private final float stopDistance;
        private final float startDistance;


        private Path path;

        private int sound;


        private double go;

        public GuardOrder(EntityMi entity, double speed) {
            this.tamable = entity;

            this.speedModifier = speed;
            this.navigation = entity.m_21573_();

            this.startDistance = 3;
            this.stopDistance = 2;

            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        public boolean m_8036_() {
            // A patrol needs both waypoints.
            if (tamable.Objective == "Patrol" && tamable.ObjectiveTarget2 == null) {
                return false;
            } else if (!(tamable.Objective == "Patrol" || tamable.Objective == "Guard" || tamable.Objective == "Point" || tamable.Objective == "Run")) {
                return false;
            } else if (tamable.ObjectiveTarget == null) {
                return false;
            } else if (!(tamable.Objective == "Patrol" || this.tamable.m_20275_(this.tamable.ObjectiveTarget.m_123341_(), this.tamable.ObjectiveTarget.m_123342_(), this.tamable.ObjectiveTarget.m_123343_()) >= (double)(this.startDistance * this.startDistance))) {
                return false;
            } else {
                return true;
            }
        }

        public boolean m_8045_() {
            // Run keeps going even after navigation reports it is done.
            if (this.navigation.m_26571_() && tamable.Objective != "Run") {
                return false;
            } else if (tamable.Objective == "Patrol") {
                return true;
            } else if (!((tamable.ObjectiveTarget == null || tamable.Objective == "Guard" || tamable.Objective == "Point" || tamable.Objective == "Run") && tamable.ObjectiveTarget != null)) {
                return false;
            } else if (!(tamable.ObjectiveTarget == tamable.CheckObjective || tamable.Objective == "Run")) {
                return false;
            } else {
                if (tamable.Objective == "Run") {
                    return true;
                }
                return !(this.tamable.m_20275_(this.tamable.CheckObjective.m_123341_(), this.tamable.CheckObjective.m_123342_(), this.tamable.CheckObjective.m_123343_()) <= (double)(this.stopDistance * this.stopDistance));
            }
        }

        public void m_8056_() {
            this.owner = this.tamable.getOwner();

            this.timeToRecalcPath = 0;

            // CheckObjective is the waypoint currently walked to. On a patrol it alternates
            // between the two targets.
            tamable.CheckObjective = tamable.ObjectiveTarget;
            tamable.ObjectiveProgress = 0;

            sound = 0;
            // With speed 1.0, a patrol moves at 0.75 and a run at 1.10.
            go = this.speedModifier;
            if (tamable.Objective == "Patrol") {
                go = this.speedModifier * 0.75d;
            }
            if (tamable.Objective == "Run") {
                go = this.speedModifier * 1.10d;
            }
            if (tamable.Objective == "Guard") {
                tamable.allowMove = false;
            }

            if (tamable.Objective == "Alarm" || tamable.Objective == "Run") {
                tamable.canAttack = false;
            }

        }

        public void m_8041_() {
            // Guard and Run keep their movement and attack limits after the goal stops. Other
            // orders restore them.
            if (tamable.Objective != "Guard" && tamable.Objective != "Run") {
                tamable.allowMove = true;
                tamable.canAttack = true;
            }
        }

        public void m_8037_() {
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 20;

                if (!this.tamable.m_21523_()) {

                    // on patrol, swap between the two waypoints once close to the current one
                    if (tamable.Objective == "Patrol" && this.tamable.m_20275_(tamable.CheckObjective.m_123341_(), tamable.CheckObjective.m_123342_(), tamable.CheckObjective.m_123343_()) < 5*5) {
                        if (tamable.CheckObjective.equals(tamable.ObjectiveTarget)) {
                            tamable.CheckObjective = tamable.ObjectiveTarget2;
                        } else {
                            tamable.CheckObjective = tamable.ObjectiveTarget;
                        }
                    }

                    if (tamable.CheckObjective != null) {
                        // Paths to the block above the stored position.
                        path = tamable.m_21573_().m_26524_(tamable.CheckObjective.m_123341_(), tamable.CheckObjective.m_123342_() + 1, tamable.CheckObjective.m_123343_(), 0);
                        this.navigation.m_26536_(path, go);
                    }
                }
            }
        }

        private List<EntityMi> alertTargets() {
            return this.tamable.m_9236_().m_6443_(EntityMi.class, this.tamable.m_20191_().m_82400_(45), (candidate) -> {
                return candidate.getOwner() == null && candidate.Weapon != "Train";
            });
        }
    }




    /**
     * Digs a sloped tunnel from ObjectiveTarget in ObjectiveDirection.
     */
    public static class TunnelOrder extends Goal {
        private final EntityMi tamable;


        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;


        private Path path;

        private boolean down;

        private BlockPos position = null;
        private BlockPos mineblock;

        private int rr;



        private int torch;

        public TunnelOrder(EntityMi entity, double speed) {
            this.tamable = entity;

            this.speedModifier = speed;
            this.navigation = entity.m_21573_();


            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        public boolean m_8036_() {
            if (!(tamable.Objective == "Tunnel" || tamable.Objective == "TunnelUp")) {
                return false;
            } else if (tamable.ObjectiveTarget == null) {
                return false;
            }
            // down is fixed here, at the start of the run.
            down = tamable.Objective != "TunnelUp";
            return true;
        }

        public boolean m_8045_() {
            if (tamable.ObjectiveTarget == tamable.CheckObjective && (tamable.Objective == "Tunnel" || tamable.Objective == "TunnelUp")) {
                // A switch to "Tunnel" during an upward run ends the goal so that canUse can
                // recompute down.
                if (tamable.Objective == "Tunnel" && !down) {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        }

        public void m_8056_() {
            this.timeToRecalcPath = 0;

            tamable.CheckObjective = tamable.ObjectiveTarget;

            tamable.ObjectiveProgress = 0;

            // position is the tunnel head and advances one block per completed step.
            position = tamable.CheckObjective;

        }

        public void m_8041_() {

        }

        public void m_8037_() {
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 5;

                if (!this.tamable.m_21523_()) {

                    path = tamable.m_21573_().m_26524_(position.m_123341_(), position.m_123342_(), position.m_123343_(), 0);
                    this.navigation.m_26536_(path, this.speedModifier);

                    // A progress of -1 marks a finished tunnel. Work happens only within 2 blocks
                    // of the head (squared distance below 4).
                    if (tamable.ObjectiveProgress > -1 && this.tamable.m_20275_(position.m_123341_(), position.m_123342_(), position.m_123343_()) < 4) {
                        // The tunnel is at most 9*3 = 27 steps long.
                        if (rr != 1 && tamable.ObjectiveProgress <= 9 * 3) {

                            // clear the three blocks ahead (top to bottom), then step forward and pave the floor
                            rr = 0;
                            // Each pass clears at most one block and then returns. The loop only
                            // repeats when the three cells ahead are already clear and the floor
                            // is solid, so an open stretch is crossed in one call.
                            while (rr == 0) {

                                mineblock = (position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection)).m_7494_().m_7494_());

                                // Air and the block placed at 480 count as clear. A cell holding
                                // fluid is skipped, not mined.
                                if (!(tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50016_.m_49966_() || tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50081_.m_49966_()) && tamable.m_9236_().m_6425_(mineblock) == Fluids.f_76191_.m_76145_()) {
                                    if (tamable.canBeMined(tamable.m_9236_().m_8055_(mineblock))) {
                                        tamable.m_9236_().m_46961_(mineblock, false);
                                        // Each mined block delays the next step by 20 ticks on top
                                        // of the 5-tick repath.
                                        timeToRecalcPath += 20;
                                        return;
                                    } else {
                                        // Hitting a block canBeMined rejects sets rr to 1, which
                                        // ends the tunnel on the next step the same way as
                                        // reaching the step limit.
                                        rr = 1;
                                        return;
                                    }

                                }

                                mineblock = (position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection)).m_7494_());

                                if (!(tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50016_.m_49966_() || tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50081_.m_49966_()) && tamable.m_9236_().m_6425_(mineblock) == Fluids.f_76191_.m_76145_()) {
                                    if (tamable.canBeMined(tamable.m_9236_().m_8055_(mineblock))) {
                                        tamable.m_9236_().m_46961_(mineblock, false);
                                        timeToRecalcPath += 20;
                                        return;
                                    } else {
                                        rr = 1;
                                        return;
                                    }

                                }

                                mineblock = (position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection)));


                                if (!(tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50016_.m_49966_() || tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50081_.m_49966_()) && tamable.m_9236_().m_6425_(mineblock) == Fluids.f_76191_.m_76145_()) {
                                    if (tamable.canBeMined(tamable.m_9236_().m_8055_(mineblock))) {
                                        tamable.m_9236_().m_46961_(mineblock, false);
                                        timeToRecalcPath += 20;
                                        // torch passes 5 after six completed steps, so every sixth
                                        // step leaves that block at foot level in the cleared
                                        // cell.
                                        if (torch > 5) {
                                            tamable.m_9236_().m_7731_(mineblock, Blocks.f_50081_.m_49966_(), 3);
                                            torch = 0;
                                        }
                                        return;
                                    } else {
                                        rr = 1;
                                        return;
                                    }

                                }

                                if (down) {
                                    // Each step moves one block forward and one block down (or up
                                    // for TunnelUp), giving a 45-degree slope.
                                    position = (position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection)).m_7495_());
                                } else {
                                    position = (position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection)).m_7494_());
                                }
                                // Two blocks under the new head, air is replaced with
                                // MISTRUM_BRICK before the step counts.
                                mineblock = (position.m_7495_().m_7495_());
                                if (tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50016_.m_49966_() || (tamable.m_9236_().m_8055_(mineblock) instanceof IFluidBlock)) {
                                    tamable.m_9236_().m_7731_(mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
                                    timeToRecalcPath += 10;
                                    return;
                                }
                                tamable.ObjectiveProgress += 1;
                                torch += 1;
                            }
                            return;
                        } else {
                            // When finished or blocked, the head returns to the start. Untamed
                            // entities drop the order; tamed ones keep it.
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
