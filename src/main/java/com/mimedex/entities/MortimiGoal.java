/*
 * Drives a ranged mob that lobs EntityBombimi shells. m_8036_ and m_8045_ decide whether the goal
 * runs. m_8037_ either chases the target or, once in range, builds attackCharge and fires.
 * performArtilleryStrike fires one shell at any given point, outside that tick cycle. Both firing
 * paths spawn the same entity, copy the heavy and breakthrough flags onto it, pass the owner on
 * when the mob is tame and reset attackCharge to a random negative wind-up. The mob must also be
 * an EntityTrain and an EntityMi, because several methods cast to both.
 */
package com.mimedex.entities;

import com.mimedex.ModSounds;
import com.mimedex.item.ModItems;
import com.mojang.logging.LogUtils;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

public class MortimiGoal<T extends Mob & RangedAttackMob> extends Goal {
    private final T mob;
    private final double speedModifier;
    /**
     * Stored squared so m_8037_ can compare it with the squared distance directly; a radius of 16
     * gives 256.
     */
    private float attackRadiusSqr;
    /**
     * Counts m_8037_ calls: a firing cycle runs each time the value before increment exceeds 5, so
     * every seventh call from 0, or on the eighth after m_8041_ sets it to -1.
     */
    private int attackTime = 0;
    /**
     * Wind-up counter that rises by 5 per in-range cycle; a shot fires at 70 or more, so starting
     * from -35 takes 21 cycles, from 0 takes 14, and a chosen mob's +40 start of 5 takes 13.
     */
    private int attackCharge = 0;
    private boolean isHeavyArtillery = false;

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Value of the level's m_46467_ counter before which canConductArtilleryStrike refuses; the
     * starting 0 puts no wait on the first strike.
     */
    private long artilleryCooldown = 0L;

    public MortimiGoal(T mob, double speedModifier, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.attackRadiusSqr = attackRadius * attackRadius;
        attackCharge = 0;
        // Claims MOVE and LOOK so this goal does not run alongside others holding those flags.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));

    }

    /**
     * Same as the first constructor but lets the caller choose heavy shells, which switches
     * setMortar to setMortarHeavy and changes the sound in performArtilleryStrike.
     */
    public MortimiGoal(T mob, double speedModifier, float attackRadius, boolean heavy) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.attackRadiusSqr = attackRadius * attackRadius;
        attackCharge = 0;
        isHeavyArtillery = heavy;

        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));

    }

    /**
     * Starts only when canAttack is set, m_45527_ passes at m_20183_, there is a target and
     * isHoldingMortar holds; a mob that is not an EntityTrain makes the cast throw
     * ClassCastException.
     */
    public boolean m_8036_() {

        var train = ((EntityTrain) this.mob);
        if (!(train).canAttack)
            return false;
        if (!this.mob.m_9236_().m_45527_(this.mob.m_20183_()))
            return false;
        else if (this.mob.m_5448_() == null)
            return false;
        else
            return isHoldingMortar();
    }

    public boolean isHoldingMortar() {
        // Passes if the m_21093_ predicate matches the MITOPIUM_MORTAR item, or unconditionally
        // for an EntityTurretMortar, whatever it holds.
        return this.mob.m_21093_((is) -> is.m_41720_().m_5456_() == ModItems.MITOPIUM_MORTAR.get())
                || (this.mob instanceof EntityTurretMortar);
    }

    @Override
    public boolean m_8045_() {
        if (this.mob.m_5448_() == null)
            return false;
        if (!this.mob.m_9236_().m_45527_(this.mob.m_20183_()))
            return false;

        if (!this.mob.m_5448_().m_6084_())
            return false;

        return true;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        // Set true for the goal's run; m_8041_ sets it back to false.
        this.mob.m_21561_(true);

    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        this.mob.m_21561_(false);

        // attackCharge is kept across runs; only the tick counter restarts.
        this.attackTime = -1;
    }

    public boolean canConductArtilleryStrike(Vec3 target) {
        if (!this.isHoldingMortar()) {
            return false;
        }
        // Compared against the same m_46467_ counter to which performArtilleryStrike adds its
        // wait.
        if (mob.m_9236_().m_46467_() < this.artilleryCooldown) {
            return false;
        }

        // Rejects points whose m_20238_ value is above 65536.
        if (this.mob.m_20238_(target) > 256 * 256) {
            return false;
        }
        return true;
    }

    public void performArtilleryStrike(Vec3 target, boolean highThrow) {
        var level = this.mob.m_9236_();
        var arng = this.mob.m_9236_().m_213780_();
        this.attackCharge = arng.m_188503_(15) - 35; // lower means slower wind up
        // Next strike waits 800 plus m_188503_(600); a chosen mob instead waits 400 plus
        // m_188503_(200) and starts its charge 40 higher.
        this.artilleryCooldown = this.mob.m_9236_().m_46467_() + 800 + arng.m_188503_(600);
        if (((EntityMi) this.mob).isChosen()) {
            this.attackCharge += 40;
            this.artilleryCooldown = this.mob.m_9236_().m_46467_() + 400 + arng.m_188503_(200);
        }

        var bimi = (EntityBombimi) ModEntities.BOMBIMI.get().m_20615_(level);

        var mobPos = this.mob.m_20182_();
        var targetPos = target;

        // Spawns 1.0 above the mob, lower than the 1.7 that m_8037_ uses.
        bimi.m_20219_(mobPos.m_82520_(0, 1.0f, 0));

        if (this.isHeavyArtillery) {
            bimi.setMortarHeavy();
            this.mob.m_5496_(ModSounds.MUSIC_MORTAR.get(), 60f,
                    0.9f + arng.m_188501_() * 0.2f);
        } else {
            bimi.setMortar();
            this.mob.m_5496_(ModSounds.SFX_MORTARSMALL.get(), 60f,
                    0.9f + arng.m_188501_() * 0.2f);
        }
        if (this.mob instanceof EntityTonkTurret && ((EntityTonkTurret) mob).hasSpecialUpgrade())
            bimi.breakthroughRound = true;
        if (highThrow)
            bimi.shouldDevastate = true;

        // Offset to the target scaled by 0.07 plus up to 0.06 random on x and z, 0.05 on y, then
        // 4.0 added upward; a level target 20 blocks along x gives about 1.4 to 2.6 on x and 4.0
        // up.
        var move = new Vec3(
                targetPos.f_82479_ - mobPos.f_82479_,
                targetPos.f_82480_ - mobPos.f_82480_,
                targetPos.f_82481_ - mobPos.f_82481_)
                .m_82542_(0.07f + arng.m_188501_() * 0.06f, 0.05f, 0.07f + arng.m_188501_() * 0.06f)
                .m_82520_(0, 4.0f, 0);
        bimi.m_20256_(move);

        if (((EntityTrain) this.mob).isTame())
            bimi.tame(((EntityTrain) this.mob).getOwnerUUID());
        // Added to the level only after position, velocity, flags and owner are set.
        level.m_7967_(bimi);
    }

    @Override
    public void m_8037_() {
        if (this.attackTime++ > 5) {
            this.attackTime = 0;

            LivingEntity target = this.mob.m_5448_();

            if (target != null) {
                // rotate to face target
                this.mob.m_21391_(target, 90.0F, 1.0F);

                boolean isOk = false;
                var dist = this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
                var level = this.mob.m_9236_();

                // Out of range or failing m_45527_: chases only if allowMove is set, restarting
                // the charge from 0; otherwise the mob neither charges nor fires this cycle.
                if (dist > this.attackRadiusSqr || !level.m_45527_(this.mob.m_20183_())) {
                    if (((EntityMi) this.mob).allowMove) {
                        this.attackCharge = 0;
                        this.mob.m_21573_().m_5624_(target, this.speedModifier);
                    }
                } else {
                    isOk = true;
                    this.mob.m_21573_().m_26573_();
                    this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);

                    this.attackCharge += 5;
                }

                if (isOk) {
                    // Exact match, so only a charge that starts on a multiple of 5 (0, -35, -30,
                    // -25) reaches 65; setting attackTime to 2 brings the next cycle after five
                    // calls instead of seven.
                    if (attackCharge == 65) {
                        this.mob.m_21569_().m_24901_();
                        this.attackTime = 2;
                    }

                    // Same charge reset as performArtilleryStrike, but the artillery cooldown is
                    // left untouched.
                    if (attackCharge >= 70) {
                        var arng = this.mob.m_9236_().m_213780_();
                        this.attackCharge = arng.m_188503_(15) - 35; // lower means slower wind up
                        if (((EntityMi) this.mob).isChosen()) {
                            this.attackCharge += 40;
                        }

                        var bimi = (EntityBombimi) ModEntities.BOMBIMI.get().m_20615_(level);

                        var mobPos = this.mob.m_20182_();
                        var targetPos = this.mob.m_5448_().m_20182_();

                        bimi.m_20219_(mobPos.m_82520_(0, 1.7f, 0));
                        // Small sound here even for heavy shells.
                        this.mob.m_5496_(ModSounds.SFX_MORTARSMALL.get(), 60f,
                                0.9f + arng.m_188501_() * 0.2f);

                        if (this.isHeavyArtillery)
                            bimi.setMortarHeavy();
                        else
                            bimi.setMortar();
                        if (this.mob instanceof EntityTonkTurret && ((EntityTonkTurret) mob).hasSpecialUpgrade())
                            bimi.breakthroughRound = true;

                        double distx = targetPos.f_82479_ - mobPos.f_82479_;
                        double distz = targetPos.f_82481_ - mobPos.f_82481_;
                        // Each horizontal offset smaller than 6 in size is pushed out to 6 with
                        // its sign kept, so a target 2 blocks away on x is aimed as if 6 away; an
                        // offset of exactly 0 stays 0.
                        if (distx > 0 && distx < 6) {
                            distx = 6;
                        }
                        if (distz > 0 && distz < 6) {
                            distz = 6;
                        }
                        if (distx < 0 && distx > -6) {
                            distx = -6;
                        }
                        if (distz < 0 && distz > -6) {
                            distz = -6;
                        }

                        // Horizontal factor is 0.08 plus up to 0.04 random. The upward boost grows
                        // with dist, the squared distance to the target taken above. An offset of 6
                        // gives 0.48 to 0.72.
                        var move = new Vec3(
                                distx,
                                targetPos.f_82480_ - mobPos.f_82480_,
                                distz)
                                .m_82542_(0.08f + arng.m_188501_() * 0.04f, 0.05f, 0.08f + arng.m_188501_() * 0.04f)
                                .m_82520_(0, 2.0f + Mth.m_14116_((float) dist) * 0.01f, 0);
                        bimi.m_20256_(move);

                        if (((EntityTrain) this.mob).isTame())
                            bimi.tame(((EntityTrain) this.mob).getOwnerUUID());
                        level.m_7967_(bimi);
                    }
                }

            }
        }
    }
}
