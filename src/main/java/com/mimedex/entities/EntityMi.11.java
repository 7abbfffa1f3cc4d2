package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;
import com.mimedex.block.TileEntityCore;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * A patrol mob with ranged attacks. A tactician among them scores tactics against its target and
 * hands the winner to nearby teammates.
 */
public class EntityMi extends EntityPatrollus implements RangedAttackMob {

    public int scan = 40;
    public int scan2 = 600;
    public int solo_scan = 60;

    protected boolean isTactician(){
        return isStrategist;
    }

    /**
     * True only for entities that are not players, EntityMi or EntityAbstractLegacy, and only
     * while the MI_FOREIGN_ADVANTAGE setting is on.
     */
    protected boolean isForeign(Entity trt){
        return !(trt instanceof Player) && !(trt instanceof EntityMi) && !(trt instanceof EntityAbstractLegacy)
                && MiCon.MI_FOREIGN_ADVANTAGE.get();
    }

    protected boolean isTargetThreat(){
        if(this.m_5448_() == null){
            return false;
        }
        if(this.m_5448_().m_21224_()){
            return false;
        }
        if(!(this.m_5448_() instanceof Player) && !(this.m_5448_() instanceof EntityMi)){
            // Other mobs only count as a threat when they are tougher than a player
            if(this.m_5448_().m_21233_() > 20.0F){
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Non-living entities are never a threat. Players and EntityMi always are. Other living
     * entities count only when m_21233_ is above 20.
     */
    protected boolean isTargetThreat(Entity ent){
        if(!(ent instanceof LivingEntity)){
            return false;
        }
        if(!(ent instanceof Player) && !(ent instanceof EntityMi)){
            if(((LivingEntity) ent).m_21233_() > 20.0F){
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Lets a tactician score ten tactics when the scan countdown runs out and give the winner to
     * its team.
     */
    public static class ScanTactic extends Goal {
        private final EntityMi tamable;

        public ScanTactic(EntityMi mob, double speed) {
            this.tamable = mob;
        }

        public boolean m_8036_() {

            // scan falls by 2 on every call for a tactician, before the threat check. From 200 it
            // takes 100 calls to drop below 1.
            if(tamable.isTactician()){
                this.tamable.scan-=2;
                if(!tamable.isTargetThreat()){
                    return false;
                }
                return this.tamable.scan < 1 && (this.tamable.Tactic == null || this.tamable.Tactic == "");
            }
            else{
                return false;
            }

        }

        @Override
        public boolean m_8045_() {
            // m_8056_ always leaves scan at 100 or more, so this returns false as soon as the goal
            // has started.
            return this.tamable.scan < 1 && this.tamable.isTargetThreat();
        }
        @Override
        public void m_8037_() {
            
        }
        @Override
        public void m_8041_() {
       
        }

        @Override
        public void m_8056_() {
            RandomSource rr = this.tamable.f_19796_;
            List<EntityMi> team = this.findTeam();
            // scan is reset before the early return, so an empty team or a missing target still
            // waits out the full countdown.
            this.tamable.scan = 200;
            // solo_scan is raised only when it is below 100, so repeated starts cannot push it up
            // without limit here.
            if(this.tamable.solo_scan < 100){this.tamable.solo_scan += 100;}
            this.tamable.findPlayers(this.tamable,64, 16, false);
            this.tamable.findTargets(this.tamable);
            if(team.isEmpty() || this.tamable.m_5448_() == null) {return;}

            // Score each of the ten tactics and keep the highest one
            int i = 0;
            int highest = 0;
            int number = 0;
            // Each tactic starts from a fresh roll and then gets its own bonuses, penalties or
            // zeroing.
            for(int tr = 0; tr < 10; tr++){
                number = rr.m_188503_(30);
                switch (tr) {
                    case 0: 

                        break;
                    case 1:
                        // A target of type EntityBombimi adds 50, which tops every other
                        // roll-based score.
                        if(this.tamable.m_5448_() instanceof EntityBombimi){
                        number += 50;
                        }
                        break;
                    case 2: 
                        break;
                    case 3: 
                        // Tactics 3 and 5 score 0 unless the m_45527_ check five blocks above
                        // passes.
                        if(!this.tamable.m_9236_().m_45527_(this.tamable.m_20183_().m_6630_(5))){
                            number = 0;
                        }
                        break;
                    case 4: 
                        number = 0;
                        break;
                    case 5: 
                    if(!this.tamable.m_9236_().m_45527_(this.tamable.m_20183_().m_6630_(5))){
                        number = 0;
                    }
                    else{
                        // Beacon also needs Logistics of at least 1 and then gets a bonus of 5.
                        if(tamable.Logistics < 1){number = 0;}
                        else{number += 5;}
                    }
                        break;
                    case 6: 
                        if(!MiCon.MI_SURRENDERING.get()){
                            number = 0;
                        }
                        else{

                            // Surrender keeps the roll but starts 35 lower. The size checks add
                            // up, so fewer than 3 men add 45 in total and fewer than 4 add 35.
                            number -= 35;
                            if(this.tamable.m_5448_().m_21223_() < 6){
                                number -= 25;
                            }
                            if(this.tamable.m_5448_().m_21223_() > 16){
                                number += 10;
                            }
                            if(tamable.m_21223_() < 20){
                                number += 20;
                            }
                            // findMen is called separately for each check.
                            if(this.tamable.findMen(this.tamable).size() < 3){
                                number += 10;
                            }
                            if(this.tamable.findMen(this.tamable).size() < 4){
                                number += 10;
                            }
                            if(this.tamable.findMen(this.tamable).size() < 5){
                                number += 25;
                            }
                        }
                        break;
                    case 7: 
                        // Gadget 0 scores 0, so it can only win through a tie at index 7, which
                        // never happens. Gadgets 1 to 3 pay 5 and gain more only within their
                        // m_20270_ distance window to the target.
                        switch (tamable.SpecialGadget) {
                            case 0: //None
                                number = 0;
                                break;
                            case 1: //Grenade
                                number -= 5;
                                // Both bounds are exclusive, so the grenade bonus applies strictly
                                // between 6 and 12.
                                if(tamable.m_20270_(tamable.m_5448_()) < 12 && tamable.m_20270_(tamable.m_5448_()) > 6){
                                    number += 10;
                                }
                                break;
                            case 2:
                                number -= 5;
                                if(tamable.m_20270_(tamable.m_5448_()) > 15){
                                    number += 15;
                                }
                                break;
                            case 3:
                                number -= 5;
                                if(tamable.m_20270_(tamable.m_5448_()) < 17 && tamable.m_20270_(tamable.m_5448_()) > 10){
                                    number += 15;
                                }
                                break;
                            case 4:
                                number += 10;
                                break;
                            case 5:
                                number += 10;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 8: 
                        // Technique 0 scores 0. Techniques 1 and 2 get a bonus when m_20270_ to
                        // the target is above 7.
                        switch (tamable.Technique) {
                            case 0: 
                                number = 0;
                                break;
                            case 1: 
                                if(tamable.m_20270_(tamable.m_5448_()) > 7){
                                    number += 10;
                                }
                                break;
                            case 2: 
                                if(tamable.m_20270_(tamable.m_5448_()) > 7){
                                    number += 10;
                                }
                                break;
                            case 3: 
                                number += 5;
                                break;
                            default:
                                break;
                        }

                        break;
                    case 9: 

                        double hon = this.tamable.calculateHonor();
                        // Demand is only scored against a Player, and only with honor of 250 or
                        // more.
                        if(hon < 250 || !(this.tamable.m_5448_() instanceof Player)){number = 0;}
                        else{
                            // This replaces the random roll, so Demand starts at -35. Example:
                            // demandFirst (+60) with the target below 4 (+20 +15) and honor above
                            // 450 (+15) gives 75.
                            number = -35;
                            // The demandFirst bonus is used up during scoring, even when Demand
                            // does not win.
                            if(this.tamable.demandFirst){number += 60; this.tamable.demandFirst = false;}
                            if(this.tamable.m_5448_().m_21223_() < 9){
                                number += 20;
                            }
                            if(this.tamable.m_5448_().m_21223_() < 4){
                                number += 15;
                                if(hon > 450){ number += 15;}
                            }
                            int men = this.tamable.findMen(this.tamable).size();
                            if(men > 6){number += 10; }
                            if(men > 11){number += 5;}
                        
                        }

                        break;
                    default:
                        break;
                }
                // The comparison is strict and highest starts at 0, so ties go to the lower tactic
                // index, and when no score is above 0 the choice stays at 0 (Regroup).
                if(number > highest){
                    i = tr;
                    highest = number;
                }
            }
            this.tamable.f_21344_.m_26573_();
                // Only a winner among tactics 0 to 3 can be replaced by an artillery request. If
                // the roll fails or requestArtilleryStrike returns false, the chosen tactic runs
                // as usual.
                if(i < 4 && this.tamable.m_217043_().m_188503_(3) == 0
                    && this.tamable.requestArtilleryStrike(this.tamable.m_5448_().m_20182_(), true)){
                    this.tamable.scan = 100;
                    this.tamable.setSquishing(15);
                    this.tamable.setStretching(30);
                    // The request sound plays on a one-in-four roll, and always when the target is
                    // a Player.
                    if(this.tamable.m_217043_().m_188503_(4) == 0 || this.tamable.m_5448_() instanceof Player){
                        this.tamable.m_5496_(ModSounds.MI_REQUEST_BOMBARDMENT.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
                    }
                    this.tamable.Tactic = "RequestArtillery";
                    this.tamable.TacticPos = this.tamable.m_20183_();
                    this.tamable.TacticTimer = 40;
                }
                else{
                this.tamable.m_5496_(ModSounds.MUSIC_NOTE.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));

                switch (i) {
                    case 0: 
                    
                        this.tamable.scan = 200;
                        this.tamable.setSquishing(15);
                        this.tamable.setStretching(30);
                        this.tamable.m_5496_(ModSounds.TACTIC_REGROUP.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                        for(EntityMi mi : team){
                            mi.scan = 200;
                            mi.solo_scan += 80;
                            mi.Tactic = "Regroup";
                            mi.TacticPos = this.tamable.m_20183_();
                            mi.TacticTimer = 80;
                            mi.Stance = 3;
                        }
                        break;
                    case 1: 
                        this.tamable.scan = 280;
                        this.tamable.setSquishing(15);
                        this.tamable.setStretching(30);
                        this.tamable.m_5496_(ModSounds.TACTIC_FORMATION.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                        for(EntityMi mi : team){
                            mi.scan = 280;
                            mi.solo_scan += 80;
                            mi.Tactic = "Shield";
                            mi.TacticPos = this.tamable.m_20183_();
                            mi.TacticTimer = 80;
                            mi.Stance = 2;
                        }
                        break;
                    case 2: 

                        this.tamable.scan = 280;
                        this.tamable.setSquishing(15);
                        this.tamable.setStretching(30);
                        this.tamable.m_5496_(ModSounds.TACTIC_CHARGE.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                        for(EntityMi mi : team){
                            mi.scan = 280;
                            mi.solo_scan += 80;
                            mi.Tactic = "Charge";
                            mi.TacticPos = this.tamable.m_20183_();
                            mi.TacticTimer = 80;
                            mi.Stance = 2;
                        }
                        break;
                    case 3: 
                        this.tamable.scan = 220;
                        this.tamable.m_5496_(ModSounds.TACTIC_SURROUND.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                        for(EntityMi mi : team){
                            mi.scan = 220;
                            mi.Tactic = "Surround";
                            mi.solo_scan += 80;
                            // Each member gets its own random horizontal offset around the target.
                            mi.TacticPos = this.tamable.m_5448_().m_20183_().m_7918_(10-rr.m_188503_(20), 3, 10 - rr.m_188503_(20));
                            // This replaces the raw offset with the result of m_5452_ for
                            // MOTION_BLOCKING_NO_LEAVES, so the earlier y of +3 is not kept.
                            mi.TacticPos = this.tamable.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
                            mi.TacticTimer = 80;
                            mi.Stance = 1;
                        }
                        break;
                    case 4: 


                        break;
                    case 5: 
                        this.tamable.scan = 120;
                        // Beacons go to the first 2 + roll team members. The rest keep their
                        // current tactic.
                        int max = 2 + rr.m_188503_(3);
                        this.tamable.m_5496_(ModSounds.MI_CALL.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                        for(EntityMi mi : team){
                            if(max > 0){
                                mi.Tactic = "Beacon";
                                // Each beacon takes 2 Logistics from the tactician, not from the
                                // member. Scoring only requires Logistics of 1 or more before this
                                // loop.
                                this.tamable.Logistics -= 2;
                                max--;
                                mi.solo_scan += 80;
                                mi.TacticPos = this.tamable.m_20183_().m_7918_(10-rr.m_188503_(20), 3, 10 - rr.m_188503_(20));
                                mi.TacticPos = this.tamable.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
                                mi.TacticTimer = 80;
                            }
                        }
                        break;
                    case 6:

                        // frot is the threshold for the surrender roll: 0.3, 0.7 above 50 honor,
                        // and 1.0 above 500. A failed roll or a failed m_45527_ check ten blocks
                        // up leads to retreat instead.
                        float frot = 0.3f;
                        double hon = this.tamable.calculateHonor();
                        if(hon > 50){
                            frot += 0.4f;
                            if(hon > 500){
                                frot += 0.3f;
                            }
                        }

                        if(this.tamable.f_19796_.m_188501_() < frot && this.tamable.m_9236_().m_45527_(this.tamable.m_20183_().m_6630_(10))){
                            // Surrender and retreat both set scan to 14400, far longer than any
                            // other tactic.
                            this.tamable.scan = 14400;
                            this.tamable.setStretching(20);
                            this.tamable.m_5496_(ModSounds.MI_SURRENDER.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
                            for(EntityMi mi : team){
                                mi.scan = 14400;
                                mi.solo_scan += 200;
                                mi.Tactic = "Surrender";
                                mi.TacticPos = this.tamable.m_20183_();
                                mi.TacticTimer = 300;
                            }
                        }
                        else{
                            this.tamable.scan = 14400;
                            this.tamable.setStretching(20);
                            this.tamable.m_5496_(ModSounds.MI_RETREAT.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
                            BlockPos run;
                            TileEntityCore cor = this.tamable.findColony();
                            if(cor != null){
                                run = cor.m_58899_();
                            }
                            else{
                                // A roll of 0 gives -1 and a roll of 1 gives +1, so the retreat
                                // heads into a random diagonal quadrant.
                                int DirX = -1+(this.tamable.f_19796_.m_188503_(2)*2);
                                int DirZ = -1+(this.tamable.f_19796_.m_188503_(2)*2);
                                // Example: a roll of 20 with DirX -1 moves the retreat point 80
                                // blocks toward negative X.
                                int Xgo = 60+(this.tamable.f_19796_.m_188503_(80));
                                int Zgo = 60+(this.tamable.f_19796_.m_188503_(80));
                                run = this.tamable.m_20183_().m_7918_(Xgo*DirX, 0, Zgo*DirZ);
                                run = this.tamable.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, run);
                            }
                            int maxrun = 2 + this.tamable.f_19796_.m_188503_(3);
                            int counto = 0;
                            // Every member gets the long scan, but only the first maxrun members
                            // are ordered to evacuate.
                            for(EntityMi mi : team){
                                counto++;
                                mi.scan = 14400;
                                if(counto > maxrun){;}
                                else{
                                mi.Tactic = "Evacuate";
                                mi.TacticPos = run;
                                mi.TacticTimer = 3600;
                                mi.solo_scan += 200;
                                }
                            }
                        }
                        break;
                    case 7: 
                        this.tamable.setSquishing(15);
                        this.tamable.setStretching(30);

                        switch (this.tamable.SpecialGadget) {
                            case 0: //None

                                break;
                            case 1: //Grenade
                                this.tamable.scan = 160;
                                this.tamable.m_5496_(ModSounds.MI_GRENADE.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.8F));
                                for(EntityMi mi : team){
                                    mi.scan = 160;
                                    mi.solo_scan += 100;
                                    mi.Tactic = "Grenade";
                                    mi.TacticPos = this.tamable.m_20183_();
                                    mi.TacticTimer = 20+this.tamable.m_217043_().m_188503_(40);
                                }
                                break;
                            case 2: //Ender
                                this.tamable.scan = 160;
                                this.tamable.m_5496_(ModSounds.TACTIC_ENDER.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.8F));
                                for(EntityMi mi : team){
                                    mi.scan = 160;
                                    mi.solo_scan += 100;
                                    mi.Tactic = "Ender";
                                    mi.TacticPos = this.tamable.m_20183_();
                                    mi.TacticTimer = 20+this.tamable.m_217043_().m_188503_(40);
                                }
                                break;
                            case 3: //Strength potion
                                this.tamable.scan = 160;
                                this.tamable.m_5496_(ModSounds.TACTIC_POTION.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.8F));
                                for(EntityMi mi : team){
                                    mi.solo_scan += 100;
                                    mi.scan = 160;
                                    mi.Tactic = "Strength";
                                    mi.TacticPos = this.tamable.m_20183_();
                                    mi.TacticTimer = 20+this.tamable.m_217043_().m_188503_(40);
                                }
                                break;
                            case 4: //Turrets
                                // Clearing SpecialGadget makes turrets a single use. Later scoring
                                // sees gadget 0 and gives it 0.
                                this.tamable.SpecialGadget = 0;
                                this.tamable.scan = 160;
                                this.tamable.m_5496_(ModSounds.TACTIC_TURRET.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.8F));
                                int maxrun = 1;
                                int counto = 0;
                                // Only the first member deploys turrets. The loop variable is
                                // EntityPatrollus, so a cast is needed to reach scan.
                                for(EntityPatrollus mi : team){
                                    counto++;
                                    ((EntityMi) mi).scan = 160;
                                    if(counto > maxrun){;}
                                    else{
                                    mi.Tactic = "DeployTurrets";
                                    mi.TacticPos = this.tamable.m_20183_();
                                    mi.TacticTimer = 20+this.tamable.m_217043_().m_188503_(40);
                                    }
                                }
                                break;
                            default:
                                break;
                        }

                        break;
                    case 8: 

                    switch (this.tamable.Technique) {
                        case 0: //None

                            break;
                        case 1: //Blitzkrieg
                            this.tamable.scan = 200;
                            this.tamable.setSquishing(15);
                            this.tamable.setStretching(30);
                            this.tamable.m_5496_(ModSounds.TACTIC_BLITZKRIEG.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                            for(EntityMi mi : team){
                                mi.scan = 200;
                                mi.Tactic = "Blitzkrieg";
                                mi.solo_scan += 100;
                                // Blitzkrieg points lie close around the target, much closer than
                                // the Surround spread.
                                mi.TacticPos = this.tamable.m_5448_().m_20183_().m_7918_(3-rr.m_188503_(7), 3, 3 - rr.m_188503_(7));
                                mi.TacticPos = this.tamable.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
                                mi.TacticTimer = 410;
                            }
                            break;
                        case 2: //Volley
                            this.tamable.scan = 200;
                            this.tamable.setSquishing(15);
                            this.tamable.setStretching(30);
                            this.tamable.m_5496_(ModSounds.TACTIC_VOLLEY.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                            for(EntityMi mi : team){
                                mi.scan = 200;
                                mi.solo_scan += 100;
                                mi.Tactic = "Volley";
                                mi.TacticPos = this.tamable.m_20183_();
                                mi.TacticTimer = 90;
                            }
                            break;
                        case 3: //Aegis
                            BlockPos aegispi = this.tamable.m_5448_().m_20183_();
                            this.tamable.scan = 340;
                            this.tamable.setSquishing(15);
                            this.tamable.setStretching(30);
                            this.tamable.m_5496_(ModSounds.TACTIC_AEGIS.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                            boolean aegisinx = rr.m_188499_();
                            int aegischi = (rr.m_188499_()) ? -1 : 1;
                            // Integer division centres the line on the target. Example: 5 members
                            // with aegischi 1 give a start of -2, then offsets -2, -1, 0, 1 and 2
                            // along the chosen axis.
                            int aegisstart = (team.size() / 2) * -aegischi;
                            aegispi = (aegisinx) ? aegispi.m_7918_(aegisstart,  0, 0) : aegispi.m_7918_( 0, 0, aegisstart);
                            for(EntityMi mi : team){
                                mi.scan = 340;
                                mi.solo_scan += 100;
                                mi.Tactic = "Aegis";
                                mi.TacticPos = aegispi;
                                mi.TacticTimer = 240;
                                aegispi = (aegisinx) ? aegispi.m_7918_(aegischi,  0, 0) : aegispi.m_7918_( 0, 0, aegischi);
                            }
                            break;

                        default:
                            break;
                    }

                        break;
                    case 9: //Demand
                    this.tamable.scan = 400;
                    this.tamable.setStretching(20);
                    this.tamable.m_5496_(ModSounds.MI_DEMAND.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
                    for(EntityMi mi : team){
                        mi.scan = 400;
                        mi.Tactic = "Demand";
                        mi.solo_scan += 100;
                        mi.TacticPos = this.tamable.m_20183_();
                        mi.TacticTimer = 300;
                        // Blocking lasts as long as the Demand timer.
                        mi.setBlocking(300);
                    }
                        break;
                    default:
                        break;
                }

            
            }
            
        }

        private List<EntityMi> findTeam(){
            // Team members are EntityMi that can join a patrol, are not tame, do not have the
            // "Train" weapon, and share this mission type or have "Scout".
            List<EntityMi> pat = this.tamable.m_9236_().m_6443_(EntityMi.class, this.tamable.m_20191_().m_82400_(20.0D),m ->m.canJoinPatrol() && !m.isTame() && m.Weapon != "Train" && (m.MissionType == this.tamable.MissionType || m.MissionType == "Scout"));
            return pat;
        }

    }

    /**
     * Returns the block entity at the first ticker whose m_142280_ is "mimedex:core", cast to
     * TileEntityCore. Returns null when the list holds none.
     */
    private TileEntityCore findColony(){
        List<TickingBlockEntity> ents = this.m_9236_().f_151512_;
        for(TickingBlockEntity bop : ents){
            if(bop.m_142280_().equals("mimedex:core")){
                return (TileEntityCore) this.m_9236_().m_7702_(bop.m_142689_());
            }
        }
        return null;
    }


    /**
     * Raises scan, scan2 and solo_scan to at least Timer. ScanTactic only starts once scan drops
     * below 1, so it cannot override this order before the order's timer is reached.
     */
    public void giveTactic(String tactic, BlockPos pos, int Timer){
        var mi = this;
        mi.Tactic = tactic;
        mi.TacticPos = pos;
        mi.TacticTimer = Timer;
        if(mi.scan < Timer){mi.scan = Timer;}
        if(mi.scan2 < Timer){mi.scan2 = Timer;}
        if(mi.solo_scan < Timer){mi.solo_scan = Timer;}
    }



}
