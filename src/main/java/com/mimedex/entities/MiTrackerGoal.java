/*
 * Runs a tracker mob through a string-keyed mission state machine whose state lives on the mob
 * (Objective, ObjectiveProgress, ObjectiveTarget, ObjectiveTarget2, SpyData). In Rest it builds a
 * small shelter at the ObjectiveTarget2 base, then picks Stalk, Sabotage, Ambush or Hunt, weighted
 * by SpyData. Those missions drop to Strike or Retreat, and Retreat leads back to Rest. Every
 * state change goes through setMission, which resets shared counters and seeds targets. Movement
 * goes through navigateTowards, which digs, steps and scaffolds when pathing falls short. Sampled
 * player positions in playBlockPos feed later targets.
 */
package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;
import com.mimedex.block.ModBlocks;
import com.mimedex.block.TileEntityBeacon;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

public class MiTrackerGoal extends Goal {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The owning mob; mission state is read and written through its public fields, not kept in
     * this goal.
     */
    protected final EntityTracker mob;

    /**
     * Re-read before every mission evaluation and may be null, so PlayPos and PlayDis supply
     * fallbacks.
     */
    protected Player play;

    /**
     * Rolling history of at most 120 player positions, used by getVisitedPos as targets for
     * Sabotage, Ambush, Hunt and post-hiding Stalk.
     */
    protected List<BlockPos> playBlockPos = new ArrayList<>();
    /**
     * Positions whose states were replaced during movement, paired index-for-index with
     * blockStateList; once the list grows past six, the oldest entry is written back to its
     * recorded state and dropped from both lists.
     */
    protected List<BlockPos> blockPosList = new ArrayList<>();
    protected List<BlockState> blockStateList = new ArrayList<>();

    /**
     * Countdown that gates the periodic method; restHouse and navigateTowards rewrite it to hasten
     * or delay the next evaluation.
     */
    private int test;
    /**
     * Evaluations left before the next player-position sample; restHouse subtracts 3 per completed
     * scan to sample faster while resting.
     */
    private int capturePos;
    /**
     * Strike evaluations left before setBattleTactic picks a new tactic; seeded to 8 on entering
     * Strike.
     */
    private int battleTacticTimer;
    /**
     * Set to 20 in Stalk or 40 in Sabotage after the mob is spotted; it counts down only while the
     * player is over 24 blocks away, and reaching 0 ends the hiding phase.
     */
    private int hideTimer = 0;

    /**
     * Becomes true after Stalk's first observing evaluation and enables the 1-in-30 random flee;
     * setMission("Stalk") clears it.
     */
    private boolean stalkHasInformed = false;

    public MiTrackerGoal(EntityTracker mob) {
        this.mob = mob;
    }

    /**
     * Returns true with no condition, so this goal adds no gating of its own.
     */
    @Override
    public boolean m_8036_() {
        return true;
    }


    @Override
    public boolean m_8045_() {
        return true;
    }

    /**
     * Takes a first player reference and turns a null Objective into the empty string, which the
     * periodic switch treats as the initial order; a Java string switch on null would throw a
     * NullPointerException.
     */
    @Override
    public void m_8056_() {
        play = mob.m_9236_().m_45930_(mob, 256);
        if (mob.Objective == null) {
            mob.Objective = "";
        }
    }

    @Override
    public void m_8041_() {
    }

    /**
     * The whole mission machine runs here, but only when test has counted down. Each run re-reads
     * play, may sample the player's position, and then dispatches on mob.Objective. A string
     * matching no case does nothing.
     */
    @Override
    public void m_8037_() {
        // After a reset to 5 the next five calls only decrement, so the body runs on every sixth
        // call unless another method has changed test.
        if (test-- < 1) {
            test = 5;

            Level level = mob.m_9236_();
            RandomSource random = level.m_213780_();

            play = mob.m_9236_().m_45930_(mob, 256);

            // The && chain stops at a null player, so capturePos does not count down without one;
            // samples need the player to pass m_20096_ and be more than 24 blocks away
            // (BlockDisTotal), so they land away from the mob.
            if (play != null && capturePos-- < 0 && play.m_20096_() && BlockDisTotal(PlayPos()) > 24) {
                capturePos = 50;
                playBlockPos.add(PlayPos());
                // Drops the oldest sample to keep the history at 120 entries.
                if (playBlockPos.size() > 120) {
                    playBlockPos.remove(0);
                }
            }

            switch (mob.Objective) {
                // Initial Order
                case "":
                    setMission("FindHome");
                    break;
                // If looking for home go to the home location
                case "FindHome":
                    // BlockDisTotal adds the vertical gap to the horizontal one, so under 2 means
                    // the mob is essentially at the base block.
                    navigateTowards(mob.ObjectiveTarget2, 1.0F);
                    if (BlockDisTotal(mob.ObjectiveTarget2) < 2) {
                        setMission("Rest");
                    }
                    break;
                // Build the house, make sure nothing is nearby, and pick a mission once the rest period is over
                case "Rest":
                    restHouse();
                    break;
                case "Stalk":
                    // Shared abort rule: no player, an EntityMi with a different owner inside the
                    // enemyNearby box, or the mob's m_21223_/m_21233_ ratio below 0.75; return
                    // skips the rest of the evaluation.
                    if (play == null || enemyNearby() || mob.m_21223_() / mob.m_21233_() < 0.75f) {
                        setMission("Retreat");
                        return;
                    }
                    if (play.m_142582_(mob)) {
                        // Flees when within 36 blocks, or by a 1-in-30 chance once an observing
                        // turn has passed; SpyData grows only if hideTimer was under 10, so
                        // repeated sightings while already hiding are not counted, and this branch
                        // falls through into the hiding logic with hideTimer at 20.
                        if (PlayDis() < 36 || (random.m_188503_(30) == 0 && stalkHasInformed)) {
                            mob.ObjectiveProgress++;
                            if (hideTimer < 10) {
                                mob.SpyData++;
                            }
                            hideTimer = 20;
                            mob.ObjectiveTarget = getRun(12, true);
                            navigateTowards(mob.ObjectiveTarget, 1.2f);
                        } else {
                            // Observing branch: further than 36 blocks and no random flee, so the
                            // mob holds still facing the player, and by a 1-in-14 chance it alerts
                            // allies and counts progress.
                            stalkHasInformed = true;
                            mob.m_21573_().m_26573_();
                            mob.m_21391_(play, 5, 5);
                            if (random.m_188503_(14) == 0) {
                                informAllies();
                                mob.ObjectiveProgress++;
                            }
                            break;
                        }
                    }
                    // Hiding phase: the timer drains only while the player is beyond 24 blocks,
                    // and a closer player re-arms it to 20 and sends the mob 6 blocks away from
                    // the player.
                    if (hideTimer > 0) {
                        if (PlayDis() > 24) {
                            hideTimer--;

                        } else {
                            hideTimer = 20;

                            mob.ObjectiveTarget = getRun(6, false).m_7495_();
                            navigateTowards(mob.ObjectiveTarget, 1.0f);

                            // Cornered within 8 blocks while the mob has sight of the player: 1 in
                            // 3 escalates to Strike, otherwise Retreat.
                            if (PlayDis() < 8 && mob.m_142582_(play)) {

                                if (random.m_188503_(3) == 0) {
                                    setMission("Strike");
                                } else {
                                    setMission("Retreat");
                                }
                                break;
                            }
                        }
                        // Hiding just ended: 1 in 4 retreats, otherwise a new target is drawn from
                        // the sampled positions.
                        if (hideTimer == 0) {
                            if (random.m_188503_(4) == 0) {
                                setMission("Retreat");
                            } else {
                                mob.ObjectiveTarget = getVisitedPos();
                            }
                        }
                        break;
                    }
                    // Not hiding and closer than 20 blocks: the m_45527_ check at the mob's own
                    // position decides between backing off 6 blocks and stopping in place.
                    if (PlayDis() < 20) {
                        if (level.m_45527_(mob.m_20183_())) {
                            mob.ObjectiveTarget = getRun(6, false).m_7495_();
                        } else {
                            mob.m_21573_().m_26573_();
                        }
                        break;
                    }
                    // Arrival at the target is worth 2 progress and 1 SpyData, and the next target
                    // is the player's current spot. Retreat triggers when r+7 < progress+1, with r
                    // in 0..9, that is r < progress-6. At progress 8 that is 2 chances in 10, and
                    // from 16 it is certain.
                    if (BlockDisHorizontal(mob.ObjectiveTarget) < 3) {
                        mob.ObjectiveProgress += 2;
                        mob.SpyData++;
                        mob.ObjectiveTarget = PlayPos();

                        if (random.m_188503_(10) + 7 < mob.ObjectiveProgress + 1) {
                            setMission("Retreat");
                        }
                        break;
                    }
                    navigateTowards(mob.ObjectiveTarget, 1.0f);
                    break;
                case "Sabotage":
                    if (play == null || enemyNearby() || mob.m_21223_() / mob.m_21233_() < 0.75f) {
                        setMission("Retreat");
                        return;
                    }
                    // Unlike Stalk, this test runs from the mob toward the player. Being within 32
                    // blocks, or a 1-in-20 chance, arms a longer 40-step hide and a 12-block run
                    // without the heightmap lookup.
                    if (mob.m_142582_(play)) {
                        if (PlayDis() < 32 || random.m_188503_(20) == 0) {
                            hideTimer = 40;
                            mob.ObjectiveTarget = getRun(12, false).m_6625_(3);
                            navigateTowards(mob.ObjectiveTarget, 1.0f);
                        } else {
                            mob.m_21573_().m_26573_();
                            mob.m_21391_(play, 5, 5);
                            break;
                        }
                    }
                    // Same hiding logic as Stalk, with a 40 reset and a 1-in-3 retreat once it
                    // expires.
                    if (hideTimer > 0) {
                        if (PlayDis() > 24) {
                            hideTimer--;
                        } else {
                            hideTimer = 40;

                            mob.ObjectiveTarget = getRun(6, false).m_7495_();
                            navigateTowards(mob.ObjectiveTarget, 1.0f);

                            if (PlayDis() < 8 && mob.m_142582_(play)) {
                                if (random.m_188503_(3) == 0) {
                                    setMission("Strike");
                                } else {
                                    setMission("Retreat");
                                }
                                break;
                            }
                        }
                        if (hideTimer == 0) {
                            if (random.m_188503_(3) == 0) {
                                setMission("Retreat");
                            } else {
                                mob.ObjectiveTarget = getVisitedPos();
                            }
                        }
                        break;
                    }
                    // Keeps at least 22 blocks of distance, slightly more than Stalk's 20.
                    if (PlayDis() < 22) {
                        if (level.m_45527_(mob.m_20183_())) {
                            mob.ObjectiveTarget = getRun(6, false).m_7495_();
                        } else {
                            mob.m_21573_().m_26573_();
                        }
                        break;
                    }
                    if (BlockDisHorizontal(mob.ObjectiveTarget) < 3) {
                        // prank is 0..5: 0 and 2 place a mine, 1 explodes at the mob, 3 breaks
                        // lights, 4 and 5 place a sign; with destructive griefing off, 3 becomes
                        // 0, raising the mine chance to 3 in 6.
                        int prank = random.m_188503_(6);
                        // Breaking light sources is only allowed with destructive griefing enabled
                        if (prank == 3 && !MiCon.GRIEFING_DESTRUCTION.get()) {
                            prank = 0;
                        }
                        switch (prank) {
                            case 0:
                                level.m_7731_(mob.ObjectiveTarget, ModBlocks.METALLIUM_MINE.get().m_49966_(), 3);
                                break;
                            case 1: {
                                // Explosion strength 4 at the mob's own position; block
                                // interaction and fire each follow their config flag.
                                Level.ExplosionInteraction explosionMode = MiCon.GRIEFING_DESTRUCTION.get() ? Level.ExplosionInteraction.MOB : Level.ExplosionInteraction.NONE;
                                boolean fire = MiCon.GRIEFING_FIRE.get();
                                mob.m_9236_().m_255391_(mob, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), 4.0F, fire, explosionMode);
                                break;
                            }
                            case 2:
                                level.m_7731_(mob.ObjectiveTarget, ModBlocks.METALLIUM_MINE.get().m_49966_(), 3);
                                break;
                            case 3:
                                // Break nearby light sources
                                for (int ix = -8; ix < 9; ix++) {
                                    for (int iy = -1; iy < 5; iy++) {
                                        for (int iz = -8; iz < 9; iz++) {
                                            BlockPos lightPos = mob.ObjectiveTarget.m_7918_(ix, iy, iz);
                                            BlockState state = level.m_8055_(lightPos);
                                            if (state.getLightEmission(level, lightPos) > 6 && mob.canBeMined(state)) {
                                                level.m_46961_(lightPos, true);
                                            }
                                        }
                                    }
                                }
                                break;
                            default: {
                                level.m_7731_(mob.ObjectiveTarget, Blocks.f_50095_.m_49966_(), 3);
                                // The new block's entity is cast to a sign, and the text is
                                // written only when an entity is returned.
                                SignBlockEntity sign = (SignBlockEntity) level.m_7702_(mob.ObjectiveTarget);
                                if (sign != null) {
                                    evilSign(sign);
                                }
                                break;
                            }
                        }
                        mob.ObjectiveProgress++;
                        mob.ObjectiveTarget = getVisitedPos();
                        // Each prank adds 1 progress and moves the target to another sampled
                        // position; retreat happens when r+3 < progress+1 with r in 0..4, that is
                        // never after the first prank, 1 in 5 at progress 3, and always from
                        // progress 7.
                        if (random.m_188503_(5) + 3 < mob.ObjectiveProgress + 1) {
                            setMission("Retreat");
                        }
                        break;
                    }
                    navigateTowards(mob.ObjectiveTarget, 1.0f);
                    break;


                case "Ambush":
                    if (play == null) {
                        setMission("Retreat");
                        return;
                    }
                    // Being seen or coming within 10 blocks springs the ambush.
                    if (mob.m_142582_(play) || PlayDis() < 10) {
                        setMission("Strike");
                        return;
                    }
                    // At the ambush point progress counts evaluations; a player beyond 140 blocks
                    // re-runs setMission("Ambush"), which draws a new point and resets progress,
                    // and past 200 evaluations the mob switches to Hunt.
                    if (BlockDisHorizontal(mob.ObjectiveTarget) < 3) {
                        navigateTowards(mob.ObjectiveTarget.m_6625_(3), 1.0f);
                        mob.ObjectiveProgress++;
                        if (PlayDis() > 140) {
                            setMission("Ambush");
                        } else if (mob.ObjectiveProgress > 200) {
                            setMission("Hunt");
                        }
                        break;
                    }
                    navigateTowards(mob.ObjectiveTarget, 1.0f);
                    break;
                case "Hunt":
                    if (play == null) {
                        setMission("Retreat");
                        return;
                    }
                    if (PlayDis() < 16) {
                        setMission("Strike");
                        return;
                    }
                    // Progress 0 marks that allies have not yet been alerted, so informAllies
                    // fires once, the first time the player is within 32 blocks.
                    if (PlayDis() < 32 && mob.ObjectiveProgress == 0) {
                        mob.ObjectiveProgress++;
                        informAllies();
                    }
                    navigateTowards(PlayPos(), 1.0f);
                    break;
                case "Strike":
                    if (play == null) {
                        setMission("Retreat");
                        return;
                    }
                    // Retreats when the mob's m_21223_/m_21233_ ratio plus a random float scaled
                    // by 2 falls below the player's ratio. Example: mob 0.2 and player 1.0 need
                    // the float under 0.4, so retreat is 40% likely per evaluation. An equal or
                    // higher mob ratio never retreats.
                    if (mob.m_21223_() / mob.m_21233_() + random.m_188501_() * 2.0f < play.m_21223_() / play.m_21233_()) {
                        setMission("Retreat");
                        return;
                    }
                    if (!mob.m_142582_(play)) {
                        navigateTowards(PlayPos(), 1.2f);
                        break;
                    }
                    // Tactics are only re-picked while the mob has sight of the player, because
                    // the branch above breaks first.
                    if (battleTacticTimer-- < 1) {
                        setBattleTactic();
                    }
                    break;
                // Push back towards base
                case "Retreat":
                    if (play != null) {
                        // Within 10 blocks of the player it heads for a point taken from its own
                        // position (m_6625_(6)) rather than running straight for the base.
                        if (PlayDis() < 10) {
                            navigateTowards(mob.m_20183_().m_6625_(6), 1.0f);
                        } else {
                            navigateTowards(mob.ObjectiveTarget2, 1.4f);
                        }
                    } else {
                        navigateTowards(mob.ObjectiveTarget2, 1.4f);
                    }

                    // Reaching the base restarts Rest, which rebuilds and re-arms the rest
                    // countdown.
                    if (BlockDisTotal(mob.ObjectiveTarget2) < 2) {
                        setMission("Rest");
                    }
                    break;
            }

        }
    }

    /**
     * Takes the horizontal mob-to-player direction, scales it by -dist and adds it to the mob's
     * position, so a positive dist points away from the player and a negative one points toward
     * them. Example: mob at (0,64,0), player at (10,64,0), dist 12 gives (-12,64,0). With
     * doNavmesh the column's MOTION_BLOCKING_NO_LEAVES height is used. Otherwise the point steps
     * down until the block beneath passes m_60783_ on its UP face, or the m_141937_ floor is
     * reached.
     */
    private BlockPos getRun(int dist, boolean doNavmesh) {
        Level level = mob.m_9236_();
        Vec3 offset = new Vec3(PlayPos().m_123341_() - mob.m_20183_().m_123341_(), 0, PlayPos().m_123343_() - mob.m_20183_().m_123343_()).m_82541_().m_82542_(-dist, -dist, -dist);
        Vec3 destination = new Vec3(mob.m_20183_().m_123341_() + offset.f_82479_, mob.m_20183_().m_123342_(), mob.m_20183_().m_123343_() + offset.f_82481_);
        // The int casts truncate toward zero rather than flooring, so negative coordinates shift
        // by up to a block.
        BlockPos pos = new BlockPos((int) destination.m_7096_(), (int) destination.m_7098_(), (int) destination.m_7094_());
        if (doNavmesh) {
            pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
        } else {
            while (pos.m_123342_() > level.m_141937_() && !level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP)) {
                pos = pos.m_7495_();
            }
        }
        return pos;
    }

    /**
     * Makes sure the mob's m_5448_ target is the player, setting it when within 45 blocks and
     * retreating otherwise. It then picks one of three Surround variants. Each variant sets
     * TacticPos, TacticTimer and Stance, and re-arms battleTacticTimer.
     */
    private void setBattleTactic() {
        Level level = mob.m_9236_();
        RandomSource random = level.m_213780_();

        if (mob.m_5448_() != play) {
            if (PlayDis() < 45) {
                mob.m_6710_(play);
            } else {
                setMission("Retreat");
                return;
            }
        }

        switch (1 + random.m_188503_(3)) {
            case 1:
                mob.m_216990_(ModSounds.INCINERATOR_AMBIENT.get());
                mob.Tactic = "Surround";
                mob.TacticPos = PlayPos();
                mob.TacticTimer = 40;

                // Variant 1 surrounds the player's spot with stance 2 and re-picks after 11 to 15
                // evaluations.
                battleTacticTimer = 11 + random.m_188503_(5);
                mob.Stance = 2;
                break;
            case 2: // Shield Abilities
                mob.m_216990_(ModSounds.INCINERATOR_ATTACK.get());
                // Variant 2 applies two 60-tick effects and 60 of blocking, then surrounds with
                // stance 1 and re-picks after 15 to 19 evaluations.
                mob.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 0, false, false));
                mob.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 2, false, false));
                mob.setBlocking(60);

                mob.Tactic = "Surround";
                mob.TacticPos = PlayPos();
                mob.TacticTimer = 40;

                battleTacticTimer = 15 + random.m_188503_(5);
                mob.Stance = 1;
                break;
            case 3:
                mob.m_216990_(ModSounds.INCINERATOR_AMBIENT.get());
                mob.Tactic = "Surround";
                // Variant 3 aims at a surface spot 5 blocks toward the player, with a longer 80
                // tactic timer, stance 3 and a re-pick after 12 to 21 evaluations.
                mob.TacticPos = getRun(-5, true);
                mob.TacticTimer = 80;

                battleTacticTimer = 12 + random.m_188503_(10);
                mob.Stance = 3;
                break;
            default:
                break;
        }
    }

    /**
     * Maintains a shelter and counts down the rest period. It scans a 7x4x7 box around the base, x
     * and z from -3 to 3 and y from -1 to 2, in x, then z, then y order. The scan stops at the
     * first block it changes, so each evaluation edits at most one block. test is shortened to 1
     * or 2 so construction moves quickly. Only a full scan with no edits advances the rest
     * countdown.
     */
    private void restHouse() {

        Level level = mob.m_9236_();
        RandomSource random = level.m_213780_();

        float playDis = PlayDis();
        // Being seen within 10 blocks blows the base's cover: Strike now, and SpyCompromised
        // forces a new base on the next FindHome.
        if (playDis < 10 && mob.m_142582_(play)) {
            setMission("Strike");
            mob.SpyCompromised = true;
            return;
        }

        for (int ix = -3; ix < 4; ix++) {
            for (int iz = -3; iz < 4; iz++) {
                for (int iy = -1; iy < 3; iy++) {
                    BlockPos mine;
                    mine = mob.ObjectiveTarget2.m_7918_(ix, iy, iz);
                    // Any non-empty fluid state inside the box makes the site unusable, so the mob
                    // relocates.
                    if (!level.m_6425_(mine).m_76178_()) {
                        setMission("FindHome");
                        mob.SpyCompromised = true;
                        return;
                    }
                    // A block canBeMined rejects ends the evaluation with nothing changed, so that
                    // shelter is never finished and rest never counts down.
                    if (!mob.canBeMined(level.m_8055_(mine))) {
                        return;
                    }
                    // The inner 5x5 area above the floor row holds fixed blocks along z = 2: the
                    // core at x = 2, the beacon at x = 1, f_50091_ at x = 0 and a two-high
                    // f_50094_ at x = -1. Every other interior block is cleared.
                    if (Math.abs(ix) != 3 && Math.abs(iz) != 3 && iy != -1) {
                        if (iy == 0 && ix == 2 && iz == 2) {
                            if (!level.m_8055_(mine).m_60713_(ModBlocks.MITREAN_CORE.get())) {
                                level.m_7731_(mine, ModBlocks.MITREAN_CORE.get().m_49966_(), 3);
                                return;
                            }
                        }
                        else if (iy == 0 && ix == 1 && iz == 2) {
                            if (!level.m_8055_(mine).m_60713_(ModBlocks.MI_BEACON.get())) {
                                level.m_7731_(mine, ModBlocks.MI_BEACON.get().m_49966_(), 3);
                                TileEntityBeacon beacon = (TileEntityBeacon) level.m_7702_(mine);
                                if (beacon != null) {
                                    // The beacon inherits the mob's PowerLevel through its Tech
                                    // field.
                                    beacon.Tech = mob.PowerLevel;
                                }
                                return;
                            }
                        }
                        else if (iy == 0 && ix == 0 && iz == 2) {
                            if (!level.m_8055_(mine).m_60713_(Blocks.f_50091_)) {
                                level.m_7731_(mine, Blocks.f_50091_.m_49966_(), 3);
                                return;
                            }
                        }
                        else if ((iy == 0 || iy == 1) && ix == -1 && iz == 2) {
                            if (!level.m_8055_(mine).m_60713_(Blocks.f_50094_)) {
                                level.m_7731_(mine, Blocks.f_50094_.m_49966_(), 3);
                                return;
                            }
                        }
                        else if (!level.m_8055_(mine).m_60795_()) {
                            level.m_46961_(mine, false);
                            test = 2;
                            // Building does not use up the rest period unless more than 50 of it
                            // remains.
                            if (mob.ObjectiveProgress > 50) {
                                mob.ObjectiveProgress--;
                            }
                            return;
                        }
                    } else {
                        // The outer ring (|x| or |z| equal to 3) and the floor row (y = -1) are
                        // made of planks.
                        if (!level.m_8055_(mine).m_60713_(ModBlocks.MITREAN_PLANKS.get())) {
                            level.m_7731_(mine, ModBlocks.MITREAN_PLANKS.get().m_49966_(), 3);
                            test = 1;
                            if (mob.ObjectiveProgress > 50) {
                                mob.ObjectiveProgress--;
                            }
                            return;
                        }
                    }
                }
            }
        }
        // The full scan found nothing to change: sampling speeds up, the next evaluation waits 20
        // calls, and one unit of rest is consumed.
        capturePos -= 3;

        test = 20;
        mob.ObjectiveProgress--;
        mob.m_5634_(1);

        // A new mission needs the rest period spent, a player and more than 8 samples. The roll is
        // a float in [0,1) plus 0.1 per SpyData. At SpyData 0 that gives 80% Stalk and 20%
        // Sabotage. Hunt or Ambush, split evenly, needs a total above 1.4, which first becomes
        // possible at about five SpyData.
        if (mob.ObjectiveProgress < 1 && play != null & playBlockPos.size() > 8) {
            float randommission = random.m_188501_();

            randommission = randommission + mob.SpyData * 0.1f;

            if (randommission > 1.4f) {
                if (random.m_188499_()) {
                    setMission("Hunt");
                } else {
                    setMission("Ambush");
                }
            } else if (randommission > 0.8f) {
                setMission("Sabotage");
            } else {
                setMission("Stalk");

            }
        }
    }

    /**
     * Falls back to the mob's own position, so callers that use it as a target never get null.
     */
    private BlockPos PlayPos() {
        if (play == null) {
            return mob.m_20183_();
        } else {
            return play.m_20183_();
        }
    }

    /**
     * 999 is above every distance threshold used here, so a missing player always reads as far
     * away.
     */
    private float PlayDis() {
        if (play == null) {
            return 999;
        } else {
            return mob.m_20270_(play);
        }
    }

    /**
     * Every mission change resets progress, canAttack and hideTimer before the mission-specific
     * setup, so attacking is enabled only while in Strike.
     */
    private void setMission(String mission) {
        Level level = mob.m_9236_();
        RandomSource random = level.m_213780_();

        mob.Objective = mission;
        mob.ObjectiveProgress = 0;
        mob.canAttack = false;
        hideTimer = 0;

        switch (mob.Objective) {
            case "FindHome":
                // The base is only replaced when none exists or the old one was compromised.
                if (mob.ObjectiveTarget2 == null || mob.SpyCompromised) {

                    // Up to 20 candidates are tried, each 40 to 59 blocks off on x and z with
                    // random signs and 1 to 6 blocks lower, relative to the player or the mob.
                    // Example: player at (100,70,100), x offset -45, z offset 52, y -3 gives
                    // (55,67,152). If every try fails, the last candidate is kept anyway.
                    int Approved = 0;
                    BlockPos here = PlayPos();
                    BlockPos testpos = here;
                    if (here == null) here = mob.m_20183_();
                    while (Approved < 20) {
                        Approved++;
                        int ixoff = 40 + random.m_188503_(20);
                        if (random.m_188499_()) ixoff *= -1;
                        int izoff = 40 + random.m_188503_(20);
                        if (random.m_188499_()) izoff *= -1;

                        testpos = here.m_7918_(ixoff, random.m_188503_(6) - 6, izoff);

                        // Sinks the candidate 3 blocks at a time while the m_45527_ check holds,
                        // stopping early on fluid. A dry spot is lowered 9 more and accepted
                        // unless fluid is there, while a wet one moves on to the next try.
                        while (level.m_45527_(testpos)) {
                            testpos = testpos.m_6625_(3);
                            if (!level.m_6425_(testpos).m_76178_()) break;
                        }
                        if (level.m_6425_(testpos).m_76178_()) {
                            testpos = testpos.m_6625_(9);
                            if (!level.m_6425_(testpos).m_76178_()) continue;
                            Approved = 20;
                        }
                    }
                    mob.SpyCompromised = false;
                    mob.ObjectiveTarget2 = testpos;
                }
                break;
            case "Rest":
                // The rest period is 20 to 39 completed shelter scans.
                mob.ObjectiveProgress = 20 + random.m_188503_(20);
                break;
            case "Stalk":
                stalkHasInformed = false;
                mob.ObjectiveTarget = PlayPos();
                break;
            case "Sabotage":
                mob.ObjectiveTarget = getVisitedPos();
                break;
            case "Ambush":
                mob.ObjectiveTarget = getVisitedPos();
                break;
            case "Hunt":
                mob.ObjectiveTarget = getVisitedPos();
                break;
            case "Retreat":
                // Gives the player two effects (60 and 200 ticks) if within 14 blocks. A
                // compromised mob is re-routed at once to FindHome, which replaces the Retreat
                // objective and resets progress again.
                mob.m_216990_(SoundEvents.f_11928_);
                if (play != null && PlayDis() < 14) {
                    play.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0, false, false));
                    play.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 200, 0, false, false));
                }

                if (mob.SpyCompromised) {
                    setMission("FindHome");
                }

                break;
            case "Strike":
                // The only place canAttack becomes true; any later setMission clears it.
                mob.canAttack = true;


                mob.m_216990_(ModSounds.INCINERATOR_AMBIENT.get());
                mob.m_9236_().m_5594_(null, PlayPos(), ModSounds.SFX_TRACKER_STATIC.get(), SoundSource.HOSTILE, 10.0F, 1.0F);

                mob.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 0, false, false));

                // The first tactic comes after the timer counts through 8 Strike evaluations with
                // the player in sight.
                battleTacticTimer = 8;

                if (play != null && PlayDis() < 14) {
                    play.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0, false, false));
                    play.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 200, 0, false, false));
                }
                break;
            default:

                break;
        }
    }

    /**
     * Draws a uniformly random sampled position, or the player's current one before any sample
     * exists.
     */
    private BlockPos getVisitedPos() {
        if (playBlockPos.isEmpty()) {
            return PlayPos();
        }
        return playBlockPos.get(mob.m_9236_().m_213780_().m_188503_(playBlockPos.size()));
    }

    /**
     * Starts a normal path to the target and then, if needed, forces a one-block step. The step
     * comes from the rounded direction to the target, and a diagonal step drops its z part.
     * Example: a direction of (0.7,0,0.7) rounds to (1,0,1), and the step becomes one block along
     * x. Forced steps are skipped while the mob's own block holds fluid.
     */
    private void navigateTowards(BlockPos target, float speed) {
        // A player within 6 blocks adds 4 to test, spacing out the next evaluations.
        if (PlayDis() < 6) {
            test += 4;
        }

        Path path = mob.m_21573_().m_7864_(target, 0);
        Level level = mob.m_9236_();


        BlockPos pos = mob.m_20183_();

        boolean nav = mob.m_21573_().m_26536_(path, speed);

        Vec3 diff = new Vec3(target.m_123341_() - pos.m_123341_(), target.m_123342_() - pos.m_123342_(), target.m_123343_() - pos.m_123343_()).m_82541_();

        if (!level.m_6425_(pos).m_76178_()) {
            return;
        }


        BlockPos check = pos.m_7918_((int) Math.round(diff.m_7096_()), (int) Math.round(diff.m_7098_()), (int) Math.round(diff.m_7094_()));

        // When every rounded component is zero, the step falls back to the sign of each raw
        // coordinate difference.
        if ((int) Math.round(diff.m_7096_()) == 0 && (int) Math.round(diff.m_7098_()) == 0 && (int) Math.round(diff.m_7094_()) == 0) {
            if (target.m_123341_() - pos.m_123341_() > 0) {
                check = check.m_7918_(1, 0, 0);
            } else if (target.m_123341_() - pos.m_123341_() < 0) {
                check = check.m_7918_(-1, 0, 0);
            }

            if (target.m_123343_() - pos.m_123343_() > 0) {
                check = check.m_7918_(0, 0, 1);
            } else if (target.m_123343_() - pos.m_123343_() < 0) {
                check = check.m_7918_(0, 0, -1);
            }

            if (target.m_123342_() - pos.m_123342_() > 0) {
                check = check.m_7918_(0, 1, 0);
            } else if (target.m_123342_() - pos.m_123342_() < 0) {
                check = check.m_7918_(0, -1, 0);
            }
        }

        if (Math.abs(check.m_123341_() - pos.m_123341_()) > 0 && Math.abs(check.m_123343_() - pos.m_123343_()) > 0) {
            check = pos.m_7918_((int) Math.round(diff.m_7096_()), (int) Math.round(diff.m_7098_()), 0);
        }

        if ((int) Math.round(diff.m_7096_()) == 0 && (int) Math.round(diff.m_7098_()) == 0 && (int) Math.round(diff.m_7094_()) == 0) {
            if (target.m_123341_() - pos.m_123341_() > 0) {
                check = check.m_7918_(1, 0, 0);
            } else if (target.m_123341_() - pos.m_123341_() < 0) {
                check = check.m_7918_(-1, 0, 0);
            }

            if (target.m_123343_() - pos.m_123343_() > 0) {
                check = check.m_7918_(0, 0, 1);
            } else if (target.m_123343_() - pos.m_123343_() < 0) {
                check = check.m_7918_(0, 0, -1);
            }
        }


        // The forced step runs when it changes height, when the vertical gap exceeds the
        // horizontal distance, or when starting the path failed. It clears the step and the head
        // room at both the current and next block.
        if (Math.abs(check.m_123342_() - pos.m_123342_()) > 0 || Math.abs(target.m_123342_() - pos.m_123342_()) > BlockDisHorizontal(target) || !nav) {
            mineAndReplace(check);
            mineAndReplace(pos);
            mineAndReplace(pos.m_7494_());
            mineAndReplace(check.m_7494_());


            // A fluid at the step has its state recorded for later restore and is overwritten
            // twice, ending as f_50016_.
            if (!level.m_6425_(check).m_76178_()) {
                if (blockStateList.size() > 6) {
                    mob.m_9236_().m_7731_(blockPosList.get(0), blockStateList.get(0), 3);
                    blockStateList.remove(0);
                    blockPosList.remove(0);
                }
                BlockState state = mob.m_9236_().m_8055_(check);
                blockStateList.add(state);
                blockPosList.add(check);

                level.m_7731_(check, Blocks.f_50056_.m_49966_(), 3);
                level.m_7731_(check, Blocks.f_50016_.m_49966_(), 3);
            }

            path = mob.m_21573_().m_7864_(check, 0);

            // Calls m_6021_ with the centre coordinates of the step block, then re-paths from
            // there.
            mob.m_6021_(check.m_123341_() + 0.5, check.m_123342_() + 0.5, check.m_123343_() + 0.5);

            mob.m_21573_().m_26536_(path, speed);

            // When the block under the step fails the UP-face m_60783_ check, scaffolding is
            // placed there as footing.
            if (!level.m_8055_(check.m_7495_()).m_60783_(level, check.m_7495_(), Direction.UP)) {
                level.m_7731_(check.m_7495_(), ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);
            }
        }
    }

    /**
     * Straight-line x/z distance that ignores height. Example: an offset of (3,?,4) gives 5.
     */
    private double BlockDisHorizontal(BlockPos target) {
        float dx = (target.m_123341_() - mob.m_20183_().m_123341_());
        float dz = (target.m_123343_() - mob.m_20183_().m_123343_());
        return Math.sqrt(dx * dx + dz * dz);
    }

    /**
     * Horizontal distance plus the absolute height gap. Example: an offset of (3,2,4) gives 5 + 2
     * = 7, which is larger than the true 3D distance.
     */
    private double BlockDisTotal(BlockPos target) {
        float dx = (target.m_123341_() - mob.m_20183_().m_123341_());
        float dz = (target.m_123343_() - mob.m_20183_().m_123343_());
        float dy = Math.abs(target.m_123342_() - mob.m_20183_().m_123342_());
        return Math.sqrt(dx * dx + dz * dz) + dy;
    }

    /**
     * Only states canBeMined accepts are recorded and broken; states for which m_60795_ holds are
     * skipped. Past six records, the oldest position gets its block back, so only the latest edits
     * stay open.
     */
    private void mineAndReplace(BlockPos pos) {
        BlockState state = mob.m_9236_().m_8055_(pos);

        if (state.m_60795_()) {
            return;
        }

        if (mob.canBeMined(state)) {
            blockStateList.add(state);
            blockPosList.add(pos);

            mob.m_9236_().m_46961_(pos, false);


            if (blockStateList.size() > 6) {
                mob.m_9236_().m_7731_(blockPosList.get(0), blockStateList.get(0), 3);
                blockStateList.remove(0);
                blockPosList.remove(0);
            }
        }
    }

    /**
     * Plays the static sound at the player's spot and hands that spot to each matching ally as its
     * patrol target.
     */
    private void informAllies() {
        if (PlayPos() == null) return;
        mob.m_9236_().m_5594_(null, PlayPos(), ModSounds.SFX_TRACKER_STATIC.get(), SoundSource.HOSTILE, 10.0F, 1.0F);
        for (EntityMi mi : transmitMis()) {
            mi.setPatrolTarget(PlayPos());
        }
    }

    private List<EntityMi> transmitMis() {
        // Allies are EntityMi instances in the mob's box grown by 196, 64 and 196, with the same
        // owner reference and a MissionType of Scout, Explore, Guardian or Hunt, compared with ==.
        return mob.m_9236_().m_6443_(EntityMi.class, mob.m_20191_().m_82377_(196, 64, 196), entity -> entity.getOwner() == mob.getOwner() && (entity.MissionType == "Scout" || entity.MissionType == "Explore" || entity.MissionType == "Guardian" || entity.MissionType == "Hunt"));
    }

    private boolean enemyNearby() {
        // True when any EntityMi with a different owner reference is in the mob's box grown by 10,
        // 4 and 10.
        return !mob.m_9236_().m_6443_(EntityMi.class, mob.m_20191_().m_82377_(10, 4, 10), entity -> entity.getOwner() != mob.getOwner()).isEmpty();
    }

    private void evilSign(SignBlockEntity sign) {
        SignText text = new SignText();
        // Picks one of eight four-line messages, with unused lines left as empty text.
        switch (mob.m_217043_().m_188503_(8)) {
            case 0:
                text = text.m_276913_(0, Component.m_237113_("MI KNOWS")).m_276913_(1, Component.m_237113_("WHERE YOU")).m_276913_(2, Component.m_237113_("LIVE")).m_276913_(3, Component.m_237113_(""));
                break;
            case 1:
                text = text.m_276913_(0, Component.m_237113_("WE ARE")).m_276913_(1, Component.m_237113_("WATCHING YOU")).m_276913_(2, Component.m_237113_("")).m_276913_(3, Component.m_237113_(""));
                break;
            case 2:
                text = text.m_276913_(0, Component.m_237113_("MI ALLIANCE")).m_276913_(1, Component.m_237113_("WILL WIN")).m_276913_(2, Component.m_237113_("SURRENDER")).m_276913_(3, Component.m_237113_("WHILE YOU CAN"));
                break;
            case 3:
                text = text.m_276913_(0, Component.m_237113_("GIVE UP")).m_276913_(1, Component.m_237113_("GIVE UP")).m_276913_(2, Component.m_237113_("GIVE UP")).m_276913_(3, Component.m_237113_("GIVE UP"));
                break;
            case 4:
                text = text.m_276913_(0, Component.m_237113_("I WILL")).m_276913_(1, Component.m_237113_("FIND YOU")).m_276913_(2, Component.m_237113_("I WILL")).m_276913_(3, Component.m_237113_("KILL YOU"));
                break;
            case 5:
                text = text.m_276913_(0, Component.m_237113_("WATCH")).m_276913_(1, Component.m_237113_("YOUR BACK")).m_276913_(2, Component.m_237113_("I AM ALWAYS")).m_276913_(3, Component.m_237113_("HERE"));
                break;
            case 6:
                text = text.m_276913_(0, Component.m_237113_("NOWHERE")).m_276913_(1, Component.m_237113_("IS SAFE")).m_276913_(2, Component.m_237113_("I AM")).m_276913_(3, Component.m_237113_("THE SHADOW"));
                break;
            case 7:
                text = text.m_276913_(0, Component.m_237113_("OUR WORLD")).m_276913_(1, Component.m_237113_("OUR WAR")).m_276913_(2, Component.m_237113_("OUR RULES")).m_276913_(3, Component.m_237113_("OUR VICTORY"));
                break;
        }

        // Writes the same text once with the flag true and once with it false.
        sign.m_276956_(text, true);
        sign.m_276956_(text, false);
    }
}
