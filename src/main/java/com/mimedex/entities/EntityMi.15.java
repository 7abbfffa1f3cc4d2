package com.mimedex.entities;
import com.mimedex.ModSounds;
import com.mimedex.block.ModBlocks;
import com.mimedex.block.TileEntityEmbassy;
import com.mimedex.block.TileEntityMortar;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.phys.Vec3;

public class EntityMi extends EntityPatrollus implements RangedAttackMob {

	public MortimiGoal<EntityMi> mortimiGoal = new MortimiGoal<>(this, 0.5D, 64.0F);

	static class OrderDiplomacy extends Goal {
		private List<Player> findPlayers(LivingEntity cast, double wid, double hit, boolean sky) {
			return cast.m_9236_().m_6443_(Player.class, cast.m_20191_().m_82377_(wid, hit, wid),
					pp -> (!pp.m_5833_() && !pp.m_20147_() && ((!sky || pp.m_9236_().m_45527_(pp.m_20183_().m_6630_(15))))));
		}

		@Override
		public void m_8041_() {
		}
	}

	private double calculateHonor() {
		// Only embassies inside the starting bound count, and the nearest one wins. With none in
		// range, honor is 0 and addHonor does nothing.
		List<TickingBlockEntity> ents = m_9236_().f_151512_;
		TileEntityEmbassy hob = null;
		double distmax = 1000000;
		for (TickingBlockEntity bop : ents) {
			if (bop.m_142280_().equals("mimedex:embassy")) {
				double disto = m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(),
						bop.m_142689_().m_123343_());
				if (disto < distmax) {
					distmax = disto;
					hob = (TileEntityEmbassy) this.m_9236_().m_7702_(bop.m_142689_());
				}
			}
		}
		if (hob == null) {
			return 0;
		}
		return hob.pri;
	}

	private void addHonor(double hon) {
		List<TickingBlockEntity> ents = m_9236_().f_151512_;
		TileEntityEmbassy kri = null;
		double distmax = 1000000;
		for (TickingBlockEntity bop : ents) {
			if (bop.m_142280_().equals("mimedex:embassy")) {
				double disto = m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(),
						bop.m_142689_().m_123343_());
				if (disto < distmax) {
					distmax = disto;
					kri = (TileEntityEmbassy) this.m_9236_().m_7702_(bop.m_142689_());
				}
			}
		}
		if (kri != null) {
			kri.pri += hon;
		}
	}

	public boolean acceptLetter(int let, BlockPos tark) {
		int costo = 0;
		if (ObjectiveTarget == null) {
			return false;
		}
		if (!(this.m_9236_().m_8055_(ObjectiveTarget).m_60713_((Block) ModBlocks.MI_EMBASSY.get()))) {
			return false;
		}
		switch (let) {
			default :
				break;
			case (1) :
				costo = 400;
				break;
			case (2) :
				costo = 5;
				break;
			case (3) :
				costo = 700;
				break;// Truce
			case (4) :
				costo = 300;
				break;
			case (5) :
				costo = -500;
				break;
		}
		TileEntityEmbassy emba = (TileEntityEmbassy) this.m_9236_().m_7702_(ObjectiveTarget);
		// an exchange letter is refused while another exchange is still running
		boolean troo = false;
		if (let == 1 || let == 4) {
			if (emba.exchange > 0) {
				troo = true;
			}
		}
		if (troo) {
			m_5496_((SoundEvent) ModSounds.MI_NO.get(), 2.0F, 1.0F / (m_217043_().m_188501_() * 0.2F + 0.9F));
			return false;
		}
		// Honor is charged before the letter takes effect. Letter 5 and unknown numbers only
		// change honor.
		if (checkLetterCost(costo)) {
			RandomSource r = this.m_9236_().m_213780_();
			switch (let) {
				default :
					break;
				case (1) :
					emba.exchange = 1;
					// Gives 3 to 8.
					emba.exchangeTime = 3 + r.m_188503_(6);
					break;
				case (2) :
					emba.idleTime = emba.idleTarget + 5;
					break;
				case (3) :
					// Gives 350 to 369.
					emba.truceTime = 350 + r.m_188503_(20);
					break;
				case (4) :
					emba.exchange = 4;
					emba.exchangeTime = 4 + r.m_188503_(4);
					emba.exchangeTarget = tark;
					break;
			}
			return true;
		}
		return false;
	}

	private boolean checkLetterCost(int cost) {
		double hon = calculateHonor();
		// Honor must strictly exceed the cost. Costs over 200 get 50 off when honor exceeds cost
		// by more than 200: honor 700, cost 400 is charged 350.
		if (hon > cost) {
			if (hon > cost + 200 && cost > 200) {
				cost -= 50;
			}
			// Near the limit the charge is cut so about 50 honor remains: honor 420, cost 400 is
			// charged 370. A small positive balance under 50 with cost 0 is raised to about 50.
			if (hon < cost + 50) {
				cost = (int) (Math.round(hon) - 50);
			}
			m_5496_((SoundEvent) ModSounds.MI_YES.get(), 2.0F, 1.0F / (m_217043_().m_188501_() * 0.2F + 0.9F));
			// A negative cost, such as letter 5's -500, adds honor.
			this.addHonor(-cost);
			return true;
		}
		m_5496_((SoundEvent) ModSounds.MI_NO.get(), 2.0F, 1.0F / (m_217043_().m_188501_() * 0.2F + 0.9F));
		return false;
	}

	public boolean m_6063_() {
		return false;
	}

	@Override
	public void m_7023_(Vec3 travelVec) {
		super.m_7023_(travelVec);
	}

	public boolean requestArtilleryStrike(Vec3 vec, boolean Scanning) {
		int ArtillerySupport = 0;
		// MaxArtillery is 4 to 8. Firing stops once the count exceeds it, so up to MaxArtillery +
		// 1 sources fire.
		int MaxArtillery = 4 + this.m_9236_().m_213780_().m_188503_(5);
		{// find closeby artillery
			List<TickingBlockEntity> ents = this.m_9236_().f_151512_;
			TileEntityEmbassy kri = null;
			double distmax = 250000;
			for (TickingBlockEntity bop : ents) {
				if (bop.m_142280_().equals("mimedex:mortar")) {
					double disto = m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(),
							bop.m_142689_().m_123343_());
					if (disto < distmax) {
						TileEntityMortar mort = (TileEntityMortar) this.m_9236_().m_7702_(bop.m_142689_());
						if (mort.CanFireArtillery(this, getOwner(), vec)) {
							// Scanning returns on the first usable source without firing.
							if (Scanning) {
								return true;
							}
							// A mortar counts only if it fires; a friendly Mi always counts.
							if (mort.FireMortar(vec, false)) {
								ArtillerySupport++;
								if (ArtillerySupport > MaxArtillery)
									return true;
							}
						}
					}
				}
			}
		}
		for (EntityMi mi : getFriendlyArtillery(vec)) {
			if (Scanning) {
				return true;
			}
			mi.mortimiGoal.performArtilleryStrike(vec, false);
			ArtillerySupport++;
			if (ArtillerySupport > MaxArtillery)
				return true;
		}
		if (ArtillerySupport > 0) {
			return true;
		}
		return false;
	}

	private List<EntityMi> getFriendlyArtillery(Vec3 vec) {
		return this.m_9236_().m_6443_(EntityMi.class, this.m_20191_().m_82400_(320.0),
				ent -> (ent.getOwner() == this.getOwner() && ent.mortimiGoal.canConductArtilleryStrike(vec)));
	}
}
