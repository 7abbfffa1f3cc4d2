/*
 * Runs a paired teleport pad for the Tubian starpath block. Each server tick counts Count down,
 * and when it runs out the pad becomes Ready again and Power re-checks whether it is linked. Power
 * lights the TRIGGERED state only when the block at tp is another starpath whose own tp shares
 * this block's x and z, and a brick frame stands around this block. Activate, when Ready, moves
 * entities above the pad to tp and starts a new countdown. Count, Ready and tp are saved to and
 * restored from the block's tag.
 */
package com.mimedex.block;

import com.mimedex.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class TileEntityStarpath extends BlockEntity {
	
	/**
	 * Ticks left before the next Ready reset and link check; starting at 200, the post-decrement
	 * test fires on the 201st tick.
	 */
	public int Count = 200;
	/**
	 * Position of the partner pad that entities are sent to; null until set, and Power treats null
	 * as unlinked.
	 */
	public BlockPos tp = null;
	
	//when false player cannot be teleported.
	private boolean Ready = true;

	public TileEntityStarpath(BlockPos pos, BlockState state) {
		super(ModTileEntities.STARPATH.get(), pos, state);
	}

	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityStarpath tile){

        // Tests the old value before decrementing, so the reset happens once Count has been 0,
        // leaving it at -1 just before being set back to 200.
        if(tile.Count-- < 1){
        	tile.Count = 200;
        	tile.Ready = true;
        	tile.Power();
        }

		
	}

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
	
    public CompoundTag m_5995_() {
        return m_187482_();
    }
    
    /**
     * Does nothing until the countdown has made the pad Ready again, so repeated calls within one
     * cycle send entities only once.
     */
    public void Activate(){
    	if(Ready){
        	Count = 200;
        	Ready = false;
			// Turns the pad off straight away; it only lights again when the next countdown ends
			// and Power finds the link and frame intact.
			f_58857_.m_7731_(m_58899_(), f_58857_.m_8055_(m_58899_()).m_61124_(BlockStarpath.TRIGGERED, false), 3);
			f_58857_.m_6263_(null, m_58899_().m_123341_(), m_58899_().m_123342_(), m_58899_().m_123343_(),
					SoundEvents.f_11852_, SoundSource.BLOCKS, 1F, 1.0F);
			List<Entity> ents = nearbyEnts();
			for(Entity e : ents){
				// Each entity is given tp's x and z and one above tp's y, so it lands on top of
				// the partner block rather than inside it.
				e.m_6021_(tp.m_123341_(), tp.m_123342_()+1D, tp.m_123343_());
				if(e instanceof LivingEntity){
					((LivingEntity) e).m_7292_(new MobEffectInstance(MobEffects.f_19610_,40,0,false,false));
					((LivingEntity) e).m_7292_(new MobEffectInstance(MobEffects.f_19596_,20,4,false,false));
				}		
			}
			f_58857_.m_6263_(null, tp.m_123341_(), tp.m_123342_(), tp.m_123343_(),
					SoundEvents.f_11852_, SoundSource.BLOCKS, 1F, 1.0F);
    	}
    }
    
    /**
     * The search box is the one-block cube two above the pad, widened by range on each side; with
     * range 3 it spans y-1 to y+6 and x-3 to x+4.
     */
    private List<Entity> nearbyEnts(){
    	int range = 3;
		int x = f_58858_.m_123341_();
		int y = f_58858_.m_123342_()+2;
		int z = f_58858_.m_123343_();
		AABB box = new AABB(x,y,z, x + 1,y + 1,z + 1).m_82400_(range);
		List<Entity> list = f_58857_.m_45976_(Entity.class, box);
		return(list);
    }
	
	public void Power() {
		boolean Frame = false;
		if(tp != null){
			boolean Try = false;
			// The link must be mutual: the block at tp must be a starpath whose own tp matches
			// this pad's x and z, while y is not compared.
			if(f_58857_.m_8055_(tp).m_60713_(ModBlocks.TUBIAN_STARPATH.get())){
				TileEntityStarpath star = (TileEntityStarpath) (f_58857_.m_7702_(tp));
				if(star != null){
					if(star.tp != null){
						if(star.tp.m_123341_() == m_58899_().m_123341_()){
							if(star.tp.m_123343_() == m_58899_().m_123343_()){
								Try = true;
							}
						}
					}
				}
			}
			if(Try){
				// Walks a 5 by 5 grid in the x-y plane, skipping this block at (0,0) and the 3 by
				// 3 opening, so the 15 border cells must all be forgotten bricks.
				for(int ix=-2;ix<3;ix++){
					for(int iy = 0;iy<5;iy++){
						if(!((ix == 0)&&(iy == 0))){
							if(!((ix > -2)&&(ix < 2)&&(iy > 0)&&(iy < 4))){
								if(!(f_58857_.m_8055_(m_58899_().m_7918_(ix, iy, 0)).m_60713_(ModBlocks.FORGOTTEN_BRICKS.get()))){
									Try = false;
								}
							}
						}
					}
				}
				if(Try){
					Frame = true;
				}else{
					Try = true;
					// If the x-facing frame fails, the same 15-cell check is repeated with the
					// grid turned to face along z.
					for(int ix=-2;ix<3;ix++){
						for(int iy = 0;iy<5;iy++){
							if(!((ix == 0)&&(iy == 0))){
								if(!((ix > -2)&&(ix < 2)&&(iy > 0)&&(iy < 4))){
									if(!(f_58857_.m_8055_(m_58899_().m_7918_(0, iy, ix)).m_60713_(ModBlocks.FORGOTTEN_BRICKS.get()))){
										Try = false;
									}
								}
							}
						}
					}
					if(Try){
						Frame = true;
					}
				}
			}
		}
		
		// Only changes the block state when it differs from the result, so the power-on sound
		// plays once when the frame first becomes valid.
		if(f_58857_.m_8055_(m_58899_()).m_61143_(BlockStarpath.TRIGGERED) && !Frame){
			f_58857_.m_7731_(m_58899_(), f_58857_.m_8055_(m_58899_()).m_61124_(BlockStarpath.TRIGGERED, false), 3);
		}else if(Frame && !f_58857_.m_8055_(m_58899_()).m_61143_(BlockStarpath.TRIGGERED)){
			f_58857_.m_7731_(m_58899_(), f_58857_.m_8055_(m_58899_()).m_61124_(BlockStarpath.TRIGGERED, true), 3);
			f_58857_.m_6263_(null, m_58899_().m_123341_(), m_58899_().m_123342_(), m_58899_().m_123343_(),
					ModSounds.SFX_POWERON.get(), SoundSource.BLOCKS, 1F, 1.0F);
		}
		
	}
	
    public void m_142466_(CompoundTag tag) {
    	Count = tag.m_128451_("Count");
    	Ready = tag.m_128471_("Ready");
    	// Teleport is read only when it decodes to a position, so a tag without it leaves tp as it
    	// was.
    	if(NbtUtils.m_129239_(tag.m_128469_("Teleport"))!=null){
    		tp =  NbtUtils.m_129239_(tag.m_128469_("Teleport"));;
    	}
        super.m_142466_(tag);
    }
	    
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("Count", Count);
        tag.m_128379_("Ready", Ready);
        if(tp != null){
        	tag.m_128365_("Teleport", NbtUtils.m_129224_(tp));
        }
    }
	
	@Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
