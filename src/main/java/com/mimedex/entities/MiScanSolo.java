/*
 * Picks and triggers one combat move for an EntityMi that faces a threat. m_8036_ counts the
 * shared solo_scan field down by 2 per poll and admits the goal once it drops below 1, provided
 * the threat passes the range and m_142582_ checks and no Tactic is pending. m_8056_ then gives
 * each candidate move a random score: nine moves normally, fifteen when the Mi isChosen, plus one
 * for its equipped support item. It keeps the highest and applies it by writing Tactic, TacticPos,
 * TacticTimer and Stance, spawning entities, adding effects or moving entities, then resets
 * solo_scan to reschedule itself. The chosen* time fields gate which champion moves may score
 * again, and the friendlies list gathered in m_8056_ is shared with callOut and callOutChampion to
 * thin sound playback.
 */
package com.mimedex.entities;

import com.mimedex.ModSounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class MiScanSolo extends Goal {

    /**
     * The Mi this goal drives; every query, score and order is computed relative to it and its
     * owner.
     */
    private final EntityMi tamable;
    
    public MiScanSolo(EntityMi tamableIn, double speedIn) {
        this.tamable = tamableIn;
    }
    
    /**
     * Builds a small squad for group orders: the tamable first, then unchosen Mis from findMiGroup
     * until the size limit imx is reached.
     */
    private List<EntityMi> findGroup()
    {
    	List<EntityMi> mis = new ArrayList<EntityMi>();
    	List<EntityMi> mio = findMiGroup();
    	mis.add(tamable);
    	
    	// imx is 2 plus m_188503_(3). If that roll is 1, imx is 3: io starts at 1 for the tamable,
    	// the second accepted Mi brings io to 3, and a group of three is returned.
    	int io = 1;int imx = 2 + tamable.m_9236_().m_213780_().m_188503_(3);
    	// Mis that isChosen are skipped, and so is the tamable itself, because it can pass
    	// findMiGroup's filter too and would otherwise be added twice.
    	for (EntityMi mi : mio)
    	{if (!mi.isChosen() && mi != tamable){io++;
    		mis.add(mi);
    		if (io >= imx) {return mis;}}}
    	
    	return mis;
    }
    
    private List<EntityMi> findMiGroup()
    {
    	// Candidates for group orders: non-leader Mis with the same getOwner(), an empty Tactic
    	// and a Weapon other than "Train", found in the 16.0 area around the tamable.
    	return tamable.m_9236_().m_6443_(EntityMi.class, this.tamable.m_20191_().m_82400_(16.0D), (mi) ->
        {return !mi.isPatrolLeader() && mi.Tactic == "" && mi.getOwner() == tamable.getOwner() && mi.Weapon != "Train";});
    }
    
    private List<EntityMi> findMiFriends()
    {
    	// Same owner and Weapon filter as findMiGroup but without the leader or Tactic tests; the
    	// size of this list feeds the war-cry and backup scores and the callOut thinning.
    	return tamable.m_9236_().m_6443_(EntityMi.class, this.tamable.m_20191_().m_82400_(16.0D), (mi) ->
        {return mi.getOwner() == tamable.getOwner() && mi.Weapon != "Train";});
    }
    
    private List<EntityLoon> findMiLoonies()
    {
    	// Loons of the same owner in the 8.0 area whose m_20197_() list is empty; a non-empty
    	// result is what lets the mount-loon option score high enough to win.
    	return tamable.m_9236_().m_6443_(EntityLoon.class, this.tamable.m_20191_().m_82400_(8.0D), (loon) ->
        {return loon.m_20197_().isEmpty() && loon.getOwner() == tamable.getOwner();});
    }
    
    private List<EntityMi> findFarAllies()
    {
    	// Patrol leaders of the same owner, searched across 256.0, whose m_20270_ to the tamable
    	// exceeds 40 and whose m_5448_() is null; the first of them becomes the rally point of the
    	// backup order.
    	return tamable.m_9236_().m_6443_(EntityMi.class, this.tamable.m_20191_().m_82400_(256.0D), (mi) ->
        {return mi.m_20270_(tamable) > 40 && mi.isPatrolLeader() && mi.m_5448_() == null && mi.getOwner() == tamable.getOwner();});
    }

    /**
     * Returns whether the Goal should begin execution.
     */
    public boolean m_8036_() {
    	// Leaders that are not chosen, and Mis that isObject, never run this goal; they return
    	// before the countdown below, so their solo_scan is left untouched.
    	if ((tamable.isPatrolLeader() && !tamable.isChosen()) || tamable.isObject()) {return false;}
    	// Decrements on every poll that gets past the first test, even when a later check fails,
    	// so solo_scan works as a countdown: from the 100 set in m_8056_ it takes 50 polls to fall
    	// below 1.
    	tamable.solo_scan -= 2;
    	if (!tamable.isTargetThreat()) {return false;}
    	if (!tamable.canAttack) {return false;}
    	// Range limit on distanceToEven to the threat: 14, widened to 22 for a chosen Mi.
    	int disto = 14;
    	if (tamable.isChosen()) {disto = 22;}
    	if (tamable.distanceToEven(tamable.m_5448_()) > disto) {return false;}
    // The last gate also requires an empty or null Tactic, so a Mi still carrying out an order,
    // its own or one given by a neighbour's run, is not rescored.
    if (!this.tamable.m_142582_(this.tamable.m_5448_())){return false;}
    else return tamable.solo_scan < 1 && (tamable.Tactic == null || tamable.Tactic == "");
    }

    /**
     * Returns whether an in-progress Goal should continue executing
     */
    public boolean m_8045_() {
    	// Unlike m_8036_, this repeats no range, m_142582_ or Tactic test and does not decrement
    	// solo_scan.
    	return tamable.solo_scan < 1 && tamable.isTargetThreat() && tamable.canAttack;
    }

    /**
     * Refreshed by findMiFriends at the start of each m_8056_ and read afterwards by callOut and
     * callOutChampion, which is why it lives in a field rather than a local.
     */
    List<EntityMi> friendlies = new ArrayList<EntityMi>();
    
    /**
     * Execute a one shot task or start executing a continuous task
     */
    public void m_8056_() {
    	// ThreadLocalRandom drives the option rolls, while sound pitches, callOut thinning and the
    	// enchant use the entity's own m_217043_() source.
    	Random rr = ThreadLocalRandom.current();
    	// dist is reused by the support-item scores, the anti-build test and the strength of the
    	// leap ability.
    	double dist = this.tamable.m_20270_(this.tamable.m_5448_());
    	Level lev = this.tamable.m_9236_();
		
    	// Set before scoring so that even when no option wins, the goal waits 50 more polls of
    	// m_8036_; a winning option overwrites it below.
    	this.tamable.solo_scan = 100;
    	// Raises scan to 90 only when it is below 100; values of 100 or more are kept.
    	if (this.tamable.scan < 100) {this.tamable.scan = 90;}
    	
    	
    	
    	// i is the winning option index and highest its score; i stays 0, meaning no action,
    	// unless some option strictly beats highest.
    	int i = 0;int highest = 0;int number = 0;
    	
    	friendlies = this.findMiFriends();
    	List<EntityLoon> loonies = new ArrayList<EntityLoon>();
    	List<EntityMi> far_allies = new ArrayList<EntityMi>();
    	
    	// Chosen Mis score options 0 to 14, others only 0 to 8, so the champion options that read
    	// players are reached only after players was filled on the next line.
    	int highn = 9;
    	List<Player> players = null;
    	if (this.tamable.isChosen()) {highn = 15;
    	players = tamable.findPlayers(tamable, 32, 16, false);}
    	for (int tr = 0;tr < highn;tr++) {
    		// Each option starts from a roll of 0 to 39 before its own adjustment.
    		number = rr.nextInt(40);
    	      switch(tr)
    	      {   
    	        	 case 0:
    	        		 // Option 0 is a fixed 30 that every other option must strictly exceed.
    	        		 // Options 2 to 8 subtract 10 from a roll of at most 39, so without their
    	        		 // bonus they top out at 29 and cannot win.
    	        		 number = 30;
    	        		 break;
    	        	 case 1: //group attack
    	        		 // Group attack needs no bonus: a melee Mi wins it with a roll of 31 to 39
    	        		 // if nothing later scores more, while the ranged penalty caps it at 24,
    	        		 // so ranged Mis never pick it.
    	        		 if (this.tamable.isRanged()) {number -= 15;}
    	        		 break;
    	        	 case 2: //flee
    	        		 number -= 10;
    	        		 // Example: a roll of 20 gives 10; with the m_21223_()/m_21233_() ratio
    	        		 // under 0.6 it becomes 35, which beats the baseline 30.
    	        		 if (this.tamable.m_21223_() / this.tamable.m_21233_() < 0.6F) {number += 25;}
    	        		 break;
    	        	 case 3: //brace
    	        		 number -= 10;
    	        		 // Only the two spear weapons get the +15 that lets the brace option pass
    	        		 // 30.
    	        		 if (this.tamable.Weapon == "Spear" || this.tamable.Weapon == "SpearMiridium") {number += 15;}
    	        		 break;
    	        	 case 4: //war cry
    	        		 number -= 10;
    	        		 if (this.tamable.isChosen()) {number -= 10;}
    	        		 // A chosen Mi loses 20 in total, so with fewer than 2 friendlies it
    	        		 // scores at most 54 instead of 64.
    	        		 if (friendlies.size() < 2) {number += 35;}
    	        		 break;
    	        	 case 5: //call for backup
    	        		 number -= 10;
    	        		 if (friendlies.size() < 4 || this.tamable.m_21223_() / this.tamable.m_21233_() < 0.6F) {
    	        			 // far_allies is filled only on this path. A non-chosen Mi needs a
    	        			 // non-empty result for the +30, and without it the score tops out at
    	        			 // 29, so the backup order below runs only after this list came back
    	        			 // non-empty.
    	        			 far_allies = this.findFarAllies();
    	        		 if (!far_allies.isEmpty()) {if (!this.tamable.isChosen()) {number += 30;}}}
    	        		 break;
    	        	 case 6: //anti build brace
    	        		 number -= 10;
    	        		 // All four are needed for the +15: isBuilder, a MissionType other than
    	        		 // Scout, dist over 10, and a Bow or Gem weapon.
    	        		 if (this.tamable.isBuilder() && this.tamable.MissionType != "Scout" && dist > 10) {
    	        			 if (this.tamable.Weapon == "Bow" || this.tamable.Weapon == "Gem") {number += 15;}}
    	        		 break;
    	        	 case 7: //mount loon
    	        		 number -= 10;
    	        		 // The loon search runs only when m_20159_() is false and the weapon is
    	        		 // one of those listed; any loon found adds 40, giving 30 to 69.
    	        		 if (!this.tamable.m_20159_() && (this.tamable.Weapon == "" || this.tamable.Weapon == "Bow" || this.tamable.Weapon == "Spear" || this.tamable.Weapon == "SpearMiridium" || this.tamable.Weapon == "Sword")) {loonies = this.findMiLoonies();
    	        		 if (!loonies.isEmpty()) {number += 40;}}
    	        		 break;
    	        	 case 8: //anti air brace
    	        		 number -= 10;
    	        		 if (!this.tamable.isRanged()) {
    	        			 // Only Mis that are not isRanged get the +40, and only when
    	        			 // isTargetFlying holds for the threat.
    	        			 if (this.tamable.isTargetFlying(this.tamable.m_5448_())) {number += 40;}}
    	        		 break;
    	        	 case 9:
    	        		 // players is non-null here because options 9 and above exist only for
    	        		 // chosen Mis, for which findPlayers was called.
    	        		 if (!players.isEmpty()) {
    	        			 // With chosenAnnounced already behind m_46467_(), the +120 then −40
    	        			 // yields 80 to 119, a range few other options reach. Otherwise
    	        			 // chosenAnnounced is reset to 2400 past m_46467_() and the score
    	        			 // falls to −40 to −1.
    	        			 if (this.tamable.chosenAnnounced < this.tamable.m_9236_().m_46467_()) {number += 120;} else { this.tamable.chosenAnnounced = this.tamable.m_9236_().m_46467_() + 2400L;}
    	        		 }
    	        		 number -= 40;
    	        		 break;
    	        	 case 10: //Scan for targets
    	        		 // Scores 20 to 59 only for an untamed chosen Mi with players near whose
    	        		 // current threat is not a Player; otherwise 0, which cannot beat 30.
    	        		 if (this.tamable.isTame() || players.isEmpty()) {number = 0;} else {
    	        			 if (this.tamable.m_5448_() instanceof Player) {number = 0;} else {number += 20;}
    	        		 }
    	        		 break;
    	        	 case 11: //Battle fury
    	        		 // Needs the m_21223_()/m_21233_() ratio under 0.4 and chosenCooldown
    	        		 // elapsed; then scores 40 to 79.
    	        		 if (this.tamable.m_21223_() / this.tamable.m_21233_() < 0.4F && this.tamable.chosenCooldown < this.tamable.m_9236_().m_46467_()) {number += 40;} else {number = 0;}
    	        		 break;
    	        	 case 12: //Battle call
    	        		 // Battle call needs chosenCooldown elapsed and either no players near or
    	        		 // an announcement still active; it then scores 30 to 69.
    	        		 if (this.tamable.chosenCooldown < this.tamable.m_9236_().m_46467_() && (players.isEmpty() || this.tamable.chosenAnnounced > this.tamable.m_9236_().m_46467_())) {number += 30;} else {number = 0;}
    	        		 break;
    	        	 case 13: //battle summon
    	        		 if (this.tamable.isTame()) {number = 0;} else {
    	        			 // The summon scores only while an announcement is active, so option 9
    	        			 // normally has to win on an earlier run first; it then gives 15 to
    	        			 // 54.
    	        			 if (this.tamable.chosenSummon < this.tamable.m_9236_().m_46467_() && this.tamable.chosenAnnounced > this.tamable.m_9236_().m_46467_()) {number += 15;} else {number = 0;}
    	        		 }
    	        		 break;
    	        	 case 14: //taunt
    	        		 // All five conditions must hold: ratio above 0.65, chosenCooldown
    	        		 // elapsed, a Player threat, an untamed Mi, and the threat's m_21223_()
    	        		 // under 14. Under 8 adds another 10, for 50 to 89.
    	        		 if (this.tamable.m_21223_() / this.tamable.m_21233_() > 0.65F && this.tamable.chosenCooldown < this.tamable.m_9236_().m_46467_() && this.tamable.m_5448_() instanceof Player && !this.tamable.isTame() && this.tamable.m_5448_().m_21223_() < 14) {
    	        			 number += 40;
    	        			 if (this.tamable.m_5448_().m_21223_() < 8) {number += 10;}
    	        		 } else {number = 0;}
    	        		 break;
    	        }
    	      // Ties keep the earlier option because the comparison is strict.
    	      if (number > highest) {i = tr;highest = number;}
    	}
      
    	// The support item gets a fresh roll and competes with the best option so far as index 15.
    	number = rr.nextInt(40);
    	//SUPPORT ITEM
  	      switch(this.tamable.EquippedSupportItem)
  	      {   
  	        	 case ENDER_PEARL:
  	        		 number += 20;
  	        		 break;
  	        	 case GOLDEN_APPLE:
  	        		 // The apple only gets its bonus below half of getRelativeHealth, and the heal
  	        		 // potion only below 0.7 with the threat more than 5 away.
  	        		 if (this.tamable.getRelativeHealth() < 0.5F) {number += 30;} 
  	        		 break;
  	        	 case HEAL_POTION:
  	        		 if (tamable.getRelativeHealth() < 0.7F && dist > 5) {number += 30;} 
  	        		 break;
  	        	 case POISON_POTION:
  	        		 if (dist < 8) {number += 20;} 
  	        		 break;
  	        	 case HARM_POTION:
  	        		 if (dist < 8) {number += 20;} 
  	        		 break;
  	        	 case INVISIBILITY_POTION:
  	        		 if (dist > 5) {number += 25;} 
  	        		 break;
  	        	 case FIRERES_POTION:
  	        		 if (dist > 5) {number += 20;} 
  	        		 break;
  	        	 case COBWEB:
  	        		 if (dist < 5) {number += 20;} 
  	        		 break;
  	        	 case BOMBIMI:
  	        		 if (dist > 6 && dist < 20) {number += 20;} 
  	        		 break;
  	        	 case TOTEM_OF_UNDYING:
  	        		 // The totem always gets +40, so it scores 40 to 79 whatever the situation.
  	        		 number += 40; 
  	        		 break;
  	        	 // NONE and any unlisted item score 0, which never wins because highest is already
  	        	 // at least 30.
  	        	 default: number = 0;
  	        		break;
  	      }
  	      if (number > highest) {i = 15;highest = number;}
      
  	      
    	
    	
    	// Any action other than 0 calls m_26573_ on m_21573_() and m_24901_ on m_21569_(), then
    	// sets a longer wait: 100 to 299 normally (50 to 150 polls) or 80 to 159 for a chosen Mi
    	// (40 to 80 polls).
    	if (i > 0) {
    		this.tamable.m_21573_().m_26573_();
    		this.tamable.m_21569_().m_24901_();
    		this.tamable.solo_scan = 100 + rr.nextInt(200);
    		if (this.tamable.isChosen()) {this.tamable.solo_scan = 80 + rr.nextInt(80);}}
    	// Orders are written onto each member of team; cases that act alone put only the tamable
    	// in it.
    	List<EntityMi> team = new ArrayList<EntityMi>();
    	
    	switch (i)
    	{
    	   	case 1://Group tactic
    	   		// Up to four Mis, the tamable first, converge on the threat's m_20183_() position
    	   		// with Stance 1 and TacticTimer 40.
    	   		team = this.findGroup();
    	   		this.callOut(ModSounds.MI_ADVANCE.get());
    	   		for (EntityMi mi : team)
    	   		{mi.solo_scan += 60;
    	   		mi.Tactic = "Surround";
    	   		mi.TacticPos = this.tamable.m_5448_().m_20183_();
    	   		mi.TacticTimer = 40;
    	   		mi.Stance = 1;
    	   		}
        		break;
    	   	case 2://Comet tactic
    		    team.add(this.tamable);
    		    this.callOut(ModSounds.MI_FALL.get());
    		    // Takes the x/z offset from the tamable to the threat, passes it through
    		    // m_82541_() and multiplies by −15, which flips it so the point lies on the side
    		    // of the tamable away from the threat.
    		    Vec3 vo = new Vec3(this.tamable.m_5448_().m_20183_().m_123341_() - this.tamable.m_20183_().m_123341_(), 0, this.tamable.m_5448_().m_20183_().m_123343_() - this.tamable.m_20183_().m_123343_()).m_82541_().m_82542_(-15,-15,-15);
		        Vec3i go = new Vec3i(this.tamable.m_20183_().m_123341_() + (int)vo.f_82479_,this.tamable.m_20183_().m_123342_(),this.tamable.m_20183_().m_123343_() + (int)vo.f_82481_);
		        // The column is snapped to the MOTION_BLOCKING_NO_LEAVES heightmap, so the retreat
		        // point sits on the surface rather than at the tamable's own y.
		        BlockPos gos =  this.tamable.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(go));
        		for (EntityMi mi : team)
    	   		{mi.solo_scan += 60;
    	   		mi.Tactic = "Surround";
    	   		mi.TacticPos = gos;
    	   		mi.TacticTimer = 80;
    	   		mi.Stance = 3;
    	   		}
        		break;
    	   	case 3://Ult tactic
    	   		team.add(this.tamable);
    	   		this.callOut(ModSounds.MI_CHARGE.get());
    	   		for (EntityMi mi : team)
    	   		{mi.solo_scan += 60;
    	   			// Effects in these orders are created with both boolean flags false; the
    	   			// duration of 80 matches the setBlocking call below it.
    	   			mi.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 80, 2, false, false));
    	   			
    	   			mi.setBlocking(80);
    	   		mi.Tactic = "Surround";
    	   		mi.TacticPos = this.tamable.m_5448_().m_20183_();
    	   		mi.TacticTimer = 40;
    	   		mi.Stance = 1;
    	   		}
        		break;
    	   	case 4://Leader Tactic
    	   		team.add(this.tamable);
    	   		// The order sound is picked by isTame and played at volume 3.0 directly, so unlike
    	   		// callOut it is never thinned.
    	   		if (this.tamable.isTame()) {this.tamable.m_5496_(ModSounds.MI_ADVANCE.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));}
    	   		else {this.tamable.m_5496_(ModSounds.MI_ALONE.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));}
    	   		for (EntityMi mi : team)
    	   		{mi.solo_scan += 160;
    	   			mi.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 60, 2, false, false));
    	   			
    	   		mi.Tactic = "Surround";
    	   		mi.TacticPos = this.tamable.m_5448_().m_20183_();
    	   		mi.TacticTimer = 60;
    	   		mi.Stance = 1;
    	   		}
        		break;
    	   	case 5://Backup tactic
    	   		team.add(this.tamable);
    	   		this.tamable.m_5496_(ModSounds.MI_FALL.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
    	   		for (EntityMi mi : team)
    	   		{mi.solo_scan += 800;
    	   		mi.Tactic = "Surround";
    	   		// get(0) is only reached after far_allies came back non-empty, since option 5
    	   		// cannot pass the baseline 30 without that bonus.
    	   		mi.TacticPos = far_allies.get(0).m_20183_();
    	   		mi.TacticTimer = 800;
    	   		mi.Stance = 1;
    	   		}
        		break;
    	   	case 6://Anti build brace
    	   		team.add(this.tamable);
    	   		this.callOut(ModSounds.MI_CONSTRUCTING.get());
    	   		for (EntityMi mi : team)
    	   		{mi.solo_scan += 60;
    	   		mi.Tactic = "Advance";
    	   		// The Advance point is m_6630_(2) applied to the threat's position; each member
    	   		// also gets BuildCooldown 20 and an m_20334_ call with 0.7 in y.
    	   		mi.TacticPos = this.tamable.m_5448_().m_20183_().m_6630_(2);
    	   		mi.TacticTimer = 40;
    	   		mi.BuildCooldown = 20;
    	   		mi.m_20334_(0.0, 0.7, 0.0);
    	   		mi.Stance = 2;
    	   		
    	   		}
        		break;
    	   	case 7://Loon Mount
    	   		team.add(this.tamable);
    	   		for (EntityMi mi : team)
    	   		{mi.solo_scan += 100;
    	   		// MountLoon is ordered only after findMiLoonies found a loon, because the mount
    	   		// option cannot win without that bonus.
    	   		mi.Tactic = "MountLoon";
    	   		mi.TacticPos = this.tamable.m_5448_().m_20183_();
    	   		mi.TacticTimer = 100;
    	   		mi.Stance = 1;
    	   		}
        		break;
    	   	case 8://anti air
    	   		// Uses the same construction as the comet point but with −20 on x and z; the −15
    	   		// on y has no effect because the offset's y is 0.
    	   		team = this.findGroup();
    	   		this.callOut(ModSounds.MI_BRACE.get());
    		    Vec3 vo4 = new Vec3(this.tamable.m_5448_().m_20183_().m_123341_() - this.tamable.m_20183_().m_123341_(), 0, this.tamable.m_5448_().m_20183_().m_123343_() - this.tamable.m_20183_().m_123343_()).m_82541_().m_82542_(-20,-15,-20);
		        Vec3i go4 = new Vec3i(this.tamable.m_20183_().m_123341_() + (int)vo4.f_82479_,this.tamable.m_20183_().m_123342_(),this.tamable.m_20183_().m_123343_() + (int)vo4.f_82481_);
		        BlockPos gos4 =  this.tamable.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(go4));
    	   		for (EntityMi mi : team)
    	   		{mi.solo_scan += 40;
    	   		// Both effects, setBlocking and TacticTimer use the same length of 120, so the
    	   		// squad holds its position for the whole brace.
    	   		mi.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 120, 3, false, false));
    	   		mi.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 2, false, false));
	   			mi.setBlocking(120);
    	   		mi.Tactic = "Surround";
    	   		mi.TacticPos = gos4;
    	   		mi.TacticTimer = 120;
    	   		mi.Stance = 3;
    	   		}
        		break;
    	   	case 9://champion announce
    	   		callOutChampion(ModSounds.CHOSEN_ANNOUNCE.get());
    	   		// Putting chosenAnnounced 6000 ahead switches off option 9's +120 and lets options
    	   		// 12 and 13, which need an active announcement, score.
    	   		this.tamable.chosenAnnounced = this.tamable.m_9236_().m_46467_() + 6000L;
		        this.tamable.m_21569_().m_24901_();
		        this.tamable.setSquishing(15);
		        this.tamable.setStretching(30);
		        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 60, 0));
		        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 3));
		        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 80, 1));
		        // f_19621_ is given a duration of 99999, far longer than any other effect here.
		        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 99999, 3));
    	   		break;
    	   	case 10://champion target
    	   		callOutChampion(ModSounds.CHOSEN_TARGET.get());
    	   		// players is non-empty here because option 10 scores 0 when it is empty and cannot
    	   		// win.
    	   		Player trt10 = players.get(rr.nextInt(players.size()));
    	   		// A random nearby player is passed to m_6710_, replacing the current threat.
    	   		this.tamable.m_6710_(trt10);
		        this.tamable.m_21569_().m_24901_();
		        this.tamable.setSquishing(15);
		        this.tamable.setStretching(30);
		        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 60, 0));
		        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 80, 3));
		        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 80, 1));
    	   		break;
    	   	case 11://Wind
    	   		callOut(ModSounds.CHOSEN_WIND.get());
    	   		this.tamable.setSquishing(15);
		        this.tamable.setStretching(30);
		        // Wind sets chosenCooldown 250 past m_46467_(), blocking fury, battle call and
		        // taunt until then.
		        this.tamable.chosenCooldown = this.tamable.m_9236_().m_46467_() + 250L;
		        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 40, 0));
		        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0));
		        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 200, 1));
		        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 3));
    	   		break;
    	   	case 12://Chosen abilities
    	   		int abil = 0;
    	   		// cool stays 200 for ability numbers with no case below; each listed ability sets
    	   		// its own value.
    	   		long cool = 200L;
    	   		this.tamable.Stance = 1;
    	   		// Each run picks one of the two stored abilities at even odds.
    	   		if (rr.nextInt(2) == 0) {abil = this.tamable.chosenAbility;}else {abil = this.tamable.chosenAbility2;}
    	   		switch(abil)
      	        {   
      	        	 case 2: //Warp
      	        		BlockPos tp;
      	        		cool = 100L;
      			        // Start point: offsets of −6 to 5 on x and z, 3 above the threat's
      			        // position.
      			        tp = new BlockPos(this.tamable.m_5448_().m_20183_().m_123341_() + rr.nextInt(12) - 6, this.tamable.m_5448_().m_20183_().m_123342_() + 3, this.tamable.m_5448_().m_20183_().m_123343_() + rr.nextInt(12) - 6);
      			        // Steps down while above m_141937_() and the block under satisfies
      			        // m_60795_(), then steps up while isBlockSolid, so the spot settles on the
      			        // first block found below the start.
      			        while (tp.m_123342_() > lev.m_141937_() && lev.m_8055_(tp.m_7495_()).m_60795_()) {tp = tp.m_7495_();}
      			        while (this.tamable.isBlockSolid(tp)) {tp = tp.m_7494_();}
      			        // When m_20159_() holds, the m_20202_() entity is moved instead of the
      			        // tamable.
      			        if (this.tamable.m_20159_()) {this.tamable.m_20202_().m_6021_((double)tp.m_123341_(), (double)tp.m_123342_(), (double)tp.m_123343_());
      			        } else {this.tamable.m_6021_((double)tp.m_123341_(), (double)tp.m_123342_(), (double)tp.m_123343_());}
      			        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 3));
      			        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 60, 3));
      			        this.tamable.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.10F + 0.95F));
    			        this.callOut(ModSounds.CHOSEN_ABILITY_STRIKE.get());
      			        break;
      	        	 case 3: //iron
      	        		this.tamable.Stance = 2;
      	        		cool = 180L;
    	      			this.callOut(ModSounds.CHOSEN_ABILITY_IRON.get());
    	      			this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 140, 0));
    		        	this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 140, 0, false, false));
    		        	this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 140, 4, false, false));
      			        break;
      	        	 case 4: //leap
      	        		// Leap sets an AbilityStrike order at the threat's position and launches
      	        		// the Mi toward it through m_20334_.
      	        		cool = 120L;this.tamable.Tactic = "AbilityStrike";
      	        		this.tamable.TacticPos = this.tamable.m_5448_().m_20183_();
      	        		this.tamable.TacticTimer = 60;
    	   	   	        Vec3 vector3d = this.tamable.m_20184_();
    	   	   	        Vec3 vector3d1 = new Vec3((this.tamable.m_5448_().m_20185_() - this.tamable.m_20185_()), 0.0D, (this.tamable.m_5448_().m_20189_() - this.tamable.m_20189_()));
    	   	   	        vector3d1 = vector3d1.m_82541_().m_82490_(0.6D).m_82549_(vector3d.m_82490_(0.3D));
    	   	   	// Example: a threat 5 higher gives up = 1.5 and a y speed of 0.9; a threat at the
    	   	   	// same height gives 0.5, raised to the floor of 1, so y is 0.6.
    	   	   	double up = (this.tamable.m_5448_().m_20186_() - this.tamable.m_20186_()) * 0.2D + 0.5D;
    	   	   	
    	   	   	
    	   	   	
    	   	     if (up < 1) {up = 1;}
    	   	   // The horizontal part scales with dist: at dist 9 it is tripled, so farther threats
    	   	   // get a longer jump.
    	   	   vector3d1 = vector3d1.m_82542_(dist / 3, dist / 3, dist / 3);
    	  	     this.tamable.m_20334_(vector3d1.f_82479_, 0.6D * up, vector3d1.f_82481_);
    			      this.callOut(ModSounds.CHOSEN_ABILITY_STRIKE.get());
      			        break;
      	        	 case 5: //power
      	        	 	// Throws 1 to 3 grenades; cool is 70 per grenade, so 70, 140 or 210.
      	        	 	int grens = 1 + rr.nextInt(3);
      	        		cool = grens * 70L;
      	        	    this.callOut(ModSounds.CHOSEN_ABILITY_POWER.get());	
                        for (int g = 0; g < grens; ++g)
            	        {
            	        	EntityBombimi en = ModEntities.BOMBIMI.get().m_20615_(lev);
            	        	Vec3 posm = this.tamable.m_20182_();
            	        	Vec3 post = this.tamable.m_5448_().m_20182_();
            	        	// A tame Mi passes its owner UUID to each grenade; a null UUID leaves
            	        	// the grenade untamed.
            	        	if (this.tamable.isTame() && this.tamable.getOwnerUUID() != null) {
	            	        	en.tame(this.tamable.getOwnerUUID());
	            	        }
            	        	en.m_20219_(posm.m_82520_(0.0, 1.0D, 0.0));
            	        	en.setGrenade();
            	        	// Each axis of the offset to the threat is scaled by its own factor
            	        	// from 0.1 to under 0.2, then 0.2 is added to y; e.g. an x offset of
            	        	// 10 becomes 1 to 2.
            	        	Vec3 move = new Vec3(post.f_82479_ - posm.f_82479_, post.f_82480_ - posm.f_82480_, post.f_82481_ - posm.f_82481_).m_82542_(0.1F + rr.nextFloat(0.1F), 0.1F + rr.nextFloat(0.1F), 0.1F + rr.nextFloat(0.1F)).m_82520_(0.0, 0.2F, 0.0);
            				en.m_20256_(move);
            				lev.m_7967_(en);
            	        }
    			        break;
      	        	 case 6: //intimidate
    	        		 cool = 120L;
    	        		 this.callOut(ModSounds.CHOSEN_ABILITY_POWER.get());
    	        		 // m_7618_ is called on the threat with the EYES anchor and the tamable's
    	        		 // m_20182_() position; the threat also gets two effects and the tamable
    	        		 // an AbilityForce order.
    	        		 this.tamable.m_5448_().m_7618_(EntityAnchorArgument.Anchor.EYES, this.tamable.m_20182_());
    	        		 this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 40, 0));
    	        		 this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 3));					
    	        		 this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 80, 3));					
    	        		 this.tamable.m_5448_().m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 5));
    	        		 this.tamable.m_5448_().m_7292_(new MobEffectInstance(MobEffects.f_19620_, 45, 2));
    	        		 this.tamable.Tactic = "AbilityForce";
    	        		 this.tamable.TacticPos = this.tamable.m_5448_().m_20183_();
    	        		 this.tamable.TacticTimer = 40;
    	        		 break;
      	        	 case 7: //enchant
    	        		cool = 150L;
    	        		this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 3, false, false));
    	        		if (!this.tamable.isRanged()) {
    	        			// The replacement comes first so that the m_21205_() read on the next
    	        			// line happens after it.
    	        			this.tamable.setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42388_));
    	        		}
    	        		// The enchant level is 24 plus 2 times a roll of 0 to 4, so 24, 26, 28, 30
    	        		// or 32.
    	        		this.tamable.setCosmeticSlot(EquipmentSlot.MAINHAND, EnchantmentHelper.m_220292_(this.tamable.m_217043_(), this.tamable.m_21205_(), (int)(24.0F + (float)rr.nextInt(5) * 2.0F), false));
  				   	    this.callOut(ModSounds.CHOSEN_ABILITY_POWER.get());		
    			        break;
      	        	 case 8: //weird pound
    	        		 cool = 120L;
    	        		 this.tamable.Tactic = "AbilityPound";
    	        		 // Pound is anchored at the tamable's own position, not the threat's, with
    	        		 // TacticTimer 50.
    	        		 this.tamable.TacticPos = this.tamable.m_20183_();
    	        		 this.tamable.TacticTimer = 50;
    	        		 this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 3, false, false));					
    	        		 this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 50, 2, false, false));
    	        		 this.tamable.m_21569_().m_24901_();
       	      			 this.callOut(ModSounds.CHOSEN_ABILITY_STRIKE.get());
    			        break;
      	        	 case 9: //debuff
      	        		cool = 150L;
      	        		this.callOut(ModSounds.CHOSEN_ABILITY_POWER.get());
      	        		this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 40, 0));					
      	        		this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 3));					
      	        		this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 80, 3));					
      	        		this.tamable.m_5448_().m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 5));
      	        		// Imprison slows the threat with f_19597_ at level 5 and sets an
      	        		// AbilityImprison order at its position.
      	        		this.tamable.Tactic = "AbilityImprison";
    	        		this.tamable.TacticPos = this.tamable.m_5448_().m_20183_();
    	        		this.tamable.TacticTimer = 40;
    			        break;
      	        	 case 10: //warp enemy
    	        		 cool = 180L;
    	        		 int disto = 20;
    	        		 // Players are thrown farther: offsets of −50 to 49 instead of −20 to 19,
    	        		 // starting 15 above the threat.
    	        		 if (this.tamable.m_5448_() instanceof Player) {disto = 50;}
     			         BlockPos tp2;
     			        
     			        tp2 = new BlockPos(this.tamable.m_5448_().m_20183_().m_123341_() + rr.nextInt(disto*2) - disto, this.tamable.m_5448_().m_20183_().m_123342_() + 15, this.tamable.m_5448_().m_20183_().m_123343_() + rr.nextInt(disto*2) - disto);
     			       // The same settling as the warp: down through m_60795_() blocks, then up
     			       // out of isBlockSolid ones.
     			       while (tp2.m_123342_() > lev.m_141937_() && lev.m_8055_(tp2.m_7495_()).m_60795_()) {tp2 = tp2.m_7495_();}
     			       while (this.tamable.isBlockSolid(tp2)) {tp2 = tp2.m_7494_();}
     			       if (this.tamable.m_5448_().m_20159_()) {this.tamable.m_5448_().m_20202_().m_6021_((double)tp2.m_123341_(), (double)tp2.m_123342_(), (double)tp2.m_123343_());
     			       } else {this.tamable.m_5448_().m_6021_((double)tp2.m_123341_(), (double)tp2.m_123342_(), (double)tp2.m_123343_());}
     			       this.tamable.m_5448_().m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 3));	
     			       // After the vehicle branch, the threat itself is also moved to the same
     			       // spot.
     			       this.tamable.m_5448_().m_6021_((double)tp2.m_123341_(), (double)tp2.m_123342_(), (double)tp2.m_123343_());
     			       this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 3));
     			       this.tamable.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.10F + 0.95F));
     			       this.callOut(ModSounds.CHOSEN_ABILITY_POWER.get());
    			        break;
      	        	 case 11: //iron
      	        		 this.tamable.Stance = 2;
      	        		cool = 120L;
      	        		 this.callOut(ModSounds.CHOSEN_ABILITY_IRON.get());
      	        		 this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 140, 0));
      	        		 this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 140, 6, false, false));
      	        		 this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 140, 4, false, false));
      	      		     this.tamable.m_21569_().m_24901_();
    			        break;
      	        	 case 12: //gas
      	        		 cool = 160L;
      	        		 this.callOut(ModSounds.CHOSEN_ABILITY_POWER.get());
      	        		 // The cloud spawns at the tamable's position with the tamable as owner
      	        		 // and carries one f_19602_ effect of duration 1.
      	        		 AreaEffectCloud areaeffectcloud = new AreaEffectCloud(this.tamable.m_9236_(), this.tamable.m_20185_(), this.tamable.m_20186_(), this.tamable.m_20189_());
      	        		 Entity entity = this.tamable;
      	        		 if (entity instanceof LivingEntity) {areaeffectcloud.m_19718_((LivingEntity)entity);}
      	        		 areaeffectcloud.m_19724_(ParticleTypes.f_123744_);
      	        		 areaeffectcloud.m_19712_(6F);
      	        		 areaeffectcloud.m_19734_(200);
      	        		 // The argument is derived from the values set on the two lines above, so
      	        		 // those calls must stay before it.
      	        		 areaeffectcloud.m_19738_((7F - areaeffectcloud.m_19743_()) / (float)areaeffectcloud.m_19748_());
      	        		 areaeffectcloud.m_19716_(new MobEffectInstance(MobEffects.f_19602_, 1, 0));
      	        		 lev.m_7967_(areaeffectcloud);
    			        break;
      	        }
    	   		// chosenCooldown is set once after the inner switch, from whichever cool the
    	   		// ability chose.
    	   		this.tamable.chosenCooldown = this.tamable.m_9236_().m_46467_() + cool;
        		break;
    	   	case 13://chosen summon
    	   		int rr13 = rr.nextInt(6);
    	   		long cool2 = 400;
    	   		boolean outside = lev.m_45527_(this.tamable.m_20183_());
    	   		// Indoors (m_45527_ false) the Billoo roll becomes a rally, so summons split 1 in
    	   		// 6 Tonk and 5 in 6 rally; outdoors they are 1 in 6 Tonk, 1 in 6 Billoo and 4 in 6
    	   		// rally.
    	   		if (!outside && rr13 == 1) {rr13 = 3;}
    	      	      switch(rr13)
    	    	      {   
    	    	        	case 0: //Tonk call
    	    	        		callOutChampion(ModSounds.CHOSEN_ABILITY_TONK.get());
    	    	        		cool2 = 12000;
    	    	        		BlockPos s0 = new BlockPos(this.tamable.m_20183_().m_123341_(), this.tamable.m_20183_().m_123342_() + 1, this.tamable.m_20183_().m_123343_());
	    	        			// The Tonk spawns one block above the tamable; CargoMis is lowered
	    	        			// by 2 and the Tonk is passed to m_20329_.
	    	        			EntityMi mi0 = this.tamable.spawnMiTargetNoChampion(ModEntities.TONK.get(), null, "", this.tamable.m_9236_(), s0, false);
	    	        			((EntityTonk)mi0).CargoMis -= 2;
	    	        			this.tamable.m_20329_(mi0);
	    	    	        	break;
	    	    	        case 1: //Billoo call
		    	        			callOutChampion(ModSounds.CHOSEN_ABILITY_BILLOO.get());
		    	        		// The Billoo spawns 10 blocks above the tamable and is then passed
		    	        		// to m_20329_.
		    	        		BlockPos s1 = new BlockPos(this.tamable.m_20183_().m_123341_(), this.tamable.m_20183_().m_123342_() + 10, this.tamable.m_20183_().m_123343_());
	    	        			EntityMi mi1 = this.tamable.spawnMiTargetNoChampion(ModEntities.BILLOO.get(), null, "", this.tamable.m_9236_(), s1, false);
	    	        			this.tamable.m_20329_(mi1);
	    	        			cool2 = 12000;
	    	    	        	break;
	    	    	        default: //rally 1
		    	        			callOutChampion(ModSounds.CHOSEN_ABILITY_RALLY.get());
		    	        		// Rally weapon: the tamable's own Weapon when non-empty and not
		    	        		// isObject, otherwise Spear or Bow at even odds.
		    	        		String Weapon = "Spear";if (this.tamable.Weapon != "" && !this.tamable.isObject()) {Weapon = this.tamable.Weapon;} else if (rr.nextInt(2) == 0) {Weapon = "Bow";}
		    	        		int amn = 2;
		    	        		EntityType<?> typ = ModEntities.MI.get();
		    	        		// COMMANDO and GOOB summoners rally their own type with an empty
		    	        		// Weapon; all others rally MI.
		    	        		if (this.tamable.m_6095_() == ModEntities.COMMANDO.get()) {typ = ModEntities.COMMANDO.get();Weapon = "";amn = 2;}
		    	        		else if (this.tamable.m_6095_() == ModEntities.GOOB.get()) {typ = ModEntities.GOOB.get();Weapon = "";amn = 2;}
		    	        		for (int k = 0; k < amn; ++k)
		    	        		{
		    	        		cool2 = 3600;
		    	        		if (outside) {
		    	        		// Outside, each of the two gets a column offset of −10 to 9 on x
		    	        		// and z, spawns 20 above its heightmap top and is ordered to
		    	        		// Descend to it with TacticTimer 100; inside, both spawn one block
		    	        		// above the tamable.
		    	        		BlockPos descendo = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(this.tamable.m_20183_().m_123341_() + rr.nextInt(20) - 10, this.tamable.m_20183_().m_123342_(), this.tamable.m_20183_().m_123343_() + rr.nextInt(20) - 10));
		    	        		EntityMi mi = this.tamable.spawnMiTargetNoChampion(typ, null, Weapon, this.tamable.m_9236_(), descendo.m_6630_(20), false);
		    	        		mi.Tactic = "Descend";mi.TacticTimer = 100;mi.TacticPos = descendo;} else {BlockPos descendo = new BlockPos(this.tamable.m_20183_().m_123341_(), this.tamable.m_20183_().m_123342_() + 1, this.tamable.m_20183_().m_123343_());this.tamable.spawnMiTargetNoChampion(typ, null, Weapon, this.tamable.m_9236_(), descendo, false);}
		    	        		}
		    	        		break;
    	    	      }
    	   		// Summons set a short shared chosenCooldown of 160 and a separate chosenSummon
    	   		// delay of 12000 for Tonk or Billoo, 3600 for a rally.
    	   		this.tamable.chosenCooldown = this.tamable.m_9236_().m_46467_() + 160L;
    	   		this.tamable.chosenSummon = this.tamable.m_9236_().m_46467_() + cool2;
        		break;
    	   	case 14://taunt
    	   		this.callOut(ModSounds.CHOSEN_TAUNT.get());
		        this.tamable.setSquishing(15);
		        this.tamable.setStretching(30);
		        this.tamable.chosenCooldown = this.tamable.m_9236_().m_46467_() + 200L;
		        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 40, 0));
        		break;
    	   	case 15: //Use support item
    	   		// A support item use sets solo_scan to 20, overriding the longer wait set earlier,
    	   		// so the Mi rescores after 10 polls.
    	   		this.tamable.solo_scan = 20;
    	   		Vec3 posm;Vec3 post;BlockPos tarpos;
    	   		float ResetChance = 0;
    	   		posm = this.tamable.m_20182_();
    	   		post = this.tamable.m_5448_().m_20182_();
    	   		tarpos = this.tamable.m_5448_().m_20183_();
    	        Vec3 move = Vec3.f_82478_;

    	      switch(this.tamable.EquippedSupportItem)
    	      {   
    	        	 case ENDER_PEARL:
    	        		this.callOut(ModSounds.TACTIC_ENDER.get());
    	        		ResetChance = 0.3F;
    	        		this.tamable.m_5496_(SoundEvents.f_11857_, 0.5F, 0.4F / (this.tamable.m_217043_().m_188501_() * 0.4F + 0.8F));
	        			ThrownEnderpearl enderpearlentity = new ThrownEnderpearl(lev, this.tamable);
	        			enderpearlentity.m_37446_(new ItemStack(Items.f_42584_));
	    	        	// The pearl flies along the offset to the threat passed through
	    	        	// m_82541_(), scaled by 1.5, with 0.5 added to y; the two thrown potions
	    	        	// use the same vector.
	    	        	move = new Vec3(post.f_82479_ - posm.f_82479_,post.f_82480_ - posm.f_82480_, post.f_82481_ - posm.f_82481_).m_82541_().m_82542_(1.5D, 1.5D, 1.5D).m_82520_(0, 0.5F, 0);
	    	        	enderpearlentity.m_20256_(move);
	        			lev.m_7967_(enderpearlentity);
        			    break;
    	        	 case GOLDEN_APPLE:
        				// The effect branch runs only when the off-hand already holds f_42436_;
        				// otherwise that item is put in the off-hand cosmetic slot instead.
        				if (this.tamable.m_21120_(InteractionHand.OFF_HAND).m_41720_() == Items.f_42436_) {ResetChance = 0.4F;
        				this.tamable.m_5496_(SoundEvents.f_11912_, 0.5F, 0.4F / (this.tamable.m_217043_().m_188501_() * 0.4F + 0.8F));
        					this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 2400, 0));
        					this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 500, 0));
        					this.tamable.m_5634_(4);
        				} else {ResetChance = 1;
        					this.tamable.setCosmeticSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42436_));
        				}
        			    break;
    	        	 case HEAL_POTION:
        				this.callOut(ModSounds.TACTIC_POTION.get());ResetChance = 0.5F;
        				this.tamable.potion(Potions.f_43581_);
        				break;
    	        	 case POISON_POTION:
    	        		this.callOut(ModSounds.TACTIC_POTION.get());
    	        		ResetChance = 0.6F;
    	        		move = new Vec3(post.f_82479_ - posm.f_82479_,post.f_82480_ - posm.f_82480_, post.f_82481_ - posm.f_82481_).m_82541_().m_82542_(1.5D, 1.5D, 1.5D).m_82520_(0, 0.5F, 0);
        				this.tamable.potion(Potions.f_43584_, move);
        				break;
    	        	 case HARM_POTION:
    	        		this.callOut(ModSounds.TACTIC_POTION.get());
    	        		ResetChance = 0.6F;
    	        		move = new Vec3(post.f_82479_ - posm.f_82479_,post.f_82480_ - posm.f_82480_, post.f_82481_ - posm.f_82481_).m_82541_().m_82542_(1.5D, 1.5D, 1.5D).m_82520_(0, 0.5F, 0);
        				this.tamable.potion(Potions.f_43582_, move);
        				break;
    	        	 case INVISIBILITY_POTION:
    	        		this.callOut(ModSounds.TACTIC_POTION.get());
        	        	ResetChance = 0.9F;
        				this.tamable.potion(Potions.f_43605_);
        				break;
    	        	 case FIRERES_POTION:
    	        		this.callOut(ModSounds.TACTIC_POTION.get());
    	        		ResetChance = 0.9F;
        				this.tamable.potion(Potions.f_43611_);
        				break;
    	        	 case COBWEB:
    	        		this.callOut(ModSounds.MI_ATTACK.get());
    	        		this.tamable.m_5496_(SoundEvents.f_12447_, 0.5F, 0.4F / (this.tamable.m_217043_().m_188501_() * 0.4F + 0.8F));
    	        		// Up to 10 tries at a spot within one block of the threat on x and z. A
    	        		// spot with m_60795_() below is lowered one block, and f_50033_ is placed
    	        		// only when the block below then fails m_60795_() and the spot is not
    	        		// isBlockSolid. The first success sets ResetChance 0.3 and ends the loop;
    	        		// if all 10 fail, ResetChance stays 0.
    	        		for (int attempt = 0; attempt < 10; ++attempt) {BlockPos test = tarpos.m_7918_(rr.nextInt(3) - 1, 0, rr.nextInt(3) - 1);
    	        		if (lev.m_8055_(test.m_7495_()).m_60795_()) {test = test.m_7495_();}
    	        		if (!lev.m_8055_(test.m_7495_()).m_60795_()) {
    	        		if (!this.tamable.isBlockSolid(test)) {lev.m_7731_(test, Blocks.f_50033_.m_49966_(), 3);
    	        		ResetChance = 0.3F;break;}}}
        				break;
    	        	 case BOMBIMI:
    	        		 // The grenade is built as in the power ability, but ResetChance is left
    	        		 // at 0, so this item is kept.
    	        		 this.callOut(ModSounds.MI_GRENADE.get());
    	        		EntityBombimi en = ModEntities.BOMBIMI.get().m_20615_(lev);
    	        		if (this.tamable.isTame() && this.tamable.getOwnerUUID() != null) {
        	        		en.tame(this.tamable.getOwnerUUID());}
    	        		en.m_20219_(posm.m_82520_(0.0, 1.0D, 0.0));
    	        		en.setGrenade();
    	        		move = new Vec3(post.f_82479_ - posm.f_82479_, post.f_82480_ - posm.f_82480_, post.f_82481_ - posm.f_82481_).m_82542_(0.1F + rr.nextFloat(0.1F), 0.1F + rr.nextFloat(0.1F), 0.1F + rr.nextFloat(0.1F)).m_82520_(0.0, 0.2F, 0.0);
    	        		en.m_20256_(move);
    	        		lev.m_7967_(en);
    	        		break;
    	        	 case TOTEM_OF_UNDYING:
    	        		ResetChance = 1F;
    	        		// The totem is moved to the off-hand cosmetic slot with ResetChance 1, so
    	        		// it is always cleared afterwards.
    	        		this.tamable.setCosmeticSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42747_));
    	        		break;
    	        	 default: number = 0;
    	        		break;
    	      }
    	      
    	      // ResetChance is the chance of clearing the item to NONE: 0 always keeps it, and 1
    	      // always clears it since the roll is below 1.
    	      if (rr.nextFloat() < ResetChance) {this.tamable.EquippedSupportItem = EntityPatrollus.EquippedSupportItems.NONE;}
    	   		break;
    	}

    }
    
    /**
     * Plays snd at volume 2.0 unless thinned. With a non-Player threat it plays only when
     * m_188503_(3) gives 0; with num above 0 it plays only when m_188503_(num) gives 0.
     */
    private void callOut(SoundEvent snd)
    {
    	if (!(this.tamable.m_5448_() instanceof Player)) {if (this.tamable.m_217043_().m_188503_(3) > 0) {return;}}
    	if (this.friendlies != null) {
    	// num comes from friendlies.size() over 4 through Mth.m_14143_; e.g. 9 friendlies give
    	// 2.25 before that call, and fewer than 4 give a quotient under 1.
    	int num = Mth.m_14143_(this.friendlies.size() / 4F);
    	if (num > 0) {if (this.tamable.m_217043_().m_188503_(num) > 0) {return;}}}
    	
    	this.tamable.m_5496_(snd, 2.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
    }

    /**
     * Same thinning as callOut, but with a divisor of 24 and 1 added, so crowds mute it far less;
     * the pitch spread is also narrower, 0.1 around 0.95.
     */
    private void callOutChampion(SoundEvent snd)
    {
    	if (!(this.tamable.m_5448_() instanceof Player)) {if (this.tamable.m_217043_().m_188503_(3) > 0) {return;}}
    	if (this.friendlies != null) {
    	int num = Mth.m_14143_(this.friendlies.size() / 24F) + 1;
    	if (num > 0) {if (this.tamable.m_217043_().m_188503_(num) > 0) {return;}}}
    	
    	this.tamable.m_5496_(snd, 2.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
    }
    
    /**
     * Reset the task's internal state. Called when this task is interrupted
     * by another one
     */
    public void m_8041_() {
    }

    /**
     * Keep ticking a continuous task that has already been started
     */
    public void m_8037_() {
    }
    
}
