package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;
import com.mimedex.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;

public class EntityMi extends EntityPatrollus implements RangedAttackMob
{

    public int scan = 40;
	/**
	 * scan2 accumulates toward the recruit-growth threshold of 2400.
	 */
	public int scan2 = 600;

	//officer report state
	private int officer_teamSet = 0;
	private boolean officer_teamSetReported = false;
	private boolean officer_woundedReport = false;
	private boolean officer_normalReport = false;
	private boolean officer_introReport = false;
	private int officer_greetTimer = 0;

	/**
	 * Officer goal run once per scan. It recruits, picks a tactic when the target is a threat,
	 * otherwise handles reports and passes out carried upgrades, then collects items and grows
	 * recruits from seeds.
	 */
	public static class ScanOfficer extends Goal
    {
        private final EntityMi tamable;

		@Override
        public void m_8056_()
        {
			RandomSource rr = tamable.f_19796_;

			List<EntityMi> recus = findRecruits();
			List<EntityPatrollus> team = findTeam();
			
			if(!recus.isEmpty())
			{
				// The cap counts the existing team, so recruits are taken only while the total
				// stays below 8. With a team of 5, at most 3 recruits are assigned.
				int max = team.size();
				for(EntityPatrollus po: recus)
				{
					if(max < 8)
					{
						po.Objective = "Commander";
						po.ObjectiveCommander = tamable;
						max++;
					}
				}
				// Re-query so the list holds only allies that now point at this officer as
				// ObjectiveCommander.
				team = findTeam(); //only get real teammates
			}
			// The officer is added after the query, so every loop over team below also applies the
			// tactic, colour and upgrades to the officer itself.
			team.add(tamable);

			tamable.scan = 100;
			tamable.scan2 = tamable.scan2 + 100;
			tamable.reduceOfficerCooldown();

			List<TickingBlockEntity> supp = tamable.m_9236_().f_151512_;

			List<String> pnt = new ArrayList<>();
			
			if(tamable.isTargetThreat())
			{
				int tr = 0; int highest = 0; int number = 0; int i = 0;
				// Six candidate tactics (0 to 5) each roll 0 to 29 plus bonuses, and the highest
				// score wins. A tie keeps the earlier index because the test is strictly greater,
				// and if every score is 0 then i stays 0 (normal formation). A Bombimi target puts
				// case 0 at 50 to 79, above the 30 to 59 the speech can reach.
				for(tr = 0; tr < 6; tr++)
				{
					number = rr.m_188503_(30);
					switch(tr)
					{
						case(0): //Billoo swarm
							if(tamable.m_5448_() instanceof EntityBilloo || tamable.m_5448_() instanceof EntityPlane) {number = number + 20;}
							if(tamable.m_5448_() instanceof EntityBombimi) {number = number + 50;}
							break;
						case(1): //surround
							break;
						case(2):
							break;
						case(3): //Special Tactic (Activated by Technique)

							switch(tamable.Technique)
							{
								case(0):
									number = 0;
								break; 
								case(1): //blitzkrieg
									if(tamable.m_20270_(tamable.m_5448_()) > 7.0F) {number = number + 10;}
								break; 									
								case(2): //volley line
									if(tamable.m_20270_(tamable.m_5448_()) > 7.0F) {number = number + 10;}
								break; 
								case(3): //aegis shield
									number = number + 5;
								break; 
							}
							
							break;
						case(4): //Protect
							if(tamable.getOwner() != null) 
							{
								if(tamable.m_20270_(tamable.getOwner()) < 20.0F) 
								{
									if(tamable.getOwner().m_21223_() < 7.0F) {number = number + 20;}
								} else {number = 0;}
							} else {number = 0;}
							break;
						case(5): //officer speech
							// Speech can only win after the report branch has set
							// officer_introReport, which needs officer_greetTimer above 3.
							if(tamable.officer_introReport == false) {number = 0;}
							else
							{
								number = number + 30;
							}
							break;
						default:
							break;
					}
					if(number > highest)
					{
						i = tr; highest = number;
					}
				}

				tamable.officer_greetTimer = 0; //may be suppressed

				tamable.m_5496_(ModSounds.MUSIC_NOTE.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));

				tamable.f_21344_.m_26573_();
				tamable.gainEXP(); //give exp
				
				//request artillery
				if(i < 4)
				{
					if(tamable.m_217043_().m_188503_(2) == 0 && tamable.requestArtilleryStrike(tamable.m_5448_().m_20182_(), true) == true)
					{
						tamable.scan = 100;
						tamable.setSquishing(15);
						tamable.setStretching(30);
						tamable.m_5496_(ModSounds.MI_CALL.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						tamable.Tactic = "RequestArtillery";
						tamable.TacticPos = tamable.m_20183_();
						tamable.TacticTimer = 40;
						return;
					}
				}

				switch(i)
				{
					case(0): //normal formation
						tamable.scan = 240;
						tamable.setSquishing(15);
						tamable.setStretching(30);
						tamable.m_5496_(ModSounds.TACTIC_FORMATION.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						//make all near follow
						BlockPos pi = tamable.m_20183_();
						for(EntityPatrollus mi : team)
						{
							((EntityMi)mi).scan = 240;
							mi.Tactic = "Shield";
							
							mi.TacticPos = pi;
							mi.TacticTimer = 80;							
						}
						break;

					case(1): //charge formation
						tamable.scan = 240;
						tamable.setSquishing(15);
						tamable.setStretching(30);
						tamable.m_5496_(ModSounds.TACTIC_CHARGE.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						//make all near follow
						for(EntityPatrollus mi : team)
						{
							((EntityMi)mi).scan = 240;
							mi.Tactic = "Charge";
							mi.TacticPos = tamable.m_20183_();
							mi.TacticTimer = 40;
						}
						break;

					case(2): //surround target
						tamable.scan = 160;
						tamable.m_5496_(ModSounds.TACTIC_SURROUND.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						//make all near follow
						for(EntityPatrollus mi : team)
						{
							mi.Tactic = "Surround";
							// 10 - nextInt(20) spreads each member from -9 to +10 blocks on x and
							// z. It is raised 3, then snapped to the surface heightmap.
							mi.TacticPos = tamable.m_5448_().m_20183_().m_7918_(10-rr.m_188503_(20), 3, 10-rr.m_188503_(20));
							mi.TacticPos = tamable.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
							mi.TacticTimer = 80;
						}
						break;

					case(3): //special tactic
						switch(tamable.Technique)
						{
							case(0):
								break; //None generated here
							case(1): //blitzkrieg
								tamable.scan = 160;
								tamable.setSquishing(15);
								tamable.setStretching(30);
								tamable.m_5496_(ModSounds.TACTIC_BLITZKRIEG.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
								//make all near follow
								for(EntityPatrollus mi : team)
								{
									((EntityMi)mi).scan = 160;
									mi.Tactic = "Blitzkrieg";
									// 3 - nextInt(7) gives -3 to +3 blocks around the target.
									mi.TacticPos = tamable.m_5448_().m_20183_().m_7918_(3-rr.m_188503_(7), 3, 3-rr.m_188503_(7));
									mi.TacticPos = tamable.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
									mi.TacticTimer = 400 + 10;
								}
								break;
							case(2): //volley line
								tamable.scan = 160;
								tamable.setSquishing(15);
								tamable.setStretching(30);
								tamable.m_5496_(ModSounds.TACTIC_VOLLEY.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
								//make all near follow
								for(EntityPatrollus mi : team)
								{
									((EntityMi)mi).scan = 160;
									mi.Tactic = "Volley";
									mi.TacticPos = tamable.m_20183_();
									mi.TacticTimer = 90;
								}
								break;
							case(3): //aegis shield
								BlockPos aegispi = tamable.m_5448_().m_20183_();
								if(tamable.getOwner() != null)
								{
									if(tamable.m_20270_(tamable.getOwner()) < 20.0F)
									{
										aegispi = tamable.getOwner().m_20183_();
									}
								}
								tamable.scan = 300;
								tamable.setSquishing(15);
								tamable.setStretching(30);
								tamable.m_5496_(ModSounds.TACTIC_AEGIS.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
									
								boolean aegisinx = rr.m_188499_();
								int aegischi = rr.m_188499_() ? -1 : 1;
								// Start half the team away, against the step direction, so the
								// line is centred on aegispi. A team of 5 with a step of +1 starts
								// at -2 and fills -2 to +2.
								int aegisstart = (team.size() / 2 * (-aegischi));
								aegispi = aegisinx ? aegispi.m_7918_(aegisstart, 0, 0) : aegispi.m_7918_(0, 0, aegisstart);
								//line the team up, one block apart along x or z
								for(EntityPatrollus mi : team)
								{
									((EntityMi)mi).scan = 300;
									mi.Tactic = "Aegis";
									mi.TacticPos = aegispi;
									mi.TacticTimer = 240;
									aegispi = aegisinx ? aegispi.m_7918_(aegischi, 0, 0) : aegispi.m_7918_(0, 0, aegischi);
								}
								break;
						}
						break;
					case(4): //owner must be very close
						tamable.scan = 240;
						tamable.setSquishing(15);
						tamable.setStretching(30);
						tamable.m_5496_(ModSounds.OFFICER_PROTECT.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						//move to surround owner
						BlockPos pit = tamable.m_20183_();
						if(tamable.getOwner() != null) 
						{
							if(tamable.m_20270_(tamable.getOwner()) < 20.0F)
							{
								pit = tamable.getOwner().m_20183_();
							}
						}
						for(EntityPatrollus mi : team)
						{
							((EntityMi)mi).scan = 240;
							mi.Tactic = "ShieldProtect";
							
							mi.TacticPos = pit;
							mi.TacticTimer = 80;
						}
						break;

					case(5): //officer speech, gathers the whole team
						tamable.officer_normalReport = true;
						tamable.officer_greetTimer = 1;
						tamable.scan = 140;
						tamable.setSquishing(15);
						tamable.setStretching(30);
						tamable.officer_introReport = false;
						tamable.m_5496_(ModSounds.OFFICER_SPEECH.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
						BlockPos pit5 = tamable.m_20183_();
						if(tamable.getOwner() != null) 
						{
							if(tamable.m_20270_(tamable.getOwner()) < 20.0F)
							{
								pit5 = tamable.getOwner().m_20183_();
							}
						}
						team = findTeamAll();
						for(EntityPatrollus mi : team)
						{
							((EntityMi)mi).scan = 140;
							((EntityMi)mi).officer_introReport = false;
							mi.Tactic = "OfficerPrepare";
							mi.TacticPos = pit5;
							mi.TacticTimer = 90;
						}
						break;
					case(6): //sweet escape
						tamable.scan = 2400; 
						//make all robot teammates commit sweet escape
						BlockPos pis = tamable.m_20183_();
						tamable.m_5496_(ModSounds.MI_RETREAT.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						if(tamable.getOwner() != null) 
						{
							//go to owner
							pis = tamable.getOwner().m_20183_();
						}
						for(EntityPatrollus mi : team)
						{
							mi.Tactic = "OfficerRetreat";
							mi.TacticPos = pis;
							mi.TacticTimer = 2400;
						}						
						break;
					default:
						break;
				}
			} else {
				// officer_teamSet holds the size from the previous scan. A drop from more than 5
				// to fewer than 3 switches the officer to the team-lost report.
				if(team.size() < 3)
				{
					if(tamable.officer_teamSet > 5)
					{
						tamable.officer_teamSetReported = true; //trigger report
						tamable.officer_normalReport = false; //no longer report properly
					}
				}
				tamable.officer_teamSet = team.size();
				
				if(tamable.m_21223_() > 30)
				{
					tamable.officer_woundedReport = true;
				}
				
				if(tamable.getOwner() != null) 
				{
					double owdis = tamable.m_20280_(tamable.getOwner());
					if(owdis > 10000) //more than 100 blocks
					{
						tamable.officer_greetTimer = 4; //cause instant report
					} else {
						if(tamable.officer_normalReport || tamable.officer_teamSetReported) {tamable.officer_greetTimer = tamable.officer_greetTimer + 1;}
					}

					if(tamable.officer_greetTimer > 3) 
					{
						tamable.officer_introReport = true;
						if(owdis < 400.0) //less than 20 blocks
						{	
							tamable.officer_greetTimer = 0;
							if (MiCon.OFFICER_VOICELINES.get() && owdis < 400.0)
							{
								for(EntityPatrollus mi : team)
								{
									((EntityMi)mi).scan = 120;
									// findTeam returns only non-leaders, so in this mode only the
									// officer itself can pass, and only if it is a patrol leader.
									if(tamable.officer_teamSetReported)
									{
										if(mi.isPatrolLeader() == false) {continue;}
									}
									mi.Tactic = "OfficerGreet";
									mi.TacticPos = tamable.getOwner().m_20183_();
									mi.TacticTimer = 80;
								}
							}
						}
					}
				}

				for(EntityPatrollus mi : team) //this updates the teammates
				{
					((EntityMi)mi).setColor(tamable.getColor());
					if(mi.Weapon == "")
					{
						if(mi.m_6095_() == ModEntities.MI.get())
						{
							// This guard covers only the for loop, so the officer never hands a
							// weapon to itself.
							if(mi != tamable)
							for(int ci = 2; ci < 8; ci++)
							{
								if(tamable.carryUpgrades[ci] > 0)
								{
									tamable.carryUpgrades[ci] = tamable.carryUpgrades[ci] - 1;
									switch(ci)
									{
										case(2):									
											mi.Weapon = "Gem"; break;
										case(3):									
											mi.Weapon = "SpearMiridium"; break;
										case(4):									
											mi.Weapon = "ForgottenArt"; break;
										case(5):									
											mi.Weapon = "Bow"; break;
										case(6):									
											mi.Weapon = "Spear"; break;
										case(7):									
											mi.Weapon = "Mortimi"; break;
									}
									mi.equipSelf();
									((EntityMi)mi).reassessWeaponGoal();
									// Setting ci past 8 ends the loop, so each teammate takes at
									// most one weapon per scan, in index order 2 to 7.
									ci = 99;
								}
							}
						}
					}

					// Each continue ends this member's turn, so at most one armor is given,
					// preferring index 8, then 9, then 10.
					if(mi.hasArmor() == false)
					{
						if(tamable.carryUpgrades[8] > 0) {
							tamable.carryUpgrades[8] = tamable.carryUpgrades[8] - 1; mi.equipForgotten();
							continue;
						}
						if(tamable.carryUpgrades[9] > 0) {
							tamable.carryUpgrades[9] = tamable.carryUpgrades[9] - 1; mi.equipMiridium();
							continue;
						}
						if(tamable.carryUpgrades[10] > 0) {
							tamable.carryUpgrades[10] = tamable.carryUpgrades[10] - 1; mi.equipInfermium();
							continue;
						}
					}
				}
			}

			//carry around upgrades around the world
			List<ItemEntity> it = tamable.m_9236_().m_45976_(ItemEntity.class, tamable.m_20191_().m_82377_(8.0, 2.0, 8.0));
			for(ItemEntity itementity : it)
			{
				if(itementity.m_32055_().m_41619_()) {continue;}
				
				if(itementity.m_32063_() == true) //no pickup from throw
				{
					continue;
				}
				
				boolean suc = false;
				// The seed limit counts the team (officer included). With a team of 4, at most 5
				// seeds are carried.
				if(itementity.m_32055_().m_150930_(ModItems.MISEED.get()) && tamable.carrySeeds + team.size() < 10) //less than 10 seeds
				{
					tamable.carrySeeds = tamable.carrySeeds + 1;
					suc = true;
					// This +80 offsets the 80 charged below, so a seed pickup costs no scan time.
					tamable.scan = tamable.scan + 80;
					tamable.scan2 = tamable.scan2 + 80;
				}

				// Bone meal counts only while a seed is carried. After the 80 charge it nets +1120
				// on scan2.
				if(itementity.m_32055_().m_41720_() instanceof BoneMealItem && tamable.carrySeeds > 0) //bonemeal speeds up the growth cycle
				{
					tamable.scan2 = tamable.scan2 + 1200;
					suc = true;
				} else 
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_GOOB.get()))
				{
					tamable.carryUpgrades[0] = tamable.carryUpgrades[0] + 1;
					suc = true;
				} else 
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_COMMANDO.get()))
				{
					tamable.carryUpgrades[1] = tamable.carryUpgrades[1] + 1;
					suc = true;
				} else
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_WIZARD.get()))
				{
					tamable.carryUpgrades[2] = tamable.carryUpgrades[2] + 1;
					suc = true;
				} else
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_LEGIONNAIRE_T2.get()))
				{
					tamable.carryUpgrades[3] = tamable.carryUpgrades[3] + 1;
					suc = true;
				} else
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_FORGOTTEN_ART.get()))
				{
					tamable.carryUpgrades[4] = tamable.carryUpgrades[4] + 1;
					suc = true;
				} else
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_ARCHER.get()))
				{
					tamable.carryUpgrades[5] = tamable.carryUpgrades[5] + 1;
					suc = true;
				} else
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_LEGIONNAIRE.get()))
				{
					tamable.carryUpgrades[6] = tamable.carryUpgrades[6] + 1;
					suc = true;
				} else
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_FORGOTTEN_ARMOR.get()))
				{
					tamable.carryUpgrades[8] = tamable.carryUpgrades[8] + 1;
					suc = true;
				} else
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_ARMOR.get()))
				{
					tamable.carryUpgrades[9] = tamable.carryUpgrades[9] + 1;
					suc = true;
				} else
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_INFERMIUM_ARMOR.get()))
				{
					tamable.carryUpgrades[10] = tamable.carryUpgrades[10] + 1;
					suc = true;
				} else 
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_MORTIMI.get()))
				{
					tamable.carryUpgrades[7] = tamable.carryUpgrades[7] + 1;
					suc = true;
				}

				// Only one item is taken per scan, and its stack shrinks by one.
				if(suc == false) {continue;} //not a valid item

				tamable.scan = tamable.scan - 80; //give time cost for picking up items
				tamable.scan2 = tamable.scan2 - 80; //give time cost for picking up items
				tamable.m_5496_(SoundEvents.f_12019_, 0.5F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
				itementity.m_32055_().m_41774_(1);
				break;
			}

			//grow a new recruit from a carried seed
			if(tamable.scan2 > 2400)
			{
				tamable.scan2 = 1800;
				// team.size() includes the officer, so at most 8 followers are grown. An owner is
				// needed because the new unit is tamed to it.
				if(tamable.carrySeeds > 0 && team.size() < 9 && tamable.getOwner() != null) 
				{
					tamable.scan2 = 0;
					tamable.carrySeeds = tamable.carrySeeds - 1;
					
					//find out which upgrade would be used
					EntityType<?> mo = ModEntities.MI.get();
					String wp = "";
					// Goob or Commando recruits take priority. Weapon upgrades apply only when a
					// plain MI is grown.
					if(tamable.carryUpgrades[0] > 0)
					{
						tamable.carryUpgrades[0] = tamable.carryUpgrades[0] - 1;
						mo = ModEntities.GOOB.get();
					} else
					if(tamable.carryUpgrades[1] > 0)
					{
						tamable.carryUpgrades[1] = tamable.carryUpgrades[1] - 1;
						mo = ModEntities.COMMANDO.get();
					}

					if(mo == ModEntities.MI.get())
					{
						for(int ci = 2; ci < 8; ci++)
						{
							if(tamable.carryUpgrades[ci] > 0)
							{
								tamable.carryUpgrades[ci] = tamable.carryUpgrades[ci] - 1;
								switch(ci)
								{
									case(2):									
										wp = "Gem"; break;
									case(3):									
										wp = "SpearMiridium"; break;
									case(4):									
										wp = "ForgottenArt"; break;
									case(5):									
										wp = "Bow"; break;
									case(6):									
										wp = "Spear"; break;
									case(7):									
										wp = "Mortimi"; break;
								}
								ci = 99;
							}
						}
					}

					EntityMi mi = tamable.spawnMiTarget(mo, "Commander", wp, tamable.m_9236_(), tamable.m_20183_(), false);
					if(mi == null)
					{
						// Only the seed is refunded. Upgrade counts decremented above stay spent.
						tamable.carrySeeds = tamable.carrySeeds + 1;
					} else {
						//assign as unit!
						tamable.m_5496_(SoundEvents.f_12019_, 1.5F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						mi.m_21373_();
						
						// The cast assumes the owner is a Player.
						mi.tame((Player)tamable.getOwner());
						mi.setColor(tamable.getColor());
						mi.ObjectiveCommander = tamable;

						//assign upgrade if possible
						if(tamable.carryUpgrades[8] > 0) {
							tamable.carryUpgrades[8] = tamable.carryUpgrades[8] - 1; mi.equipForgotten();
						} else if(tamable.carryUpgrades[9] > 0) {
							tamable.carryUpgrades[9] = tamable.carryUpgrades[9] - 1; mi.equipMiridium();
						} else if(tamable.carryUpgrades[10] > 0) {
							tamable.carryUpgrades[10] = tamable.carryUpgrades[10] - 1; mi.equipInfermium();
						}
					}
				}
			}
        }

		@Override
        public void m_8041_()
        {

        }

        @Override
        public void m_8037_()
        {

        }

        public ScanOfficer(EntityMi entityIn)
        {
            this.tamable = entityIn;
        }

		//Find allies already serving under this officer
		private List<EntityPatrollus> findTeam()
        {
            // Allies within 20 blocks with the same owner that name this officer as commander.
            // Patrol leaders are excluded.
            return this.tamable.m_9236_().m_6443_(EntityPatrollus.class, this.tamable.m_20191_().m_82400_(20D), candidate -> candidate.getOwner() == this.tamable.getOwner() && candidate.ObjectiveCommander == this.tamable && candidate.isPatrolLeader() == false);
        }

		private List<EntityPatrollus> findTeamAll() //every ally with the same owner
        {
            // Unlike findTeam, this ignores the commander and leader status, so the speech gathers
            // every same-owner ally within 20 blocks.
            return this.tamable.m_9236_().m_6443_(EntityPatrollus.class, this.tamable.m_20191_().m_82400_(20D), candidate -> candidate.getOwner() == this.tamable.getOwner());
        }

		//Find Fellow allies that do not have an Officer
		private List<EntityMi> findRecruits()
        {
            // Same-owner allies within 30 blocks that are not patrol leaders, have no commander or
            // a non-Commander objective, and hold an empty or Commander objective. Objects qualify
            // only if they are Tonk or Carrymi.
            return this.tamable.m_9236_().m_6443_(EntityMi.class, this.tamable.m_20191_().m_82400_(30D), candidate -> (candidate.isObject() == false || candidate instanceof EntityTonk || candidate instanceof EntityCarrymi) && candidate.getOwner() == this.tamable.getOwner() && (candidate.isPatrolLeader() == false && (candidate.ObjectiveCommander == null || candidate.Objective != "Commander")) && (candidate.Objective == null || candidate.Objective == "" || candidate.Objective == "Commander"));
        }
    }
	
	protected List<EntityMi> findTargets(LivingEntity cast)
	{
		// Untamed MI within 256 blocks horizontally and 32 vertically whose objective is Operate.
		return cast.m_9236_().m_6443_(EntityMi.class, cast.m_20191_().m_82377_(256.0, 32.0, 256.0), (mi) -> !mi.isTame() && mi.Objective == "Operate");
	}
}
