package com.mimedex.block;

import com.mimedex.MiCon;
import com.mimedex.entities.EntityMi;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The Alliance's embassy. It keeps the honour (pri) players earn, the truce and the letters'
 * exchanges, and speaks to players through its diplomat: the Mi on Diplomacy that staffs it
 * (ObjectiveTarget here, ObjectiveProgress 4), whose OrderDiplomacy carries the speeches out.
 */
public class TileEntityEmbassy extends BlockEntity {

	public double pri = 0;
	public int savePhase = 0;
	public int powerLevel = 0;
	/** Set by MiSquadSpawner for the embassy nearest a player; each time adds honour. */
	public boolean gainPri = false;
	/** Ticks of truce left. */
	public int truceTime = 0;
	/** 0 none, 1 a letter of exchange, 4 a letter of attack on exchangeTarget. */
	public int exchange = 0;
	/** Cycles until the exchange is carried out. */
	public int exchangeTime = 0;
	public BlockPos exchangeTarget = null;
	/** Cycles since the diplomat last spoke; it speaks again once past idleTarget. */
	public int idleTime = 0;
	public int idleTarget = 20;
	/** Mi that came back to the embassy. */
	public int stronk = 0;
	public boolean isStaffed = false;
	private int Count = 200;

	public TileEntityEmbassy(BlockPos pos, BlockState state) {
		super(ModTileEntities.EMBASSY.get(), pos, state);
	}

	public boolean isTruce() {
		return truceTime > 0;
	}

	/** Each tick: honour and truce. Every 200 ticks (a cycle): the exchange and idle counters. */
	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityEmbassy tile){
		if(tile.gainPri){
			tile.pri += MiCon.MI_DIPLOMACY_CHARISMA.get();
			tile.gainPri = false;
			tile.m_6596_();
		}
		if(tile.truceTime > 0) tile.truceTime--;
		if(tile.Count-- > 0) return;
		tile.Count = 200;
		tile.m_6596_();
		if(tile.exchange > 0 && tile.exchangeTime > 0) tile.exchangeTime--;
		tile.idleTime++;
		EntityMi dip = tile.diplomat();
		tile.isStaffed = dip != null;
		if(dip == null || lev.m_45930_(dip, 80) == null) return;
		if(tile.exchange > 0 && tile.exchangeTime <= 0){
			if(tile.exchange == 1){
				dip.ObjectiveProgress = 7;
			} else if(tile.exchangeTarget != null){
				dip.ObjectiveProgress = dip.requestArtilleryStrike(new Vec3(tile.exchangeTarget.m_123341_() + 0.5, tile.exchangeTarget.m_123342_() + 0.5, tile.exchangeTarget.m_123343_() + 0.5), false) ? 8 : 10;
			}
			tile.exchange = 0;
		} else if(tile.idleTime > tile.idleTarget){
			tile.idleTime = 0;
			tile.idleTarget = 10 + lev.f_46441_.m_188503_(20);
			dip.ObjectiveProgress = tile.pri >= 500 ? 8 : (tile.pri < 50 ? 10 : 5);
		}
	}

	/** An army is coming: the diplomat brings the nearest player a threatening letter. */
	public void announceArmy() {
		EntityMi dip = diplomat();
		if(dip != null) dip.ObjectiveProgress = 12;
	}

	/** A colony was founded: the diplomat brings the nearest player a colony letter. */
	public void announceColony() {
		EntityMi dip = diplomat();
		if(dip != null) dip.ObjectiveProgress = 14;
	}

	/** The Mi on Diplomacy waiting at this embassy, or null. */
	private EntityMi diplomat() {
		if(f_58857_ == null) return null;
		List<EntityMi> dips = f_58857_.m_6443_(EntityMi.class,
				new AABB(f_58858_.m_123341_() - 32, f_58858_.m_123342_() - 16, f_58858_.m_123343_() - 32,
						f_58858_.m_123341_() + 33, f_58858_.m_123342_() + 17, f_58858_.m_123343_() + 33),
				mi -> mi.MissionType == "Diplomacy" && mi.ObjectiveProgress == 4 && f_58858_.equals(mi.ObjectiveTarget));
		return dips.isEmpty() ? null : dips.get(0);
	}

	public void m_142466_(CompoundTag tag) {
		pri = tag.m_128459_("Honor");
		savePhase = tag.m_128451_("SavePhase");
		powerLevel = tag.m_128451_("PowerLevel");
		truceTime = tag.m_128451_("TruceTime");
		exchange = tag.m_128451_("Exchange");
		exchangeTime = tag.m_128451_("ExchangeTime");
		exchangeTarget = tag.m_128441_("ExchangeTarget") ? NbtUtils.m_129239_(tag.m_128469_("ExchangeTarget")) : null;
		idleTime = tag.m_128451_("IdleTime");
		idleTarget = tag.m_128451_("IdleTarget");
		stronk = tag.m_128451_("Stronk");
		isStaffed = tag.m_128471_("Staffed");
		super.m_142466_(tag);
	}

	protected void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		tag.m_128347_("Honor", pri);
		tag.m_128405_("SavePhase", savePhase);
		tag.m_128405_("PowerLevel", powerLevel);
		tag.m_128405_("TruceTime", truceTime);
		tag.m_128405_("Exchange", exchange);
		tag.m_128405_("ExchangeTime", exchangeTime);
		if(exchangeTarget != null) tag.m_128365_("ExchangeTarget", NbtUtils.m_129224_(exchangeTarget));
		tag.m_128405_("IdleTime", idleTime);
		tag.m_128405_("IdleTarget", idleTarget);
		tag.m_128405_("Stronk", stronk);
		tag.m_128379_("Staffed", isStaffed);
	}
}
