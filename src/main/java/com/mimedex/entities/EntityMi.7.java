package com.mimedex.entities;

import com.mimedex.ModSounds;
import com.mimedex.block.ModBlocks;
import com.mimedex.block.TileEntityCore;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class EntityMi extends EntityPatrollus implements RangedAttackMob {

	/**
	 * ColonyOrder is the goal that drives colony work for an EntityMi. It is a state machine keyed
	 * on the entity's ObjectiveProgress: 0 means building or idling at the core, and every other
	 * value is a job away from the core. Quota, stuck and vari belong to this goal instance, while
	 * the targets live on the entity.
	 */
	public static class ColonyOrder extends Goal {
		private final EntityMi tamable;
		private final double speedModifier;
		private final PathNavigation navigation;
		private int timeToRecalcPath;
		private Path path;
		private BlockPos position = null;
		/**
		 * Quota counts progress within the current job. Each job ends once Quota passes its own
		 * limit. It is reset to 0 whenever a job finishes or is abandoned.
		 */
		private int Quota = 0;
		/**
		 * Counts consecutive evaluations in which pathing failed and the entity did not move. It
		 * is cleared as soon as a path starts.
		 */
		private int stuck = 0;
		/**
		 * Set when a defence job (case 7) reaches its target. It is 0 or 1 at random, and 2 when
		 * tame.
		 */
		private int vari = 0;

		/**
		 * This is the block position seen on the previous builder stuck check. It starts at the
		 * origin, so the first comparison only matches an entity standing there.
		 */
		BlockPos StuckBlock = new BlockPos(0, 0, 0);


		@Override
		public void m_8037_() {
			// The body runs once every 20 calls. Branches that need a quicker follow-up lower
			// timeToRecalcPath to 1, 4 or 10 instead.
			if (--this.timeToRecalcPath <= 0) {
				this.timeToRecalcPath = 20;

				EntityMi m = tamable;
				Level wo = m.m_9236_();
				RandomSource r = m.f_19796_;
				BlockEntity sto = null;
				// With no target yet, the entity's own position is used so the lookup below has a
				// position to read. If no core is there, the nearby search takes over.
				if (m.ObjectiveTarget == null) {
					m.ObjectiveTarget = m.m_20183_();
				}
				sto = wo.m_7702_(m.ObjectiveTarget);
				// The target no longer holds a core, or never did. Re-home to a nearby core. If
				// there is none, drop the objective and do nothing more this evaluation.
				if ((sto instanceof TileEntityCore) == false) {
					TileEntityCore bes = nearbyColonyBase();
					if (bes == null) {
						m.Objective = null;
						return;
					}
					m.ObjectiveTarget = bes.m_58899_();
					sto = wo.m_7702_(m.ObjectiveTarget);
				}

				// While targeting a player or another EntityMi, all colony work pauses because of
				// the return below. Only the plain MI type with an empty Weapon reacts, by heading
				// back to the core.
				if ((m.m_5448_() instanceof Player) || (m.m_5448_() instanceof EntityMi)) {
					if (m.m_6095_() == ModEntities.MI.get() && m.Weapon == "") {
						// Not a fighter. Get me out of the way if there is something in the way.
						position = m.ObjectiveTarget;
						// The entity's own Y is passed, so only the x/z offset counts. 8 * 8 = 64
						// compared against this squared distance means within 8 blocks
						// horizontally.
						if (m.m_20275_(m.ObjectiveTarget.m_123341_(), m.m_20183_().m_123342_(), m.ObjectiveTarget.m_123343_()) < 8 * 8) {
							// Finished up
							m.canAttack = true;
							m.ObjectiveProgress = 0;
							m.ObjectiveTarget2 = null;
							m.CheckObjective = null;
							m.CheckObjective2 = null;
							m.ObjectiveDirection = 0;
							m.m_6710_(null);
							Quota = 0;
						} else if (Quota > 0 && m.canAttack == true) {
							// prepare to defend
							m.canAttack = false;
							// The pitch is 1 / (u * 0.4 + 0.8) for a random u in [0, 1), so it
							// ranges from 1.25 down to just over 0.83.
							tamable.m_5496_(ModSounds.MI_WARNING.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.4F + 0.8F));
							m.canAttack = false;
						} else if (Quota > 0) {
							// move out of the way
							path = m.m_21573_().m_26524_(position.m_123341_(), position.m_123342_(), position.m_123343_(), 0);
							navigation.m_26536_(path, 1.5); // just escape!
						}
					}
					return;
				}

				// The cast relies on sto being read from a core position, either kept from the
				// check above or re-read after re-homing.
				TileEntityCore cor = (TileEntityCore) sto;
				m.canAttack = true;
				// Objective 0: stay around the core. Cores with Tier above 0 are approached 5
				// blocks higher.
				if (m.ObjectiveProgress == 0) {
					// Building
					position = tamable.ObjectiveTarget;
					if (cor.Tier > 0) position = position.m_6630_(5);
					// Not Done and within 7 blocks horizontally: call construction() and pick a
					// spot 3 blocks away in a random direction.
					if (!cor.Done && m.m_20275_(position.m_123341_(), m.m_20183_().m_123342_(), position.m_123343_()) < 7 * 7) {
						// set pos to let machines initiate
						path = m.m_21573_().m_7864_(tamable.m_20183_().m_5484_(Direction.m_235672_(r), 3), 0);
						cor.construction();

					} else {
						// Supplies are handed over only to non-Tubian cores. Clearing
						// bringSupplies ensures they are delivered once.
						if (m.bringSupplies > 0 && cor.isTubian() == false) {
							// Drop of supplies
							cor.setCore(m.bringSupplies, m.PowerLevel);
							m.bringSupplies = 0;
						}
						// nextInt(5) - 2 gives an offset of -2..2 on x and z, so idlers spread
						// over a 5x5 area around the core.
						path = m.m_21573_().m_26524_(position.m_123341_() + r.m_188503_(5) - 2, position.m_123342_(), position.m_123343_() + r.m_188503_(5) - 2, 0);

						if (m.m_21233_() > m.m_21223_())
							m.m_5634_(1);
						// There is a 1 in 6 chance per evaluation to adopt a random nearby colony.
						// Only the stored target changes; the path already chosen this time still
						// leads to the old position.
						if (r.m_188503_(6) == 0) {
							// Change colony
							TileEntityCore take = nearbyColonyRandom();
							if (take != null) {
								if (take.m_58899_() != null) {
									tamable.ObjectiveTarget = take.m_58899_();
								}
							}
						}
						// Stuck detection here runs only for builders. It counts evaluations where
						// the path would not start, the block position is unchanged, and the
						// squared distance is over 2 (about 1.4 blocks).
						if (navigation.m_26536_(path, speedModifier) == false) {

							if (tamable.isBuilder() == true) {
								// why won't they move?
								double disto = m.m_20275_(position.m_123341_(), position.m_123342_(), position.m_123343_());
								if (StuckBlock.equals(tamable.m_20183_()) && disto > 2) {
									stuck++;

									// After 6 consecutive stuck counts, switch to objective 21 and
									// dig toward the unreachable spot. When within 15 blocks (225
									// squared), teleport to the core first.
									if (stuck > 5) {
										// Stuck! Find supplies now!
										m.ObjectiveProgress = 21;
										Quota = 0;
										stuck = 0;
										m.ObjectiveTarget2 = position;
										m.CheckObjective = null;
										if (disto < 15 * 15)
											m.m_6021_(m.ObjectiveTarget.m_123341_(), m.ObjectiveTarget.m_123342_(), m.ObjectiveTarget.m_123343_());
									}
								} else stuck = 0;

								// Updated after the comparison, so the next evaluation compares
								// against this position.
								StuckBlock = tamable.m_20183_();
							} else stuck = 0;
						} else stuck = 0;
					}
					// This second start replaces the one above, so in objective 0 the final speed
					// is 0.8.
					navigation.m_26536_(path, 0.8);
				} else {
					// Defaults for every job: position starts at ObjectiveTarget2, and the entity
					// walks to position unless Move is cleared. Checkout means the job is done,
					// and it only takes effect once the entity is back within 8 blocks of the
					// core.
					BlockPos min = null;
					boolean Checkout = false;
					boolean Move = true;
					position = tamable.ObjectiveTarget2;
					switch (m.ObjectiveProgress) {
						case 1:
							// Dig Quarry!

							// find locations and reset every time.
							if (m.CheckObjective == null) {
								Quota = 0;
								makeRoad();
								if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.m_20183_().m_123342_(), m.ObjectiveTarget2.m_123343_()) < 5 * 5) {
									m.CheckObjective = m.ObjectiveTarget2;
								}
								break;
							} else if (m.CheckObjective2 == null) {
								// find an escape route
								int iy = 0;
								// Phase 2 digs a stair one block per evaluation. iy -1 and 0 both
								// set the step block at ObjectiveTarget2 itself. For iy 1..3, the
								// first solid block above is broken and the loop stops, so iy
								// reaches 4 only when 3 blocks of headroom are clear.
								for (iy = -1; iy < 4; iy++) {
									if (iy < 1) {
										wo.m_7731_(m.ObjectiveTarget2, convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									} else if (m.isBlockSolid(m.ObjectiveTarget2.m_6630_(iy)) == true) {
										wo.m_46961_(m.ObjectiveTarget2.m_6630_(iy), false);
										if (iy == 1 && r.m_188503_(4) == 0)
											wo.m_7731_(m.ObjectiveTarget2.m_6630_(iy), Blocks.f_50081_.m_49966_(), 3);
										break;
									}
								}
								if (iy > 3) {
									// escape route found and ready or run moving on.
									timeToRecalcPath = 1;
									// The next step is one block down and one block further from
									// the core, along the axis with the larger offset. Example:
									// step at (110,70,95) with the core at (100,64,100): |10| >
									// |-5| picks x with posx = +1, giving (111,69,95).
									boolean dirx = Math.abs(m.ObjectiveTarget2.m_123341_() - m.ObjectiveTarget.m_123341_()) > Math.abs(m.ObjectiveTarget2.m_123343_() - m.ObjectiveTarget.m_123343_());
									int posx = m.ObjectiveTarget2.m_123341_() > m.ObjectiveTarget.m_123341_() ? 1 : -1;
									int posz = m.ObjectiveTarget2.m_123343_() > m.ObjectiveTarget.m_123343_() ? 1 : -1;
									BlockPos transpose = m.ObjectiveTarget2.m_7918_(posx, -1, 0);
									if (dirx == false) transpose = m.ObjectiveTarget2.m_7918_(0, -1, posz);
									m.ObjectiveTarget2 = transpose;
									Quota = 0;
									// Below y 40 the stair ends. Its bottom is kept as
									// CheckObjective2 and the headroom there is cleared.
									if (m.ObjectiveTarget2.m_123342_() < 40) {
										m.CheckObjective2 = m.ObjectiveTarget2;
										for (iy = 1; iy < 4; iy++) {
											if (m.isBlockSolid(m.ObjectiveTarget2.m_6630_(iy)) == true)
												wo.m_46961_(m.ObjectiveTarget2.m_6630_(iy), false);
										}
										break;
									} else if (!wo.m_6425_(transpose).m_76178_()) {
										cor.mines.remove(m.CheckObjective); // skip this entry
										Quota = 12;
										m.CheckObjective2 = m.m_20183_();
									}
								}
								break;
							}
							// Phase 3 mines 12 blocks around the stair bottom. The search starts 1
							// to 3 blocks above it and wanders by -1..1 on x and z. The loop exits
							// only after breaking one block, so each evaluation removes exactly
							// one block.
							if (Quota < 12) {
								min = m.ObjectiveTarget2.m_6630_(1 + r.m_188503_(3));
								boolean chop = false;
								while (chop == false) {
									min = min.m_7918_(r.m_188503_(3) - 1, 0, r.m_188503_(3) - 1);
									if (wo.m_8055_(min).m_60713_(convertedBlock(ModBlocks.MISTRUM_BRICK.get())) == false && m.isBlockSolid(min) == true && tamable.canBeMined(wo.m_8055_(min)) == true) {
										chop = true;
										Quota++;
										// Only the 12th broken block may become the hat.
										if (Quota == 12 && tamable.shouldOverwriteHat() == true)
											tamable.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(wo.m_8055_(min).m_60734_()));
										wo.m_46961_(min, false);
										position = min;
									}
								}
								// After the 12th block, head back to the stair bottom.
								if (Quota == 12) {
									m.ObjectiveTarget2 = m.CheckObjective2;
								}
							} else {
								// All done, time to move on
								// going back?
								if (m.m_20275_(m.CheckObjective2.m_123341_(), m.m_20183_().m_123342_(), m.CheckObjective2.m_123343_()) < 2 * 2) {
									m.ObjectiveTarget2 = m.CheckObjective;
								}
								if (m.m_20275_(m.CheckObjective.m_123341_(), m.m_20183_().m_123342_(), m.CheckObjective.m_123343_()) < 2 * 2) {
									m.ObjectiveTarget2 = m.ObjectiveTarget; // restart
								}
								Checkout = true;
							}
							break;
						case 2:
							// Tree chop! Huzzah!
							if (Quota <= 20) {
								if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.m_20183_().m_123342_(), m.ObjectiveTarget2.m_123343_()) < 4 * 4) {
									Quota++;

									Loop:
									for (int dx = -5; dx < 6; dx++) {
										for (int dz = -5; dz < 6; dz++) {
											for (int dy = -1; dy < 2; dy++) {
												min = m.ObjectiveTarget2.m_7918_(dx, dy, dz);
												Block s = wo.m_8055_(min).m_60734_();
												// Blocks of MITREAN_LOG are skipped by both log
												// checks, so the colony's own pillars are never
												// felled. Only the bottom block is broken normally;
												// the column above it is set to the plain block
												// state in the third import group without a break.
												if (s.m_49966_().m_204336_(BlockTags.f_13106_) == true && s.m_49966_().m_60713_(convertedBlock(ModBlocks.MITREAN_LOG.get())) == false) {
													if (tamable.shouldOverwriteHat() == true)
														tamable.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(wo.m_8055_(min).m_60734_()));
													wo.m_46961_(min, false);
													min = min.m_7494_();
													s = wo.m_8055_(min).m_60734_();
													Quota += 2;
													while (s.m_49966_().m_204336_(BlockTags.f_13106_) == true && s.m_49966_().m_60713_(convertedBlock(ModBlocks.MITREAN_LOG.get())) == false) {
														wo.m_7731_(min, Blocks.f_50016_.m_49966_(), 3);
														min = min.m_7494_();
														s = wo.m_8055_(min).m_60734_();
													}
													dx = 99;
													dz = 99;
													break Loop;
												} else if (s == Blocks.f_50685_) {
													wo.m_7731_(min, Blocks.f_50685_.m_49966_(), 3);
													Quota += 3;
													dx = 99;
													dz = 99;
													break Loop;
												} else if (s.m_49966_().m_204336_(BlockTags.f_13073_) == true) {
													wo.m_7731_(min, s.m_49966_(), 3);
													Quota += 3;
													dx = 99;
													dz = 99;
													break Loop;
												} else if (s == Blocks.f_50036_) {
													wo.m_46961_(min, false);
													Quota++;
													dx = 99;
													dz = 99;
													break Loop;
												} else if (s.m_49966_().m_204336_(BlockTags.f_144266_) == true) {
													wo.m_46961_(min, false);
													Quota++;
													dx = 99;
													dz = 99;
													break Loop;
												} else if (s == Blocks.f_50130_) {
													min = min.m_7494_();
													s = wo.m_8055_(min).m_60734_();
													while (s == Blocks.f_50130_) {
														wo.m_46961_(min, false);
														min = min.m_7494_();
														s = wo.m_8055_(min).m_60734_();
														Quota += 3;
													}
													dx = 99;
													dz = 99;
													break Loop;
												} else if (s == Blocks.f_50128_) {
													min = min.m_7494_();
													s = wo.m_8055_(min).m_60734_();
													if (s == Blocks.f_50128_) {
														// kill this one too
														wo.m_46961_(min, false);
														s = wo.m_8055_(min).m_60734_();
														min = min.m_7494_();
														Quota += 3;
													}
													dx = 99;
													dz = 99;
													break Loop;
												}
											}
										}
									}
									// find somewhere else?
									m.ObjectiveTarget2 = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.ObjectiveTarget2.m_7918_(r.m_188503_(21) - 10, 3, r.m_188503_(21) - 10));

								}
							} else {
								// All done, time to move on
								m.ObjectiveTarget2 = m.ObjectiveTarget; // restart
								Checkout = true;
							}
							break;
						case 3:
							// Home time!
							if (Quota > 89 || m.isTargetThreat() == true) {
								m.ObjectiveTarget2 = m.ObjectiveTarget; // restart
								m.m_21573_().m_26573_();
								Checkout = true;
								if (wo.m_8055_(m.m_20183_().m_7495_()).m_60713_(convertedBlock(ModBlocks.MITREAN_LOG.get())) == true) {
									Move = false;
									wo.m_46961_(m.m_20183_().m_7495_(), false);
									stuck = 0;
									timeToRecalcPath = 10;
								} else {
									m.allowMove = true;
									m.canAttack = true;
								}
								break;
							}
							if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.m_20183_().m_123342_(), m.ObjectiveTarget2.m_123343_()) < 4 * 4) {

								// Quota 0, or fluid under the target, means this spot is unusable.
								// Pick another within -10..10 and set Quota to 1.
								if (Quota == 0 || wo.m_6425_(m.ObjectiveTarget2.m_7495_()).m_76178_() == false) {
									// lets keep looking
									m.ObjectiveTarget2 = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.ObjectiveTarget2.m_7918_(r.m_188503_(21) - 10, 3, r.m_188503_(21) - 10));
									Quota = 1;
									break;
								} else if (Quota < 29) {
									Move = false;
									// walling time.
									m.allowMove = false;
									// don't attack wood
									if (m.isRanged() == false)
										m.canAttack = false;
									m.f_21343_.m_24901_();
									m.m_21573_().m_26573_();
									timeToRecalcPath = 4;


									if (m.m_20096_() == false)
										wo.m_7731_(m.m_20183_().m_7495_(), convertedBlock(ModBlocks.MITREAN_LOG.get()).m_49966_(), 3);
								} else {
									// We're there - time to stop.
									Quota++;
									stuck = 0;
									Move = false;
									break;
								}
								Quota++;
								stuck = 0;
							} else break;
							break;
						case 4:
							// Bridge!
							// moves to secondary target in direction, travels until facing checkout, updates.
							if (m.CheckObjective == null) m.CheckObjective = position;
							if (Quota > 120) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.CheckObjective.m_123342_(), m.ObjectiveTarget2.m_123343_()) < 2 * 2 && (m.m_20183_().m_123342_() == m.ObjectiveTarget2.m_123342_())) {
								Quota += 15;
								// The next leg is 20..29 blocks, with a random sign, along one
								// axis. The first leg (Quota 15) picks the axis at random; later
								// legs pick it from the previous ObjectiveDirection.
								int gov = r.m_188503_(10) + 20;
								if (r.m_188499_() == true) gov *= -1;
								boolean ren = r.m_188499_();
								if (Quota > 15) {
									if (m.ObjectiveDirection == 0 || m.ObjectiveDirection == 180)
										ren = true;
									else ren = false;
								}

								min = ren ? m.ObjectiveTarget2.m_7918_(gov, 3, 0) : m.ObjectiveTarget2.m_7918_(0, 3, gov);
								// When the dimension flag is set, the computed height is kept and
								// shifted by -5..4. Otherwise the heightmap surface is used,
								// falling back to min if that is below y 5.
								if (wo.m_6042_().f_63856_() == true)
									m.ObjectiveTarget2 = min.m_6630_(r.m_188503_(10) - 5);
								else {
									m.ObjectiveTarget2 = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, min);
									if (m.ObjectiveTarget2.m_123342_() < 5)
										m.ObjectiveTarget2 = min;
								}

								if (ren == true)
									m.ObjectiveDirection = gov > 0 ? Direction.EAST.m_122435_() : Direction.WEST.m_122435_(); // centre + or - 20
								else
									m.ObjectiveDirection = gov > 0 ? Direction.SOUTH.m_122435_() : Direction.NORTH.m_122435_();

								m.CheckObjective = m.m_20183_();
								position = m.CheckObjective;
							} else if (Quota > 0) {
								Quota++;
								if (m.m_20275_(m.CheckObjective.m_123341_(), m.CheckObjective.m_123342_(), m.CheckObjective.m_123343_()) < 2 * 2) {
									cor.bridgeBlocks++;
									m.CheckObjective = m.CheckObjective.m_121945_(Direction.m_122364_(m.ObjectiveDirection));
									// ydiff is the target's height minus the road's height.
									int ydiff = m.ObjectiveTarget2.m_123342_() - m.CheckObjective.m_123342_();

									if (!wo.m_6425_(m.CheckObjective.m_7494_()).m_76178_())
										m.CheckObjective = m.CheckObjective.m_7494_();
									// The road changes height only when the remaining horizontal
									// distance is no more than the height difference. This gives a
									// one-block step per move near the end of the leg.
									if (Math.sqrt(m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.CheckObjective.m_123342_(), m.ObjectiveTarget2.m_123343_())) <= Math.abs(ydiff) && ydiff < 0)
										m.CheckObjective = m.CheckObjective.m_7495_();
									if (Math.sqrt(m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.CheckObjective.m_123342_(), m.ObjectiveTarget2.m_123343_())) <= Math.abs(ydiff) && ydiff > 0)
										m.CheckObjective = m.CheckObjective.m_7494_();

									min = m.CheckObjective;
									// Tiles fill any gap under the road. Two blocks of headroom
									// are cleared, and a falling block or fluid two above is
									// capped with brick so it cannot drop onto the road.
									if (m.isBlockSolid(min.m_7495_()) == false) {
										if (Quota > 20 && Quota < 30 && tamable.isPatrolLeader() == false)
											tamable.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(wo.m_8055_(min).m_60734_()));
										wo.m_7731_(min.m_7495_(), convertedBlock(ModBlocks.MITREAN_TILES.get()).m_49966_(), 3);
									}
									if (m.isBlockSolid(min) == true && tamable.canBeMined(wo.m_8055_(min)) == true)
										wo.m_46961_(min, false);
									if (m.isBlockSolid(min.m_7494_()) == true && tamable.canBeMined(wo.m_8055_(min.m_7494_())) == true)
										wo.m_46961_(min.m_7494_(), false);

									if (wo.m_8055_(min.m_6630_(2)).m_60734_() instanceof FallingBlock || wo.m_6425_(min.m_6630_(2)).m_76178_() == false)
										wo.m_7731_(min.m_6630_(2), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
									if (r.m_188503_(5) == 0 && wo.m_8055_(min).m_60795_() == true)
										wo.m_7731_(min, Blocks.f_50081_.m_49966_(), 3);
								}
								position = m.CheckObjective;
								timeToRecalcPath = 20;
							}
							makeRoad();
							break;
						case 5:
							// Streetlights!
							// moves to secondary target and then finds a nearby location
							if (Quota > 11) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.ObjectiveTarget2.m_123342_(), m.ObjectiveTarget2.m_123343_()) < 4 * 4) {
								Quota++;
								if (nearbyBeacons() == false) {
									Quota += 2;
									wo.m_7731_(m.ObjectiveTarget2, convertedBlock(ModBlocks.MI_BEACON.get()).m_49966_(), 3);
									// The anchor replaces the sign only for untamed entities with
									// PowerLevel over 4, with a 1 in 10 chance.
									if (m.PowerLevel > 4 && r.m_188503_(10) == 0 && m.isTame() == false)
										wo.m_7731_(m.ObjectiveTarget2.m_7494_(), convertedBlock(ModBlocks.MI_ANCHOR.get()).m_49966_(), 3);
									else {
										wo.m_7731_(m.ObjectiveTarget2.m_7494_(), Blocks.f_50095_.m_49966_(), 3);
										// The sign block was placed just above, so its block
										// entity is read back to set the text.
										SignBlockEntity sign = (SignBlockEntity) wo.m_7702_(m.ObjectiveTarget2.m_7494_());
										if (sign != null) {
											SignText tex = new SignText();
											tex = randomSign(tex);
											// The same text is written with both flag values.
											sign.m_276956_(tex, false);
											sign.m_276956_(tex, true);
										}
									}
								}

								// The next spot is 15..24 blocks out on one axis and -20..20 on
								// the other, so lights end up at least 15 blocks apart.
								min = r.m_188499_() ? m.ObjectiveTarget2.m_7918_(r.m_188503_(10) + 15, 3, r.m_188503_(41) - 20) : m.ObjectiveTarget2.m_7918_(r.m_188503_(41) - 20, 3, r.m_188503_(10) + 15);
								m.ObjectiveTarget2 = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, min);
							}
							// Lets make paths less scary as well by lighting them
							if (wo.m_45517_(LightLayer.BLOCK, m.m_20183_()) < 3 && wo.m_6425_(m.m_20183_()) == Fluids.f_76191_.m_76145_() && m.isBlockSolid(m.m_20183_().m_7495_()) == true)
								wo.m_7731_(m.m_20183_(), Blocks.f_50081_.m_49966_(), 3);

							break;
						case 6:
							// Secure!
							// moves to secondary target and then commences patrolling for a bit.
							if (Quota > 60) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else {
								Quota++;
								// When the patrol target shares the core's x/z on a tiered core,
								// aim 5 blocks higher.
								if (cor.Tier > 0 && tamable.ObjectiveTarget.m_123341_() == tamable.ObjectiveTarget2.m_123341_() && tamable.ObjectiveTarget.m_123343_() == tamable.ObjectiveTarget2.m_123343_())
									position = position.m_6630_(5); // upper level
								double disto = m.m_20275_(position.m_123341_(), position.m_123342_(), position.m_123343_());
								if (disto < 4 * 4) m_8041_();
								if (m.m_21233_() > m.m_21223_())
									m.m_5634_(1);
								// There is a 1 in 6 chance, when within 10 blocks, to move on. A
								// random security point of the centre core is preferred; otherwise
								// a random nearby colony replaces both targets.
								if (r.m_188503_(6) == 0 && disto < 10 * 10) {
									// Look at another nearby position
									TileEntityCore cen = cor.getCenter();
									if (cen != null && cen.SecurityPoints.isEmpty() == false) {
										tamable.ObjectiveTarget2 = cen.SecurityPoints.get(r.m_188503_(cen.SecurityPoints.size()));
										break;
									}
									TileEntityCore take = nearbyColonyRandom();
									if (take != null) {
										if (take.m_58899_() != null) {
											tamable.ObjectiveTarget2 = take.m_58899_();
											tamable.ObjectiveTarget = take.m_58899_();
										}
									}
								}
							}
							break;
						case 7:
							// Defences!
							// moves to secondary target and then places defences.
							if (Quota > 60) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.ObjectiveTarget2.m_123342_(), m.ObjectiveTarget2.m_123343_()) < 3 * 3) {
								// Defence job: each arrival within 3 blocks adds 15 and starts a
								// new 20..29 block line. Its axis is the one with the smaller
								// offset from the core, so lines run across the direction back
								// home.
								Quota += 15;
								vari = r.m_188503_(2);
								if (m.isTame() == true) vari = 2;

								int gov = r.m_188503_(10) + 20;
								if (r.m_188499_() == true) gov *= -1;
								boolean ren = Math.abs(m.ObjectiveTarget2.m_123341_() - m.ObjectiveTarget.m_123341_()) < Math.abs(m.ObjectiveTarget2.m_123343_() - m.ObjectiveTarget.m_123343_());

								min = ren ? m.ObjectiveTarget2.m_7918_(gov, 3, 0) : m.ObjectiveTarget2.m_7918_(0, 3, gov);

								m.ObjectiveTarget2 = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, min);
								if (ren == true)
									m.ObjectiveDirection = gov > 0 ? Direction.EAST.m_122435_() : Direction.WEST.m_122435_();
								else
									m.ObjectiveDirection = gov > 0 ? Direction.SOUTH.m_122435_() : Direction.NORTH.m_122435_();
								m.CheckObjective = m.m_20183_();
								position = m.CheckObjective;
							} else if (Quota > 0) {
								if (vari == 0) {
									// Enact fence!
									Quota++;
									if (m.CheckObjective == null) {
										m.CheckObjective = position;
									}
									// Fluid under the current point relocates the line by -20..21
									// on x and z to the surface.
									if (!wo.m_6425_(m.CheckObjective.m_7495_()).m_76178_()) {
										m.CheckObjective = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.CheckObjective.m_7918_(r.m_188503_(42) - 20, 3, r.m_188503_(42) - 20));
									}
									// Within 5 blocks of the current point, advance one block
									// along the line and snap to the surface.
									if (m.m_20275_(m.CheckObjective.m_123341_(), m.CheckObjective.m_123342_(), m.CheckObjective.m_123343_()) < 5 * 5) {
										cor.defenseBlocks++;
										m.CheckObjective = m.CheckObjective.m_121945_(Direction.m_122364_(m.ObjectiveDirection)); // up the line
										m.CheckObjective = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.CheckObjective);
										min = m.CheckObjective;
										// Barbs are never placed on top of an existing mine or
										// barbs.
										if (m.isBlockSolid(min) == false && wo.m_8055_(min.m_7495_()).m_60713_(convertedBlock(ModBlocks.METALLIUM_MINE.get())) == false && wo.m_8055_(min.m_7495_()).m_60713_(convertedBlock(ModBlocks.METALLIUM_BARBS.get())) == false)
											wo.m_7731_(min, convertedBlock(ModBlocks.METALLIUM_BARBS.get()).m_49966_(), 3);
									} // else may still need to go further?
									position = m.CheckObjective;
									timeToRecalcPath = 20;
								} else if (vari == 1) {
									// Enact minefield!
									Quota++;
									if (m.CheckObjective == null) {
										m.CheckObjective = position;
									}
									if (!wo.m_6425_(m.CheckObjective.m_7495_()).m_76178_()) {
										m.CheckObjective = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.CheckObjective.m_7918_(r.m_188503_(42) - 20, 3, r.m_188503_(42) - 20));
									}
									if (m.m_20275_(m.CheckObjective.m_123341_(), m.CheckObjective.m_123342_(), m.CheckObjective.m_123343_()) < 5 * 5) {
										m.CheckObjective = m.CheckObjective.m_121945_(Direction.m_122364_(m.ObjectiveDirection)); // up the line
										m.CheckObjective = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.CheckObjective);
										min = m.CheckObjective;
										// Only 1 in 7 line points gets a mine, and each mine
										// counts 6 towards defenseBlocks.
										if ((r.m_188503_(7) == 0) && m.isBlockSolid(min) == false && wo.m_8055_(min.m_7495_()).m_60713_(convertedBlock(ModBlocks.METALLIUM_MINE.get())) == false && wo.m_8055_(min.m_7495_()).m_60713_(convertedBlock(ModBlocks.METALLIUM_BARBS.get())) == false) {
											cor.defenseBlocks += 6;
											wo.m_7731_(min, convertedBlock(ModBlocks.METALLIUM_MINE.get()).m_49966_(), 3);
										}
									} // else may still need to go further?
									position = m.CheckObjective;
									timeToRecalcPath = 20;
								} else if (vari == 1) {
									// Enact barbed wire!
									Quota++;
									if (m.CheckObjective == null) {
										m.CheckObjective = position;
									}
									if (!wo.m_6425_(m.CheckObjective.m_7495_()).m_76178_()) {
										m.CheckObjective = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.CheckObjective.m_7918_(r.m_188503_(42) - 20, 3, r.m_188503_(42) - 20));
									}
									if (m.m_20275_(m.CheckObjective.m_123341_(), m.CheckObjective.m_123342_(), m.CheckObjective.m_123343_()) < 5 * 5) {
										m.CheckObjective = m.CheckObjective.m_121945_(Direction.m_122364_(m.ObjectiveDirection)); // up the line
										m.CheckObjective = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.CheckObjective);
										min = m.CheckObjective;
										if (m.isBlockSolid(min) == false && wo.m_8055_(min.m_7495_()).m_60713_(convertedBlock(ModBlocks.METALLIUM_BARBS.get())) == false) {
											Quota++;
											cor.defenseBlocks += 2;
											wo.m_7731_(min.m_7495_(), convertedBlock(ModBlocks.METALLIUM_BARBS.get()).m_49966_(), 3);
										}
									} // else may still need to go further?
									position = m.CheckObjective;
									timeToRecalcPath = 20;
								}
							}
							break;
						case 8:
							// Outpost!
							// moves to secondary target and then builds a small fort with storage
							if (Quota > 40) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else {
								if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.m_20183_().m_123342_(), m.ObjectiveTarget2.m_123343_()) < 10 * 10) {
									Quota += 21;
									if (Quota > 40) {
										// build fort block by block.
										cor.miniStructures++;
										int dx = 0;
										int dy = 0;
										int dz = 0;
										// choose structure
										switch (r.m_188503_(2)) {
											case 0:

												// Layout 0: a 5x5 base two blocks deep, with walls 2
												// high where |dx| + |dz| > 2. Edge centres such as
												// (2,0) sum to 2, so they get no wall and stay open
												// as gaps. The inner 3x3 gets random blocks with
												// chances 1/2, 1/4, 1/8 and 1/8.
												for (dy = -1; dy < 3; dy++) {
													for (dx = -2; dx < 3; dx++) {
														for (dz = -2; dz < 3; dz++) {
															min = m.ObjectiveTarget2.m_7918_(dx, dy, dz);
															if (dy < 1)
																wo.m_7731_(min, convertedBlock(ModBlocks.MISTRUM_CHISELED.get()).m_49966_(), 3);
															else if ((Math.abs(dx) + Math.abs(dz)) > 2)
																wo.m_7731_(min, convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
															else if (Math.abs(dx) < 2 && Math.abs(dz) < 2 && (dy == 1 || dy == 2)) {
																if (r.m_188499_())
																	wo.m_7731_(min, Blocks.f_49996_.m_49966_(), 3);
																else if (r.m_188499_())
																	wo.m_7731_(min, ModBlocks.MISTRUMORE.get().m_49966_(), 3);
																else if (r.m_188499_())
																	wo.m_7731_(min, ModBlocks.METALLIUMORE.get().m_49966_(), 3);
																else
																	wo.m_7731_(min, Blocks.f_49995_.m_49966_(), 3);
															}
														}
													}
												}
												break;
											case 1:

												// Layout 1: the same base with one-high walls, and
												// each inner 3x3 spot has a 1 in 3 chance of holding
												// supplies.
												for (dy = -1; dy < 2; dy++) {
													for (dx = -2; dx < 3; dx++) {
														for (dz = -2; dz < 3; dz++) {
															min = m.ObjectiveTarget2.m_7918_(dx, dy, dz);
															if (dy < 1)
																wo.m_7731_(min, convertedBlock(ModBlocks.MISTRUM_CHISELED.get()).m_49966_(), 3);
															else if ((Math.abs(dx) + Math.abs(dz)) > 2)
																wo.m_7731_(min, convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
															else if (Math.abs(dx) < 2 && Math.abs(dz) < 2 && dy == 1)
																if (r.m_188503_(3) == 0)
																	wo.m_7731_(min, ModBlocks.MI_SUPPLIES.get().m_49966_(), 3);
														}
													}
												}
												break;
										}
									}
									m.ObjectiveTarget2 = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.ObjectiveTarget2.m_7918_(r.m_188503_(42) - 20, 3, r.m_188503_(42) - 20));
								}
							}

							break;
						case 9:
							// Outer walls!
							// moves randomly around the edges to make the perimeter.
							if (Quota == 0) {
								Quota++;
								int gov = 40 * 2;

								if (m.ObjectiveDirection == 0) {
									if (r.m_188499_() == true) gov *= -1;
									boolean ren = r.m_188499_();
									min = ren ? m.ObjectiveTarget2.m_7918_(gov, 3, 0) : m.ObjectiveTarget2.m_7918_(0, 3, gov);
									if (wo.m_6042_().f_63856_() == true)
										m.ObjectiveTarget2 = min.m_6630_(r.m_188503_(25) - 15);
									else {
										m.ObjectiveTarget2 = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, min);
										if (m.ObjectiveTarget2.m_123342_() < 5)
											m.ObjectiveTarget2 = min;
									}
									if (ren == true)
										m.ObjectiveDirection = gov > 0 ? Direction.EAST.m_122435_() : Direction.WEST.m_122435_();
									else
										m.ObjectiveDirection = gov > 0 ? Direction.SOUTH.m_122435_() : Direction.NORTH.m_122435_();

									m.CheckObjective = m.m_20183_();
									position = m.CheckObjective;
								} else {
									m.ObjectiveDirection -= 1;
									BlockPos original = m.ObjectiveTarget2;

									min = m.ObjectiveTarget2.m_5484_(Direction.m_122364_(m.ObjectiveDirection), gov).m_6630_(3);
									if (wo.m_6042_().f_63856_() == true)
										m.ObjectiveTarget2 = min.m_6630_(r.m_188503_(25) - 15);
									else
										m.ObjectiveTarget2 = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, min);
									m.CheckObjective = original;
									position = m.CheckObjective;
								}
							} else if (Quota > 82 || (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.ObjectiveTarget2.m_123342_(), m.ObjectiveTarget2.m_123343_()) < 2 * 2 && (m.m_20183_().m_123342_() == m.ObjectiveTarget2.m_123342_()))) {
								// find out where you are and go back
								if (m.m_20275_(m.ObjectiveTarget.m_123341_(), m.ObjectiveTarget.m_123342_(), m.ObjectiveTarget.m_123343_()) > 50 * 50 && !Checkout)
									cor.outpost_candidates.add(m.ObjectiveTarget2);
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else if (Quota > 0) {
								Quota++;
								if (m.CheckObjective == null) {
									m.CheckObjective = position;
								}
								// keep building up quick wall.
								if (m.m_20275_(m.CheckObjective.m_123341_(), m.CheckObjective.m_123342_(), m.CheckObjective.m_123343_()) < 2 * 2) {
									m.m_5634_(1); // heal me
									cor.bridgeBlocks++;
									m.CheckObjective = m.CheckObjective.m_121945_(Direction.m_122364_(m.ObjectiveDirection));

									if (!wo.m_6425_(m.CheckObjective.m_7494_()).m_76178_())
										m.CheckObjective = m.CheckObjective.m_7494_();
									// Height changes only when the remaining horizontal distance
									// is less than the height difference plus 1.
									if (Math.sqrt(m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.CheckObjective.m_123342_(), m.ObjectiveTarget2.m_123343_())) < m.CheckObjective.m_123342_() - m.ObjectiveTarget2.m_123342_() + 1)
										m.CheckObjective = m.CheckObjective.m_7495_();
									if (Math.sqrt(m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.CheckObjective.m_123342_(), m.ObjectiveTarget2.m_123343_())) < m.ObjectiveTarget2.m_123342_() - m.CheckObjective.m_123342_() + 1)
										m.CheckObjective = m.CheckObjective.m_7494_();

									min = m.CheckObjective; // middle
									if (m.isBlockSolid(min.m_7495_()) == false)
										wo.m_7731_(min.m_7495_(), convertedBlock(ModBlocks.MITREAN_TILES.get()).m_49966_(), 3);
									if (m.isBlockSolid(min) == true && tamable.canBeMined(wo.m_8055_(min)) == true) {
										if (Quota > 20 && Quota < 30 && tamable.isPatrolLeader() == false)
											tamable.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(wo.m_8055_(min).m_60734_()));
										wo.m_46961_(min, false);
									}
									if (m.isBlockSolid(min.m_7494_()) == true && tamable.canBeMined(wo.m_8055_(min.m_7494_())) == true)
										wo.m_46961_(min.m_7494_(), false);
									if (m.isBlockSolid(min.m_6630_(2)) == true && tamable.canBeMined(wo.m_8055_(min.m_6630_(2))) == true)
										wo.m_46961_(min.m_6630_(2), false);
									if (m.isBlockSolid(min.m_6630_(3)) == true && tamable.canBeMined(wo.m_8055_(min.m_6630_(3))) == true)
										wo.m_46961_(min.m_6630_(3), false);
									if (wo.m_8055_(min.m_6630_(4)).m_60734_() instanceof FallingBlock || wo.m_6425_(min.m_6630_(3)).m_76178_() == false)
										wo.m_7731_(min.m_6630_(3), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									if (r.m_188503_(5) == 0 && wo.m_8055_(min).m_60795_() == true) // bright
										wo.m_7731_(min, Blocks.f_50081_.m_49966_(), 3);

									min = m.CheckObjective.m_121945_(Direction.m_122364_(m.ObjectiveDirection - 90)); // left
									if (m.isBlockSolid(min) == true && tamable.canBeMined(wo.m_8055_(min)) == true)
										wo.m_46961_(min, false);
									if (m.isBlockSolid(min.m_7494_()) == true && tamable.canBeMined(wo.m_8055_(min.m_7494_())) == true)
										wo.m_46961_(min.m_7494_(), false);
									if (m.isBlockSolid(min.m_6630_(2)) == true && tamable.canBeMined(wo.m_8055_(min.m_6630_(2))) == true)
										wo.m_46961_(min.m_6630_(2), false);
									if (m.isBlockSolid(min.m_6630_(3)) == true && tamable.canBeMined(wo.m_8055_(min.m_6630_(3))) == true)
										wo.m_46961_(min.m_6630_(3), false);
									if (wo.m_8055_(min.m_6630_(4)).m_60734_() instanceof FallingBlock || wo.m_6425_(min.m_6630_(4)).m_76178_() == false)
										wo.m_7731_(min.m_6630_(3), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									if (m.isBlockSolid(min.m_7495_()) == false)
										wo.m_7731_(min.m_7495_(), convertedBlock(ModBlocks.MITREAN_TILES.get()).m_49966_(), 3);

									min = m.CheckObjective.m_121945_(Direction.m_122364_(m.ObjectiveDirection + 90)); // right
									if (m.isBlockSolid(min) == true && tamable.canBeMined(wo.m_8055_(min)) == true)
										wo.m_46961_(min, false);
									if (m.isBlockSolid(min.m_7494_()) == true && tamable.canBeMined(wo.m_8055_(min.m_7494_())) == true)
										wo.m_46961_(min.m_7494_(), false);
									if (m.isBlockSolid(min.m_6630_(2)) == true && tamable.canBeMined(wo.m_8055_(min.m_6630_(2))) == true)
										wo.m_46961_(min.m_6630_(2), false);
									if (m.isBlockSolid(min.m_6630_(3)) == true && tamable.canBeMined(wo.m_8055_(min.m_6630_(3))) == true)
										wo.m_46961_(min.m_6630_(3), false);
									if (wo.m_8055_(min.m_6630_(4)).m_60734_() instanceof FallingBlock || wo.m_6425_(min.m_6630_(4)).m_76178_() == false)
										wo.m_7731_(min.m_6630_(3), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									if (m.isBlockSolid(min.m_7495_()) == false)
										wo.m_7731_(min.m_7495_(), convertedBlock(ModBlocks.MITREAN_TILES.get()).m_49966_(), 3);

									// Two blocks to each side, heights 1 to 4 get brick only where
									// the fluid check there is not empty.
									min = m.CheckObjective.m_5484_(Direction.m_122364_(m.ObjectiveDirection - 90), 2); // left
									if (!wo.m_6425_(min.m_7494_()).m_76178_())
										wo.m_7731_(min.m_7494_(), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									if (!wo.m_6425_(min.m_6630_(2)).m_76178_())
										wo.m_7731_(min.m_6630_(2), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									if (!wo.m_6425_(min.m_6630_(3)).m_76178_())
										wo.m_7731_(min.m_6630_(3), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									if (!wo.m_6425_(min.m_6630_(4)).m_76178_())
										wo.m_7731_(min.m_6630_(4), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									min = m.CheckObjective.m_5484_(Direction.m_122364_(m.ObjectiveDirection + 90), 2); // right
									if (!wo.m_6425_(min.m_7494_()).m_76178_())
										wo.m_7731_(min.m_7494_(), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									if (!wo.m_6425_(min.m_6630_(2)).m_76178_())
										wo.m_7731_(min.m_6630_(2), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									if (!wo.m_6425_(min.m_6630_(3)).m_76178_())
										wo.m_7731_(min.m_6630_(3), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									if (!wo.m_6425_(min.m_6630_(4)).m_76178_())
										wo.m_7731_(min.m_6630_(4), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
								}
								position = m.CheckObjective;
								timeToRecalcPath = 20;
							}
							makeRoad();
							break;
						case 10:
							// Sub colony!
							// places a colony core at the target, registers it as an outpost and builds it
							if (Quota > 0) {
								Checkout = true;
							} else if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.m_20183_().m_123342_(), m.ObjectiveTarget2.m_123343_()) < 7 * 7) {
								if (wo.m_8055_(m.ObjectiveTarget2).m_60713_(ModBlocks.MI_CORE.get()) == false) {
									wo.m_7731_(m.ObjectiveTarget2, ModBlocks.MI_CORE.get().m_49966_(), 3);
									cor.outposts.add(m.ObjectiveTarget2);
									cor.outpost_candidates.remove(m.ObjectiveTarget2);
									// From here on, cor refers to the new core, not the home core.
									cor = (TileEntityCore) wo.m_7702_(m.ObjectiveTarget2);
									cor.Type = 1;
									if (wo.m_45527_(m.ObjectiveTarget2.m_6630_(5)))
										cor.Type = 3; // has sky
									cor.Tier = 1 + r.m_188503_(4);
								} else
									cor = (TileEntityCore) wo.m_7702_(m.ObjectiveTarget2);

								// Once the new core is Done, Quota 1 ends the job on the next
								// evaluation.
								if (cor.Done == true) {
									Quota = 1;
									break;
								}
								if (m.m_20275_(position.m_123341_(), m.m_20183_().m_123342_(), position.m_123343_()) < 7 * 7) {
									// set pos to let machines initiate
									position = tamable.m_20183_().m_5484_(Direction.m_235672_(r), 3);
									cor.construction();
								} else
									position = new BlockPos(position.m_123341_() + r.m_188503_(5) - 2, position.m_123342_(), position.m_123343_() + r.m_188503_(5) - 2);
							}
							break;
						case 11:
							// Landing pad for ship.
							if (Quota > 240) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else {

								Quota++;
								double disto = m.m_20275_(position.m_123341_(), position.m_123342_(), position.m_123343_());
								if (disto < 7 * 7) {
									Quota++;
									if (m.m_21233_() > m.m_21223_())
										m.m_5634_(1);
									// each break only ends the current row
									for (int iy = -1; iy < 3; iy++) {
										for (int ix = -3; ix < 4; ix++) {
											for (int iz = -3; iz < 4; iz++) {
												BlockPos pos = m.ObjectiveTarget2.m_7918_(ix, iy, iz);
												if (tamable.canBeMined(wo.m_8055_(pos)) == true) {
													if (iy == -1) {
														if (Mth.m_14040_(ix) == 3 || Mth.m_14040_(iz) == 3) {
															if (SetBlockIfNotSet(convertedBlock(ModBlocks.MITREAN_TILES.get()), pos) == true)
																break;
														} else if (SetBlockIfNotSet(Blocks.f_50093_, pos) == true)
															break;
													} else if (iy == 0) {
														if (Mth.m_14040_(ix) == 3 || Mth.m_14040_(iz) == 3)
															continue;
														else if (SetBlockIfNotSet(Blocks.f_50092_, pos) == true)
															break;
													} else {
														// Only blocks that are not air and whose fluid state
														// is not empty are broken here.
														if (wo.m_8055_(pos).m_60795_() == false && wo.m_6425_(pos).m_76178_() == false)
															wo.m_46961_(pos, false);
													}
												}
											}
										}
									}
								}

							}
							break;
						case 12:
							// Port!
							// builds a walled landing pad, defended against nearby players.
							if (Quota > 240) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else {
								Quota++;
								double disto = m.m_20275_(position.m_123341_(), position.m_123342_(), position.m_123343_());
								// A player within 40 blocks that fails both checks makes this
								// entity target them, and pad work pauses that evaluation.
								Player play = m.m_9236_().m_45930_(tamable, 40);
								if (play != null && play.m_6144_() == false && play.m_7500_() == false) {
									// Mi will defend
									m.m_6710_(play);
									if (m.m_142582_(play) == false) {
										tamable.m_216990_(ModSounds.MI_DEFENDCOLONY.get());
									}
								} else if (disto < 7 * 7) {
									Quota++;
									if (m.m_21233_() > m.m_21223_())
										m.m_5634_(1);
									// each break only ends the current row
									for (int iy = -1; iy < 3; iy++) {
										for (int ix = -3; ix < 4; ix++) {
											for (int iz = -3; iz < 4; iz++) {
												BlockPos pos = m.ObjectiveTarget2.m_7918_(ix, iy, iz);
												if (tamable.canBeMined(wo.m_8055_(pos)) == true) {
													// Port pad: dark brick for both lower layers. On
													// layer 1, the rim along iz = 3 has a 3-wide opening
													// of two block kinds (ix -1..1), barbs fill the rest
													// of the rim, and pillars stand at the four (±2, ±2)
													// spots.
													if (iy == -1) {

														if (SetBlockIfNotSet(convertedBlock(ModBlocks.MISTRUM_DARKBRICK.get()), pos) == true) {
															break;
														}
													} else if (iy == 0) {
														if (Mth.m_14040_(ix) == 3 || Mth.m_14040_(iz) == 3) {
															if (SetBlockIfNotSet(convertedBlock(ModBlocks.MISTRUM_DARKBRICK.get()), pos) == true) {
																break;
															}
														} else if (SetBlockIfNotSet(convertedBlock(ModBlocks.MISTRUM_DARKBRICK.get()), pos) == true)
															break; // floor
													} else if (iy == 1) {
														if (Mth.m_14040_(ix) == 3 || Mth.m_14040_(iz) == 3) {
															if (ix == 0 && iz == 3) {
																if (SetBlockIfNotSet(convertedBlock(Blocks.f_50091_), pos) == true)
																	break;
															} else if ((ix == 1 || ix == -1) && iz == 3) {
																if (SetBlockIfNotSet(convertedBlock(Blocks.f_50094_), pos) == true)
																	break;
															} else if (SetBlockIfNotSet(convertedBlock(ModBlocks.METALLIUM_BARBS.get()), pos) == true)
																break;

														} else if (Mth.m_14040_(ix) == 2 && Mth.m_14040_(iz) == 2) {
															if (SetBlockIfNotSet(convertedBlock(ModBlocks.MITREAN_LOG_PURE.get()), pos) == true)
																break; // support pillars
														} else {
															if (wo.m_8055_(pos).m_60795_() == false && wo.m_6425_(pos).m_76178_() == false)
																wo.m_46961_(pos, false);
														}
													} else {
														if (wo.m_8055_(pos).m_60795_() == false && wo.m_6425_(pos).m_76178_() == false)
															wo.m_46961_(pos, false);
													}
												}
											}
										}
									}
								}

							}
							break;
						case 20:
							// Factory mode!
							m.ObjectiveTarget2 = m.ObjectiveTarget;
							// When the level check is true the job ends. Otherwise the entity
							// stays still and may only start moving once within 2 blocks of the
							// core.
							if (wo.m_46461_() == true) {
								Checkout = true;
							} else {
								Move = false; // don't walk about or anything
								// check for ability to return
								if (m.m_20275_(m.ObjectiveTarget.m_123341_(), m.ObjectiveTarget.m_123342_(), m.ObjectiveTarget.m_123343_()) < 2 * 2) Move = true;

								if (r.m_188503_(6) == 0) {
									m.f_21343_.m_24901_();
								}
							}
							break;
						case 21:
							// Go home you're drunk!
							if (Quota > 9) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else {
								// Arriving at the same block Y ends the job at once.
								if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.ObjectiveTarget2.m_123342_(), m.ObjectiveTarget2.m_123343_()) < 2 * 2 && (m.m_20183_().m_123342_() == m.ObjectiveTarget2.m_123342_())) {
									Quota = 10;
									break;
								}
								if (m.CheckObjective == null) {
									m.CheckObjective = m.m_20183_();
									boolean xr = m.m_20183_().m_123341_() < m.ObjectiveTarget2.m_123341_();
									boolean zr = m.m_20183_().m_123343_() < m.ObjectiveTarget2.m_123343_();
									boolean dirx = Math.abs(m.m_20183_().m_123341_() - m.ObjectiveTarget2.m_123341_()) > Math.abs(m.m_20183_().m_123343_() - m.ObjectiveTarget2.m_123343_());
									if (dirx == true)
										m.ObjectiveDirection = xr ? Direction.EAST.m_122435_() : Direction.WEST.m_122435_();
									else
										m.ObjectiveDirection = zr ? Direction.SOUTH.m_122435_() : Direction.NORTH.m_122435_();
								}
								if (m.m_20275_(m.CheckObjective.m_123341_(), m.CheckObjective.m_123342_(), m.CheckObjective.m_123343_()) < 2 * 2) {
									m.CheckObjective = m.CheckObjective.m_121945_(Direction.m_122364_(m.ObjectiveDirection));

									if (!wo.m_6425_(m.CheckObjective.m_7494_()).m_76178_())
										m.CheckObjective = m.CheckObjective.m_7494_();
									if (Math.sqrt(m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.CheckObjective.m_123342_(), m.ObjectiveTarget2.m_123343_())) < m.CheckObjective.m_123342_() - m.ObjectiveTarget2.m_123342_() + 1)
										m.CheckObjective = m.CheckObjective.m_7495_();
									if (Math.sqrt(m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.CheckObjective.m_123342_(), m.ObjectiveTarget2.m_123343_())) < m.ObjectiveTarget2.m_123342_() - m.CheckObjective.m_123342_() + 1)
										m.CheckObjective = m.CheckObjective.m_7494_();

									min = m.CheckObjective; // middle
									if (m.isBlockSolid(min.m_7495_()) == false)
										wo.m_7731_(min.m_7495_(), convertedBlock(ModBlocks.MITREAN_TILES.get()).m_49966_(), 3);

									if (m.isBlockSolid(min) == true && tamable.canBeMined(wo.m_8055_(min)) == true)
										wo.m_46961_(min, false);
									else
										Quota++;
									if (r.m_188503_(5) == 0 && wo.m_8055_(min).m_60795_() == true) // bright
										wo.m_7731_(min, Blocks.f_50081_.m_49966_(), 3);

									if (m.isBlockSolid(min.m_7494_()) == true && tamable.canBeMined(wo.m_8055_(min.m_7494_())) == true)
										wo.m_46961_(min.m_7494_(), false);

									if (wo.m_8055_(min.m_6630_(2)).m_60734_() instanceof FallingBlock)
										wo.m_7731_(min.m_6630_(2), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);

								}
								// Passing the target on the travel axis also ends the job, so the
								// tunnel never overshoots by more than a block.
								if (m.ObjectiveDirection == Direction.EAST.m_122435_() && m.CheckObjective.m_123341_() > m.ObjectiveTarget2.m_123341_())
									Quota = 10;
								if (m.ObjectiveDirection == Direction.WEST.m_122435_() && m.CheckObjective.m_123341_() < m.ObjectiveTarget2.m_123341_())
									Quota = 10;
								if (m.ObjectiveDirection == Direction.SOUTH.m_122435_() && m.CheckObjective.m_123343_() > m.ObjectiveTarget2.m_123343_())
									Quota = 10;
								if (m.ObjectiveDirection == Direction.NORTH.m_122435_() && m.CheckObjective.m_123343_() < m.ObjectiveTarget2.m_123343_())
									Quota = 10;

								position = m.CheckObjective;
								timeToRecalcPath = 20;
							}
							break;
						case 22:
							// Turrets!
							// moves to secondary target and then places turrets.
							if (Quota > 40) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.m_20183_().m_123342_(), m.ObjectiveTarget2.m_123343_()) < 4 * 4) {
								Quota += 21;
								if (Quota > 40) {
									if (cor.defenseTurrets >= cor.turretMax)
										break;
									cor.defenseTurrets++;
									int dx = 0;
									int dy = 0;
									int dz = 0;
									// choose structure
									switch (r.m_188503_(3)) {
										case 0:
											// Each layout raises a 7-high column and spawns one
											// random turret type one block above its top.
											for (dy = 0; dy < 7; dy++) {
												min = m.ObjectiveTarget2.m_7918_(dx, dy, dz);
												wo.m_7731_(min, convertedBlock(ModBlocks.MISTRUM_PILLAR.get()).m_49966_(), 3);
												if (dy == 6) {
													EntityType<?> Spawn = ModEntities.TONK_TURRET.get();
													switch (r.m_188503_(4)) {
														case 1:
															Spawn = ModEntities.TONK_TURRET_AP.get();
															break;
														case 2:
															Spawn = ModEntities.TONK_TURRET_AUTOCANNON.get();
															break;
														case 3:
															Spawn = ModEntities.TONK_TURRET_FLAMETHROWER.get();
															break;
														case 4:
															Spawn = ModEntities.TONK_TURRET_MORTAR.get();
															break;
													}
													m.spawnMiTarget(Spawn, null, "", wo, min.m_7494_(), false);
												}
											}
											break;
										case 1:
											for (dy = 0; dy < 7; dy++) {
												min = m.ObjectiveTarget2.m_7918_(dx, dy, dz);
												wo.m_7731_(min, convertedBlock(ModBlocks.MITREAN_LOG.get()).m_49966_(), 3);
												if (dy == 6) {
													for (dz = -1; dz < 2; dz++) {
														for (dx = -1; dx < 2; dx++) {
															wo.m_7731_(min, convertedBlock(ModBlocks.MITREAN_GLASS.get()).m_49966_(), 3);
														}
													}
													EntityType<?> Spawn = ModEntities.TONK_TURRET.get();
													switch (r.m_188503_(4)) {
														case 1:
															Spawn = ModEntities.TONK_TURRET_AP.get();
															break;
														case 2:
															Spawn = ModEntities.TONK_TURRET_AUTOCANNON.get();
															break;
														case 3:
															Spawn = ModEntities.TONK_TURRET_FLAMETHROWER.get();
															break;
														case 4:
															Spawn = ModEntities.TONK_TURRET_MORTAR.get();
															break;
													}
													m.spawnMiTarget(Spawn, null, "", wo, min.m_7494_(), false);
												}
											}
											break;
										case 2:
											for (dy = 0; dy < 3; dy++) {
												for (dx = -2; dx < 3; dx++) {
													for (dz = -2; dz < 3; dz++) {
														min = m.ObjectiveTarget2.m_7918_(dx, dy, dz);
														if (dy == 0)
															wo.m_7731_(min, convertedBlock(ModBlocks.MISTRUM_CHISELED.get()).m_49966_(), 3);
														else if ((Math.abs(dx) > 1 || Math.abs(dz) > 1) && (Math.abs(dx) + Math.abs(dz) > 2 || dy > 1))
															wo.m_7731_(min, convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
													}
												}
											}
											for (dy = 0; dy < 7; dy++) {
												min = m.ObjectiveTarget2.m_7918_(dx, dy, dz);
												wo.m_7731_(min, convertedBlock(ModBlocks.MISTRUM_PILLAR.get()).m_49966_(), 3);
												if (dy == 6) {
													EntityType<?> Spawn = ModEntities.TONK_TURRET.get();
													switch (r.m_188503_(4)) {
														case 1:
															Spawn = ModEntities.TONK_TURRET_AP.get();
															break;
														case 2:
															Spawn = ModEntities.TONK_TURRET_AUTOCANNON.get();
															break;
														case 3:
															Spawn = ModEntities.TONK_TURRET_FLAMETHROWER.get();
															break;
														case 4:
															Spawn = ModEntities.TONK_TURRET_MORTAR.get();
															break;
													}
													m.spawnMiTarget(Spawn, null, "", wo, min.m_7494_(), false);
												}
											}
											break;
									}
								}
								m.ObjectiveTarget2 = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.ObjectiveTarget2.m_7918_(r.m_188503_(42) - 20, 3, r.m_188503_(42) - 20));
							}

							break;
						case 23:
							// Sub colony - landing only!
							// places a docked colony core at the target and builds it
							if (Quota > 0) {
								// Docked sub colony: like case 10, but the core is typed 20 with
								// DocksDone set and is not registered as an outpost.
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.m_20183_().m_123342_(), m.ObjectiveTarget2.m_123343_()) < 7 * 7) {
								if (wo.m_8055_(m.ObjectiveTarget2).m_60713_(ModBlocks.MI_CORE.get()) == false) {
									wo.m_7731_(m.ObjectiveTarget2, ModBlocks.MI_CORE.get().m_49966_(), 3);
									cor = (TileEntityCore) wo.m_7702_(m.ObjectiveTarget2);
									cor.Type = 20;
									cor.DocksDone = true;
									cor.Tier = 1 + r.m_188503_(4);
								} else
									cor = (TileEntityCore) wo.m_7702_(m.ObjectiveTarget2);

								if (cor.Done == true) {
									Quota = 1;
									break;
								}
								if (m.m_20275_(position.m_123341_(), m.m_20183_().m_123342_(), position.m_123343_()) < 7 * 7) {
									// set pos to let machines initiate
									position = tamable.m_20183_().m_5484_(Direction.m_235672_(r), 3);
									cor.construction();
								} else
									position = new BlockPos(position.m_123341_() + r.m_188503_(5) - 2, position.m_123342_(), position.m_123343_() + r.m_188503_(5) - 2);
							}
							break;
					}
					// Finishing requires Checkout and being within 8 blocks horizontally of the
					// core. It clears the job targets and gives the home core 5 Resources.
					if (Checkout == true && m.m_20275_(m.ObjectiveTarget.m_123341_(), m.m_20183_().m_123342_(), m.ObjectiveTarget.m_123343_()) < 8 * 8) {
						// Finished up
						m.ObjectiveProgress = 0;
						m.ObjectiveTarget2 = null;
						m.CheckObjective = null;
						m.CheckObjective2 = null;
						cor.Resources += 5;
						Quota = 0;
					} else if (Move) {
						path = m.m_21573_().m_26524_(position.m_123341_(), position.m_123342_(), position.m_123343_(), 0);
						if (navigation.m_26536_(path, speedModifier) == false) {
							if (m.ObjectiveProgress > -1) {
								// why won't they move?
								if ((m.m_20184_().f_82479_ + m.m_20184_().f_82481_) == 0 && m.m_20275_(position.m_123341_(), position.m_123342_(), position.m_123343_()) > 4 * 4) {
									stuck++;
									if (stuck > 4) {
										// take a alternate route.
										Vec3 Diffo = new Vec3(m.m_20183_().m_123341_() - position.m_123341_(), m.m_20183_().m_123342_() - position.m_123342_(), m.m_20183_().m_123343_() - position.m_123343_()).m_82541_().m_82542_(10, 20, 10);
										path = m.m_21573_().m_26524_(position.m_123341_() + Diffo.f_82479_, position.m_123342_() + Diffo.f_82480_, position.m_123343_() + Diffo.f_82481_, 0);
										navigation.m_26536_(path, speedModifier);
									}
									// After 10 stuck counts on MITREAN_LOG, jump to objective 3
									// with Quota 90 so the pillar is broken down.
									if (stuck > 9) {
										if (m.m_9236_().m_8055_(m.m_20183_().m_7495_()).m_60713_(convertedBlock(ModBlocks.MITREAN_LOG.get())) == true) {
											// Exit to ground
											m.ObjectiveProgress = 3;
											Quota = 90;
											stuck = 0;
										} else {
											//didn't help. Cancel travel.
											Quota = 0;
											stuck = 0;
											m.ObjectiveTarget2 = position;
											m.CheckObjective = null;
											// MI and COMMANDO types dig their way to the spot via
											// objective 21. Others, or those already in 21, drop
											// back to objective 0 and are teleported to the core.
											if (m.ObjectiveProgress != 21 && (tamable.m_6095_() == ModEntities.MI.get() || tamable.m_6095_() == ModEntities.COMMANDO.get())) {
												m.ObjectiveProgress = 21;
											} else {
												m.ObjectiveProgress = 0;
												m.m_6021_(m.ObjectiveTarget.m_123341_(), m.ObjectiveTarget.m_123342_(), m.ObjectiveTarget.m_123343_());
											}
										}
									}
								} else
									stuck = 0;
							}
						} else stuck = 0;
					} else {
						navigation.m_26573_();
					}
				}
			}
		}
	}
}
