package com.mimedex.block;

import com.mimedex.MiCon;
import com.mimedex.entities.EntityMi;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/**
 * Core of a Mi colony. Its colonists (Objective "Colony", ObjectiveTarget here) build it up through
 * construction(); once Done it hands one idle colonist a job (ObjectiveProgress and
 * ObjectiveTarget2, read by EntityMi.ColonyOrder) every cycle, paid from the colony's Resources.
 * A Center core is the colony's main core; the cores it founds are sub-colonies that pool their
 * Resources into it.
 */
public class TileEntityCore extends BlockEntity {

	/** Resources each job costs when handed out, by ObjectiveProgress. */
	private static final int[] JOB_COST = {0, 2, 2, 2, 15, 10, 0, 20, 30, 25, 100, 40, 60, 0, 0, 0, 0, 0, 0, 0, 0, 0, 50, 100};

	public boolean Center = false;
	/** A player (Tubian) colony: colonists are tame Mi, and Mi supplies are refused. */
	private boolean Tubian = false;
	public int Resources = 0;
	/** Raised by MiSquadSpawner by day on Center cores; turned into Resources each cycle. */
	public int ResourceGain = 0;
	public int Phase = 0;
	/** 0 builds a flat plaza; above 0 a platform 5 higher, Tier + 1 blocks out from the core. */
	public int Tier = 0;
	/** 0 main core, 1 outpost, 3 outpost with sky, 20 docked sub-colony. */
	public int Type = 0;
	public boolean Done = false;
	public boolean DocksDone = false;
	public int bridgeBlocks = 0;
	public int defenseBlocks = 0;
	public int miniStructures = 0;
	public int defenseTurrets = 0;
	public int turretMax = 0;
	public List<BlockPos> mines = new ArrayList<>();
	public List<BlockPos> SecurityPoints = new ArrayList<>();
	public List<BlockPos> outposts = new ArrayList<>();
	public List<BlockPos> outpost_candidates = new ArrayList<>();
	private int Count = 100;

	public TileEntityCore(BlockPos pos, BlockState state) {
		super(ModTileEntities.CORE.get(), pos, state);
	}

	/** Every 100 ticks: income, pooling into the Center, and one job for an idle colonist. */
	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityCore tile){
		if(tile.Count-- > 0) return;
		tile.Count = 100;
		if(tile.ResourceGain > 0){
			tile.Resources += (int) Math.round(tile.ResourceGain * tile.growth());
			tile.ResourceGain = 0;
		}
		TileEntityCore cen = tile.getCenter();
		if(cen != null && cen != tile){
			cen.Resources += tile.Resources;
			tile.Resources = 0;
			cen.m_6596_();
		}
		if(cen != null && tile.turretMax < cen.Phase) tile.turretMax = cen.Phase;
		if(tile.Done) tile.handOutJob();
		tile.m_6596_();
	}

	/** Founding (supplies 2 or 0 from patrols) or a supply drop (1 or 2). A fresh core becomes a Center. */
	public void setCore(int supplies, int powerLevel) {
		if(!Center && Type == 0) Center = true;
		Resources += (int) Math.round(supplies * 50 * growth());
		if(turretMax < powerLevel) turretMax = powerLevel;
		m_6596_();
	}

	/** Makes this core the Center of a player colony, whatever it was before. */
	public void convertToPlayerGuarantee(Player player) {
		Center = true;
		Tubian = true;
		Type = 0;
		m_6596_();
	}

	public boolean isTubian() {
		if(Tubian || Center) return Tubian;
		TileEntityCore cen = getCenter();
		return cen != null && cen.Tubian;
	}

	/** This core if it is a Center, else the nearest Center core within 200 blocks, or null. */
	public TileEntityCore getCenter() {
		if(Center) return this;
		if(f_58857_ == null) return null;
		TileEntityCore best = null;
		double d = 200 * 200;
		for(TickingBlockEntity t : f_58857_.f_151512_){
			if(!t.m_142280_().equals("mimedex:core")) continue;
			double dist = flatDistance(t.m_142689_());
			if(dist < d && f_58857_.m_7702_(t.m_142689_()) instanceof TileEntityCore cor && cor.Center){
				best = cor;
				d = dist;
			}
		}
		return best;
	}

	/**
	 * Called by a colonist next to an unfinished core: sets the first block of the building that
	 * is not in place yet. When every block is in place the core is Done.
	 */
	public void construction() {
		if(Done || f_58857_ == null) return;
		boolean tubian = isTubian();
		int r = Tier > 0 ? Tier + 1 : 3;
		for(int dy = -1; dy <= (Tier > 0 ? 6 : 3); dy++){
			for(int dx = -r; dx <= r; dx++){
				for(int dz = -r; dz <= r; dz++){
					if(dx == 0 && dy == 0 && dz == 0) continue;
					BlockState want = plan(Math.abs(dx) == r && Math.abs(dz) == r, dy, tubian);
					if(want == null) continue;
					BlockPos p = f_58858_.m_7918_(dx, dy, dz);
					BlockState now = f_58857_.m_8055_(p);
					if(want.m_60795_() ? !now.m_60795_() : !now.m_60713_(want.m_60734_())){
						f_58857_.m_7731_(p, want, 3);
						m_6596_();
						return;
					}
				}
			}
		}
		Done = true;
		m_6596_();
	}

	/**
	 * The building: a tiled floor, log pillars at the corners with a torch on top, clear inside.
	 * Above Tier 0 the pillars carry a tiled deck 5 up, where the colonists gather.
	 */
	private BlockState plan(boolean corner, int dy, boolean tubian) {
		int deck = Tier > 0 ? 4 : -1;
		int light = Tier > 0 ? 5 : 3;
		if(dy == -1 || dy == deck) return (tubian ? ModBlocks.FAMILIAR_TILES.get() : ModBlocks.MITREAN_TILES.get()).m_49966_();
		if(!corner) return Blocks.f_50016_.m_49966_();
		if(dy < (Tier > 0 ? deck : light)) return (tubian ? ModBlocks.FAMILIAR_LOG.get() : ModBlocks.MITREAN_LOG.get()).m_49966_();
		if(dy == light) return Blocks.f_50081_.m_49966_();
		return null;
	}

	/** Colony jobs by ObjectiveProgress, as EntityMi.ColonyOrder carries them out. */
	private void handOutJob() {
		List<EntityMi> idle = f_58857_.m_6443_(EntityMi.class,
				new AABB(f_58858_.m_123341_() - 16, f_58858_.m_123342_() - 8, f_58858_.m_123343_() - 16,
						f_58858_.m_123341_() + 17, f_58858_.m_123342_() + 14, f_58858_.m_123343_() + 17),
				mi -> mi.Objective == "Colony" && f_58858_.equals(mi.ObjectiveTarget) && mi.ObjectiveProgress == 0
						&& mi.m_5448_() == null && mi.isTame() == isTubian());
		if(idle.isEmpty()) return;
		RandomSource r = f_58857_.f_46441_;
		TileEntityCore cen = getCenter();
		if(cen == null) cen = this;
		List<Integer> jobs = new ArrayList<>();
		if(!f_58857_.m_46461_()){
			jobs.add(20);
		} else {
			weigh(jobs, 6, 3);
			weigh(jobs, 1, 2);
			weigh(jobs, 2, 2);
			weigh(jobs, 3, 1);
			weigh(jobs, 5, 2);
			int cores = Center ? colonySize() : 1;
			if(bridgeBlocks < 120 * cores) weigh(jobs, 4, 2);
			if(defenseBlocks < 90 * cores) weigh(jobs, 7, 2);
			if(miniStructures < 3 * cores) weigh(jobs, 8, 2);
			if(cen.Phase > 1 && defenseTurrets < turretMax) weigh(jobs, 22, 2);
			if(Center){
				if(outpost_candidates.size() < 2) weigh(jobs, 9, 1);
				if(!outpost_candidates.isEmpty() && cores < MiCon.MI_CORE_MAX.get()) weigh(jobs, DocksDone && r.m_188499_() ? 23 : 10, 1);
				if(!DocksDone && Phase > 1) weigh(jobs, isTubian() ? 11 : 12, 1);
			}
		}
		int job = jobs.get(r.m_188503_(jobs.size()));
		if(cen.Resources < JOB_COST[job]) return;
		cen.Resources -= JOB_COST[job];
		BlockPos target;
		switch(job){
			case 1:
				if(mines.size() < 3) mines.add(around(10, 24));
				target = mines.get(r.m_188503_(mines.size()));
				break;
			case 2: target = around(8, 24); break;
			case 3: target = around(6, 20); break;
			case 4: target = around(4, 10); break;
			case 5: target = around(10, 30); break;
			case 6:
				target = cen.SecurityPoints.isEmpty() ? f_58858_ : cen.SecurityPoints.get(r.m_188503_(cen.SecurityPoints.size()));
				break;
			case 7: target = around(20, 35); break;
			case 8:
			case 22:
				target = around(12, 30);
				secure(cen, target);
				break;
			case 10:
			case 23:
				target = outpost_candidates.remove(0);
				break;
			case 11:
			case 12:
				target = around(10, 25);
				DocksDone = true;
				secure(cen, target);
				break;
			default: target = f_58858_;
		}
		giveJob(idle.get(r.m_188503_(idle.size())), job, target);
	}

	/** Sets a colonist on a job (its ObjectiveProgress) at the target, from the job's start. */
	public static void giveJob(EntityMi mi, int job, BlockPos target) {
		mi.ObjectiveProgress = job;
		mi.ObjectiveTarget2 = target;
		mi.CheckObjective = null;
		mi.CheckObjective2 = null;
		mi.ObjectiveDirection = 0;
	}

	private static void weigh(List<Integer> jobs, int job, int weight) {
		for(int i = 0; i < weight; i++) jobs.add(job);
	}

	/** Adds a spot to the Center's patrol points, keeping the latest 16. */
	private static void secure(TileEntityCore cen, BlockPos pos) {
		cen.SecurityPoints.add(pos);
		if(cen.SecurityPoints.size() > 16) cen.SecurityPoints.remove(0);
	}

	/** A surface spot min to max blocks out along one axis, -d..d along the other. */
	private BlockPos around(int min, int max) {
		RandomSource r = f_58857_.f_46441_;
		int d = min + r.m_188503_(max - min + 1);
		if(r.m_188499_()) d = -d;
		int o = r.m_188503_(2 * Math.abs(d) + 1) - Math.abs(d);
		BlockPos p = r.m_188499_() ? f_58858_.m_7918_(d, 0, o) : f_58858_.m_7918_(o, 0, d);
		if(f_58857_.m_6042_().f_63856_()) return p;
		return f_58857_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, p);
	}

	/** The cores within 200 blocks of this one, itself included. */
	private int colonySize() {
		int n = 0;
		for(TickingBlockEntity t : f_58857_.f_151512_){
			if(t.m_142280_().equals("mimedex:core") && flatDistance(t.m_142689_()) < 200 * 200) n++;
		}
		return n;
	}

	private double flatDistance(BlockPos p) {
		double dx = p.m_123341_() - f_58858_.m_123341_();
		double dz = p.m_123343_() - f_58858_.m_123343_();
		return dx * dx + dz * dz;
	}

	private double growth() {
		return isTubian() ? MiCon.MI_TUBIAN_GROWTH.get() : MiCon.MI_COLONY_GROWTH.get();
	}

	public void m_142466_(CompoundTag tag) {
		Center = tag.m_128471_("Center");
		Tubian = tag.m_128471_("Tubian");
		Resources = tag.m_128451_("Resources");
		ResourceGain = tag.m_128451_("ResourceGain");
		Phase = tag.m_128451_("Phase");
		Tier = tag.m_128451_("Tier");
		Type = tag.m_128451_("Type");
		Done = tag.m_128471_("Done");
		DocksDone = tag.m_128471_("DocksDone");
		bridgeBlocks = tag.m_128451_("BridgeBlocks");
		defenseBlocks = tag.m_128451_("DefenseBlocks");
		miniStructures = tag.m_128451_("MiniStructures");
		defenseTurrets = tag.m_128451_("DefenseTurrets");
		turretMax = tag.m_128451_("TurretMax");
		loadPositions(tag.m_128469_("Mines"), mines);
		loadPositions(tag.m_128469_("SecurityPoints"), SecurityPoints);
		loadPositions(tag.m_128469_("Outposts"), outposts);
		loadPositions(tag.m_128469_("OutpostCandidates"), outpost_candidates);
		super.m_142466_(tag);
	}

	protected void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		tag.m_128379_("Center", Center);
		tag.m_128379_("Tubian", Tubian);
		tag.m_128405_("Resources", Resources);
		tag.m_128405_("ResourceGain", ResourceGain);
		tag.m_128405_("Phase", Phase);
		tag.m_128405_("Tier", Tier);
		tag.m_128405_("Type", Type);
		tag.m_128379_("Done", Done);
		tag.m_128379_("DocksDone", DocksDone);
		tag.m_128405_("BridgeBlocks", bridgeBlocks);
		tag.m_128405_("DefenseBlocks", defenseBlocks);
		tag.m_128405_("MiniStructures", miniStructures);
		tag.m_128405_("DefenseTurrets", defenseTurrets);
		tag.m_128405_("TurretMax", turretMax);
		tag.m_128365_("Mines", savePositions(mines));
		tag.m_128365_("SecurityPoints", savePositions(SecurityPoints));
		tag.m_128365_("Outposts", savePositions(outposts));
		tag.m_128365_("OutpostCandidates", savePositions(outpost_candidates));
	}

	private static CompoundTag savePositions(List<BlockPos> list) {
		CompoundTag tag = new CompoundTag();
		tag.m_128405_("Size", list.size());
		for(int i = 0; i < list.size(); i++) tag.m_128365_("P" + i, NbtUtils.m_129224_(list.get(i)));
		return tag;
	}

	private static void loadPositions(CompoundTag tag, List<BlockPos> list) {
		list.clear();
		for(int i = 0; i < tag.m_128451_("Size"); i++) list.add(NbtUtils.m_129239_(tag.m_128469_("P" + i)));
	}
}
