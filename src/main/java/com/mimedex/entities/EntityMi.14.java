package com.mimedex.entities;
import com.mimedex.ModSounds;
import com.mimedex.block.ModBlocks;
import com.mimedex.block.TileEntityEmbassy;
import com.mimedex.item.ModItems;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class EntityMi extends EntityPatrollus implements RangedAttackMob {

	protected List<Player> findPlayers(LivingEntity cast,double wid,double hit,boolean sky) {
		return cast.m_9236_().m_6443_(Player.class, cast.m_20191_().m_82377_(wid,hit, wid), (pp) -> {return !pp.m_5833_() && !pp.m_7500_() && 
				(!sky || pp.m_9236_().m_45527_(pp.m_20183_().m_6630_(15)));
        });
	}

	protected void potion(Potion potion,Vec3 dir) {
		// This is the XZ length of dir, which is used to aim higher for far throws. For example,
		// dir (3, 0, 4) gives horizontal 5, which adds 1.0 to the y component.
		double horizontal = Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_);
        ThrownPotion potionentity = new ThrownPotion(this.m_9236_(),this);
        potionentity.m_37446_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), potion));
        // Subtracting -20 adds 20 to f_19860_.
        potionentity.f_19860_ -= (float)-20;
        potionentity.m_6686_(dir.f_82479_, dir.f_82480_ + horizontal * (double)0.2F, dir.f_82481_, 0.75F, 8.0F);
        if (!this.m_20067_()) {
            this.m_9236_().m_6263_((Player)null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12553_, this.m_5720_(), 1.0F, 0.8F + this.f_19796_.m_188501_() * 0.4F);
         }

        this.m_9236_().m_7967_(potionentity);
	}
	protected void potion(Potion potion) {
		// Aiming straight down gives horizontal 0, so the y component gets no lift.
		potion(potion,new Vec3(0,-1f,0));
	}

	/**
	 * cast's own fields match the filter, so cast itself is included in the result whenever it
	 * lies inside its own box.
	 */
	protected List<EntityMi> findMen(EntityMi cast) {
		return cast.m_9236_().m_6443_(EntityMi.class, cast.m_20191_().m_82377_(64,32, 64), (mi) -> {return mi.Objective==cast.Objective && mi.missionID==cast.missionID;
        });
	}

	protected List<EntityMi> findOtherMi(EntityMi cast) {
		// This compares against this entity's Tactic, not cast's, so the two only agree when this
		// == cast.
		return cast.m_9236_().m_6443_(EntityMi.class, cast.m_20191_().m_82377_(64,32, 64), (mi) -> {return mi.Tactic==Tactic;
        });
	}

	protected List<EntityMi> findLeader(EntityMi cast) {
		return cast.m_9236_().m_6443_(EntityMi.class, cast.m_20191_().m_82377_(64,32, 64), (mi) -> {return mi.Objective==cast.Objective && mi.missionID==cast.missionID && mi.isFriendlyLeader;
        });
	}
	
	static class OrderDiplomacy extends Goal {
		private final EntityMi mob;
		private boolean isLeader;

		private boolean hasDoneSound;
		
		private int count = 0;
		private int extraCounter = 0;
		private int expireCounter = 0;

		private Player trtplay;

		private Path path;

		public OrderDiplomacy(EntityMi mobIn) {
			this.mob = mobIn;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE,Flag.LOOK));
		}

		/**
		 * Start and continue use the same test, so the goal stays active for exactly as long as
		 * MissionType holds this value.
		 */
		public boolean m_8036_() {
			return this.mob.MissionType == "Diplomacy";
		}

		public boolean m_8045_() {
			return this.mob.MissionType == "Diplomacy";
		}

		public void m_8056_() {
			// The leader flag is read once when the goal starts, so later changes to patrol
			// leadership are not seen until it restarts.
			this.isLeader = this.mob.isPatrolLeader();
			this.mob.canAttack = false;
			this.mob.Peace = true;
		}
		
		public void m_8037_() {
			// The body runs once every 22 calls: count is compared before it is incremented, so
			// old values 0 to 21 pass and only 21 > 20 triggers, after which count is reset to 0.
			if(this.count++ > 20) {
				Level level = this.mob.m_9236_();
				RandomSource random = level.m_213780_();
				count = 0;
				if(trtplay == null)
					trtplay = level.m_45930_(this.mob, -1.0D);
				// This is filled before the switch because cases 2, 4 and 6 to 15 read its
				// coordinates.
				if(this.mob.ObjectiveTarget == null)
					this.mob.ObjectiveTarget = this.mob.getPatrolTarget();
				switch(this.mob.ObjectiveProgress) {
				case(0):
					trtplay = level.m_45930_(this.mob, -1.0D);
					if(trtplay == null)
						return;
					else if(trtplay.m_20270_(this.mob)<12f) {
						this.mob.ObjectiveProgress = 1;
						if(isLeader) {
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_GREETING.get(), 1.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.1F + 0.95F));
							this.mob.m_9236_().m_7967_(new ItemEntity(this.mob.m_9236_(),trtplay.m_20185_(),trtplay.m_20186_(),trtplay.m_20189_(),ModItems.DIPLOMATIC_LETTER.get().m_7968_()));
						}
						this.mob.m_21573_().m_26573_();
					} else {
						// While approaching, ObjectiveTarget follows the player's block, so the
						// last value written here is the one later cases steer to and build
						// around.
						this.mob.ObjectiveTarget = trtplay.m_20183_();
						this.path = this.mob.m_21573_().m_7864_(this.mob.ObjectiveTarget,10);
						this.mob.m_21573_().m_26536_(this.path, 1.5D);
					}
					break;	
				case(1):
					if(trtplay == null)
						return;
					else {
						this.path = this.mob.m_21573_().m_6570_(trtplay,10);
						this.mob.m_21573_().m_26536_(this.path, 1.2F);
					}
					break;	
				case(2):
					trtplay = level.m_45930_(this.mob, -1.0D);
					if(trtplay == null)
						return;
					else {
						// This is the XZ direction from the mob to ObjectiveTarget, scaled by -15,
						// so the goal lies 15 blocks on the far side from the target. For example,
						// a target 10 blocks east gives a goal 15 blocks west of the mob.
						Vec3 offset = (new Vec3(this.mob.ObjectiveTarget.m_123341_() - this.mob.m_20183_().m_123341_(),0,this.mob.ObjectiveTarget.m_123343_() - this.mob.m_20183_().m_123343_())).m_82541_().m_82542_(-15,-15,-15);
						Vec3i goPos = new Vec3i(this.mob.m_20183_().m_123341_() + (int)offset.f_82479_,this.mob.m_20183_().m_123342_(),this.mob.m_20183_().m_123343_() + (int)offset.f_82481_);
						BlockPos goalPos = this.mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(goPos));
						this.path = this.mob.m_21573_().m_7864_(goalPos,10);
						this.mob.m_21573_().m_26536_(this.path, 1.2F);
						// If this check on trtplay fails while moving away, the mob is removed
						// with DISCARDED.
						if(!this.mob.m_21574_().m_148306_(trtplay)) {
							this.mob.m_21373_();
							this.mob.m_142467_(Entity.RemovalReason.DISCARDED);
						}
					}
					break;	
				case(3):
					this.mob.ObjectiveProgress = 4;
					if(isLeader) {
						this.mob.m_5496_(ModSounds.MI_YES.get(), 1.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.1F + 0.95F));
						this.mob.m_9236_().m_7967_(new ItemEntity(this.mob.m_9236_(),trtplay.m_20185_(),trtplay.m_20186_(),trtplay.m_20189_(),ModItems.EMBASSY_LETTER.get().m_7968_()));
					}
					this.mob.m_21573_().m_26573_();
					break;	
				case(4):
					BlockPos blok = this.mob.ObjectiveTarget;
					
					// Build the embassy around the target, replacing blocks that don't match the layout
					for(int iy = 0;iy < 5;iy++) {
						for(int ix = -4;ix < 5;ix++) {
							for(int iz = -4;iz < 5;iz++) {
								BlockPos mine = blok.m_7918_(ix,iy,iz);
								if(iy == 0) {
									if(ix==0 && iz==0) {
										if(!level.m_8055_(mine).m_60713_(ModBlocks.MI_EMBASSY.get())) {
											level.m_7731_(mine, ModBlocks.MI_EMBASSY.get().m_49966_(), 3);
											// This break leaves only the iz loop, so each (iy, ix)
											// row changes at most one block per pass. The layout
											// is therefore completed over several passes of case
											// 4, and rows already matching are skipped.
											break;
										}
									} else if(Math.abs(ix) + Math.abs(iz) < 4) {
										if(!level.m_8055_(mine).m_60713_(ModBlocks.MISTRUM_GRASS.get())) {
											level.m_7731_(mine, ModBlocks.MISTRUM_GRASS.get().m_49966_(), 3);
											break;
										} 
									} else {
										if(!level.m_8055_(mine).m_60713_(ModBlocks.MITREAN_TILES.get())) {
											level.m_7731_(mine, ModBlocks.MITREAN_TILES.get().m_49966_(), 3);
											break;
										} 
									}
								} else if(iy == 4) {
									if(!level.m_8055_(mine).m_60713_(ModBlocks.MISTRUM_BRICK.get())) {
										level.m_7731_(mine, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
										break;
									} 
								} else if(Math.abs(ix) + Math.abs(iz) > 5 && (Math.abs(ix) != 4 || Math.abs(iz) != 4)) {
									if(!level.m_8055_(mine).m_60713_(ModBlocks.MISTRUM_PILLAR.get())) {
										level.m_7731_(mine, ModBlocks.MISTRUM_PILLAR.get().m_49966_(), 3);
										break;
									} 
								} else if(iy == 1 && (Math.abs(ix) + Math.abs(iz) > 4) && (Math.abs(ix) == 3 || Math.abs(iz) == 3)) {
									if(!level.m_8055_(mine).m_60713_(ModBlocks.MITREAN_LOG.get())) {
										level.m_7731_(mine, ModBlocks.MITREAN_LOG.get().m_49966_(), 3);
										break;
									}
								} else {
									if(!level.m_8055_(mine).m_60713_(Blocks.f_50016_)) {
										level.m_46961_(mine, false);
										level.m_7731_(mine, Blocks.f_50016_.m_49966_(), 3);
										break;
									}
								}
							}
						}
					}
					// The cast runs only when the embassy block is already in place. The
					// row-by-row build above may need more passes before that is true.
					if (level.m_8055_(this.mob.ObjectiveTarget).m_60713_(ModBlocks.MI_EMBASSY.get())) {
				        TileEntityEmbassy emba = (TileEntityEmbassy)level.m_7702_(this.mob.ObjectiveTarget);

						emba.isStaffed = true;

				    }
					this.mob.m_5634_(1.0F);
					BlockPos gomi = blok.m_7918_(random.m_188503_(7) - 3,1,random.m_188503_(7) - 3);
					this.mob.m_21573_().m_26519_(gomi.m_123341_(), gomi.m_123342_(), gomi.m_123343_(), 0.8F);
					break;
				case(6):
					// A positive extraCounter means the speech has started, and the mob holds
					// still while facing the player. The sound plays on the third pass after the
					// start, and progress returns to 4 once extraCounter passes 25.
					if(this.extraCounter > 0) {
						this.extraCounter++;
						if(this.extraCounter == 4) {
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_SPEECH.get(), 3.0F, 1f);
						}
						if(this.extraCounter > 25)
							this.mob.ObjectiveProgress = 4;
						trtplay = level.m_45930_(this.mob, -1.0D);
						if(trtplay != null)
							this.mob.f_21365_.m_24960_(trtplay, 5f, 5f);
						this.mob.m_21573_().m_26573_();
						return;
					} else {
						this.path = this.mob.m_21573_().m_26524_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_(),10);
						this.mob.m_21573_().m_26536_(this.path, 1.2F);
						if(trtplay == null)
							return;
						else if(trtplay.m_20270_(this.mob)<9f && this.mob.m_20275_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_()) < 16d) {
							this.extraCounter = 1;
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1f);
							this.mob.m_21573_().m_26573_();
							break;
						} else {
							// After 801 passes that fail the distance checks, which is about 801 ×
							// 22 = 17622 calls, the speech is abandoned and progress goes back to
							// 4.
							this.expireCounter++;
							if(this.expireCounter > 800)
								this.mob.ObjectiveProgress = 4;
							break;
						}
					}
				case(7):
					trtplay = level.m_45930_(this.mob, 80f);
					if(trtplay == null)
						return;
					else if(trtplay.m_20270_(this.mob)<6f) {
						this.mob.ObjectiveProgress = 4;
						this.mob.m_9236_().m_7967_(new ItemEntity(this.mob.m_9236_(),trtplay.m_20185_(),trtplay.m_20186_(),trtplay.m_20189_(),ModItems.TECHNIQUE_EMBLEM.get().m_7968_()));
						this.mob.m_5496_(ModSounds.MI_AMBIENT.get(), 3.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.1F + 0.95F));
						this.mob.m_21573_().m_26573_();
					} else {
						this.path = this.mob.m_21573_().m_6570_(trtplay,10);
						this.mob.m_21573_().m_26536_(this.path, 1.5D);
					}
					break;	
				case(9):
					if(this.extraCounter > 0) {
						this.extraCounter++;
						if(this.extraCounter == 4) {
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_APPROVE.get(), 3.0F, 1f);
						}
						if(this.extraCounter > 9)
							this.mob.ObjectiveProgress = 4;
						trtplay = level.m_45930_(this.mob, -1.0D);
						if(trtplay != null)
							this.mob.f_21365_.m_24960_(trtplay, 5f, 5f);
						this.mob.m_21573_().m_26573_();
						return;
					} else {
						this.path = this.mob.m_21573_().m_26524_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_(),10);
						this.mob.m_21573_().m_26536_(this.path, 1.2F);
						if(trtplay == null)
							return;
						else if(trtplay.m_20270_(this.mob)<9f && this.mob.m_20275_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_()) < 16d) {
							this.extraCounter = 1;
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1f);
							this.mob.m_21573_().m_26573_();
							break;
						} else {
							this.expireCounter++;
							if(this.expireCounter > 800)
								this.mob.ObjectiveProgress = 4;
							break;
						}
					}
				case(11):
					if(this.extraCounter > 0) {
						this.extraCounter++;
						if(this.extraCounter == 4) {
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_DISAPPROVE.get(), 3.0F, 1f);
						}
						if(this.extraCounter > 10)
							this.mob.ObjectiveProgress = 4;
						trtplay = level.m_45930_(this.mob, -1.0D);
						if(trtplay != null)
							this.mob.f_21365_.m_24960_(trtplay, 5f, 5f);
						this.mob.m_21573_().m_26573_();
						return;
					} else {
						this.path = this.mob.m_21573_().m_26524_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_(),10);
						this.mob.m_21573_().m_26536_(this.path, 1.2F);
						if(trtplay == null)
							return;
						else if(trtplay.m_20270_(this.mob)<9f && this.mob.m_20275_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_()) < 16d) {
							this.extraCounter = 1;
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1f);
							this.mob.m_21573_().m_26573_();
							break;
						} else {
							this.expireCounter++;
							if(this.expireCounter > 800)
								this.mob.ObjectiveProgress = 4;
							break;
						}
					}
				case(13):
					if(this.extraCounter > 0) {
						this.extraCounter++;
						if(this.extraCounter == 4) {
							this.mob.m_5496_(ModSounds.MUSIC_THREAT.get(), 3.0F, 1f);
							// trtplay here is the player from an earlier pass, because the refresh
							// below comes after this drop.
							this.mob.m_9236_().m_7967_(new ItemEntity(this.mob.m_9236_(),trtplay.m_20185_(),trtplay.m_20186_(),trtplay.m_20189_(),ModItems.THREATENING_LETTER.get().m_7968_()));
						}
						if(this.extraCounter > 6)
							this.mob.ObjectiveProgress = 4;
						trtplay = level.m_45930_(this.mob, -1.0D);
						if(trtplay != null)
							this.mob.f_21365_.m_24960_(trtplay, 5f, 5f);
						this.mob.m_21573_().m_26573_();
						return;
					} else {
						this.path = this.mob.m_21573_().m_26524_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_(),10);
						this.mob.m_21573_().m_26536_(this.path, 1.2F);
						if(trtplay == null)
							return;
						else if(trtplay.m_20270_(this.mob)<9f && this.mob.m_20275_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_()) < 16d) {
							this.extraCounter = 1;
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1f);
							this.mob.m_21573_().m_26573_();
							break;
						} else {
							this.expireCounter++;
							if(this.expireCounter > 800)
								this.mob.ObjectiveProgress = 4;
							break;
						}
					}
				case(15):
					if(this.extraCounter > 0) {
						this.extraCounter++;
						if(this.extraCounter == 4) {
							this.mob.m_5496_(ModSounds.MUSIC_THREAT.get(), 3.0F, 1f);
							this.mob.m_9236_().m_7967_(new ItemEntity(this.mob.m_9236_(),trtplay.m_20185_(),trtplay.m_20186_(),trtplay.m_20189_(),ModItems.COLONY_LETTER.get().m_7968_()));
						}
						if(this.extraCounter > 6)
							this.mob.ObjectiveProgress = 4;
						trtplay = level.m_45930_(this.mob, -1.0D);
						if(trtplay != null)
							this.mob.f_21365_.m_24960_(trtplay, 5f, 5f);
						this.mob.m_21573_().m_26573_();
						return;
					} else {
						this.path = this.mob.m_21573_().m_26524_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_(),10);
						this.mob.m_21573_().m_26536_(this.path, 1.2F);
						if(trtplay == null)
							return;
						else if(trtplay.m_20270_(this.mob)<9f && this.mob.m_20275_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_()) < 16d) {
							this.extraCounter = 1;
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1f);
							this.mob.m_21573_().m_26573_();
							break;
						} else {
							this.expireCounter++;
							if(this.expireCounter > 800)
								this.mob.ObjectiveProgress = 4;
							break;
						}
					}
				// This branch handles the progress values with no case of their own, such as 5, 8,
				// 10, 12 and 14. Once the player is within range it advances progress by one into
				// the next speech case, and it clears both counters so that case begins with its
				// approach branch.
				default:
					trtplay = level.m_45930_(this.mob, 80f);
					if(trtplay == null)
						return;
					else if(trtplay.m_20270_(this.mob)<9f) {
						this.mob.ObjectiveProgress++;
						this.extraCounter = 0;
						this.expireCounter = 0;
						if(this.mob.m_20275_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_()) > 64d)
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_FOLLOW.get(), 3.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.1F + 0.95F));
						this.mob.m_21573_().m_26573_();
					} else {
						this.path = this.mob.m_21573_().m_6570_(trtplay,10);
						this.mob.m_21573_().m_26536_(this.path, 1.5D);
					}
				}
			}
		}
	}
}
