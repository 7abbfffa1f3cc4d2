package com.mimedex.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Forgotten altar, the target of a Mi expedition: romos are the waypoints it visits (highest
 * first, each removed when reached) and entros is where it enters to hunt once they are done.
 */
public class TileEntityForgottenAltar extends BlockEntity {

	public List<BlockPos> romos = new ArrayList<BlockPos>();
	public BlockPos entros = null;

	public TileEntityForgottenAltar(BlockPos pos, BlockState state) {
		super(ModTileEntities.FORGOTTEN_ALTAR.get(), pos, state);
		entros = pos.m_7494_();
	}

	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityForgottenAltar tile){
		//read by expeditions; nothing to do
	}

	public void m_142466_(CompoundTag tag) {
		romos.clear();
		int size = tag.m_128451_("RomosSize");
		for(int i = 0; i < size; i++){
			romos.add(NbtUtils.m_129239_(tag.m_128469_("Romos" + i)));
		}
		if(tag.m_128441_("Entros")){
			entros = NbtUtils.m_129239_(tag.m_128469_("Entros"));
		}
		super.m_142466_(tag);
	}

	protected void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		tag.m_128405_("RomosSize", romos.size());
		for(int i = 0; i < romos.size(); i++){
			tag.m_128365_("Romos" + i, NbtUtils.m_129224_(romos.get(i)));
		}
		if(entros != null){
			tag.m_128365_("Entros", NbtUtils.m_129224_(entros));
		}
	}
}
