package com.mimedex.block;

import com.mimedex.ModSounds;
import com.mimedex.entities.EntityBombimi;
import com.mimedex.entities.EntityMi;
import com.mimedex.entities.ModEntities;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Mortar block. It fires artillery for the Mi of the player who placed it, like a mortar Mi does:
 * a shell lobbed from one block above it, then a cooldown.
 */
public class TileEntityMortar extends BlockEntity {

	/** The player who placed it; only Mi of this owner may call its fire. */
	public UUID owner = null;
	private long artilleryCooldown = 0L;

	public TileEntityMortar(BlockPos pos, BlockState state) {
		super(ModTileEntities.MORTAR.get(), pos, state);
	}

	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityMortar tile){
		//found by artillery requests through the ticker list; nothing to do
	}

	/**
	 * The requester's owner must be this mortar's owner, the cooldown over and the target within
	 * 256 blocks.
	 */
	public boolean CanFireArtillery(EntityMi requester, LivingEntity owner, Vec3 target) {
		if(this.owner == null || owner == null || !this.owner.equals(owner.m_20148_())) return false;
		if(f_58857_.m_46467_() < artilleryCooldown) return false;
		return muzzle().m_82546_(target).m_82556_() <= 256 * 256;
	}

	/** Returns false while cooling down; a high throw devastates where it lands. */
	public boolean FireMortar(Vec3 target, boolean highThrow) {
		if(f_58857_.m_46467_() < artilleryCooldown) return false;
		RandomSource arng = f_58857_.m_213780_();
		artilleryCooldown = f_58857_.m_46467_() + 800 + arng.m_188503_(600);
		EntityBombimi bimi = ModEntities.BOMBIMI.get().m_20615_(f_58857_);
		Vec3 from = muzzle();
		bimi.m_20219_(from);
		bimi.setMortar();
		if(highThrow) bimi.shouldDevastate = true;
		bimi.m_20256_(target.m_82546_(from)
				.m_82542_(0.07f + arng.m_188501_() * 0.06f, 0.05f, 0.07f + arng.m_188501_() * 0.06f)
				.m_82520_(0, 4.0f, 0));
		bimi.tame(owner);
		f_58857_.m_6263_(null, from.f_82479_, from.f_82480_, from.f_82481_, ModSounds.SFX_MORTARSMALL.get(), SoundSource.BLOCKS, 60f, 0.9f + arng.m_188501_() * 0.2f);
		f_58857_.m_7967_(bimi);
		return true;
	}

	private Vec3 muzzle() {
		return new Vec3(f_58858_.m_123341_() + 0.5D, f_58858_.m_123342_() + 1.0D, f_58858_.m_123343_() + 0.5D);
	}

	public void m_142466_(CompoundTag tag) {
		if(tag.m_128403_("Owner")) owner = tag.m_128342_("Owner");
		super.m_142466_(tag);
	}

	protected void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		if(owner != null) tag.m_128362_("Owner", owner);
	}
}
