package com.mimedex.entities;
import com.mimedex.ModSounds;
import com.mimedex.block.ModBlocks;
import com.mimedex.block.TileEntityRadar;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;

public class EntityMi extends EntityPatrollus implements RangedAttackMob {
    public int scan2 = 600;

    // Lets an untamed patrol leader periodically send its nearby team on a task.
    public static class ScanTravel extends Goal {

        private final EntityMi tamable;

        public ScanTravel(EntityMi owner, double speed) {
            this.tamable = owner;
        }

        @Override
        public boolean m_8036_() {
            // Only an untamed patrol leader on a Scout, Guardian or Explore mission with no
            // objective and power level 1 or more gets to count down.
            if (!tamable.isPatrolLeader() || tamable.isTame() || (tamable.MissionType != "Scout" && tamable.MissionType != "Guardian" && tamable.MissionType != "Explore")) return false;
            if (tamable.Objective != null) return false;
            if (tamable.PowerLevel < 1) return false;
            // Every check while eligible takes 2 off scan2, so from 600 it takes 300 checks to
            // drop below 1.
            tamable.scan2 -= 2;
            return tamable.scan2 < 1 && tamable.TacticTimer < 5;
        }

        @Override
        public boolean m_8045_() {
            // Start resets scan2 only when a team is found, so with no team the goal keeps
            // running.
            return tamable.scan2 < 1;
        }

        @Override
        public void m_8056_() {
            RandomSource rr = tamable.f_19796_;
            List<EntityPatrollus> team = findTeam();
            if (!team.isEmpty()) {
                // The 200-tick reset happens even when no task is chosen, giving another try after
                // 100 checks.
                tamable.scan2 = 200;
                int tr;
                int i = 0;
                int highest = 0;
                int number = 0;
                int probability = 1;
                // Rolls a random weight per task and picks the task with the highest roll
                for (tr = 0; tr < 6; tr++) {
                    // Task 0 is forced to 0 and so never wins. Task 2 rolls 5 to 34. Ties keep the
                    // earlier task because the comparison is strict.
                    number = rr.m_188503_(30);
                    switch (tr) {
                        case 0:
                            number = 0;
                            break;
                        case 1:
                            if (!tamable.m_9236_().m_46461_()) number = 0;
                            break;
                        case 2:
                            number += 5;
                            if (tamable.Ammo < 1) number = 0;
                            break;

                    }
                    if (number > highest) {
                        i = tr;
                        highest = number;
                        if (tr == 1 || tr == 3) {
                            // Resources and Mines, once picked, still act only one time in four.
                            probability = 4;
                        } else {
                            probability = 1;
                        }
                    }
                }
                if (i > 0 && rr.m_188503_(probability) == 0) {
                    int sca;
                    switch (i) {
                        case 1:
                            sca = 1600;
                            tamable.scan2 = sca;
                            for (EntityPatrollus mi : team) {
                                ((EntityMi) mi).scan2 = sca;
                                mi.Tactic = "Resources";
                                mi.TacticPos = tamable.m_20183_();
                                mi.TacticTimer = 300;
                            }
                            break;
                        case 2:
                            List<TickingBlockEntity> ents = tamable.m_9236_().f_151512_;
                            BlockPos block = null;
                            for (TickingBlockEntity bop : ents) {
                                if (bop != null) {
                                    // 625 is the squared distance, so the beacon must be within 25
                                    // blocks. The first match found is used.
                                    if (tamable.m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(), bop.m_142689_().m_123343_()) < 625.0 && bop.m_142280_().equals("mimedex:beacon")) {
                                        block = bop.m_142689_();
                                        break;
                                    }
                                }
                            }
                            if (block != null) {
                                tamable.m_5496_(ModSounds.MUSIC_NOTE.get(), 3F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                                tamable.scan2 = 1200;
                                if (tamable.PowerLevel > 4) {
                                    if (!tamable.m_9236_().m_8055_(block.m_7494_()).m_60713_(ModBlocks.MI_ANCHOR.get()))
                                        tamable.m_9236_().m_7731_(block.m_7494_(), ModBlocks.MI_ANCHOR.get().m_49966_(), 3);
                                } else {
                                    // Logistics and Ammo are spent on every low-power visit, even
                                    // when a radar already stands there. Tech is set only when the
                                    // radar is newly placed.
                                    tamable.Logistics--;
                                    tamable.Ammo--;
                                    if (!tamable.m_9236_().m_8055_(block.m_7494_()).m_60713_(ModBlocks.MI_RADAR.get()))
                                    {
                                        tamable.m_9236_().m_7731_(block.m_7494_(), ModBlocks.MI_RADAR.get().m_49966_(), 3);
                                        ((TileEntityRadar) tamable.m_9236_().m_7702_(block.m_7494_())).Tech = tamable.PowerLevel;
                                    }
                                }
                            }
                            break;
                        case 3:
                            tamable.scan2 = 800;
                            // Two to four members get mine duty. Every member still gets the 800
                            // cooldown.
                            int Maxmine = 2 + rr.m_188503_(3);
                            for (EntityPatrollus mi : team) {
                                ((EntityMi) mi).scan2 = 800;
                                if (Maxmine > 0) {
                                    Maxmine--;
                                    mi.Tactic = "Mines";
                                    // Offsets run from -9 to 10 on each axis. The height is then
                                    // snapped to the surface, ignoring leaves.
                                    mi.TacticPos = tamable.m_20183_().m_7918_(10 - rr.m_188503_(20), 3, 10 - rr.m_188503_(20));
                                    mi.TacticPos = tamable.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
                                    mi.TacticTimer = 100;
                                }
                            }
                            break;
                    }
                }
            }

        }

        @Override
        public void m_8041_() {

        }

        @Override
        public void m_8037_() {
        }

        private List<EntityPatrollus> findTeam() {
            // Searches the leader's box grown by 20 blocks. Scouts join any mission.
            return tamable.m_9236_().m_6443_(EntityPatrollus.class, tamable.m_20191_().m_82400_(20.0D), (candidate) -> {
                return candidate.canJoinPatrol() && candidate.getOwner() == null && candidate.Weapon != "Train" && (candidate.MissionType == tamable.MissionType || candidate.MissionType == "Scout");
            });
        }
    }

    public static class ScanOfficer extends Goal {

        private final EntityMi tamable;

        public ScanOfficer(EntityMi owner, double speed) {
            this.tamable = owner;
        }

        @Override
        public boolean m_8036_() {
            if (tamable.isPatrolLeader() && tamable.isTame()) {
                // Same countdown as ScanTravel, but only for tamed leaders, using scan instead of
                // scan2.
                tamable.scan -= 2;
                return tamable.scan < 1;
            } else return false;
        }

        @Override
        public boolean m_8045_() {
            return tamable.scan < 1;
        }

    }

}
