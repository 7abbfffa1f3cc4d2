/*
 * Drives the active Tubian obelisk, whose main job is summoning a hostile army near it.
 * spawnHammibalArmy picks a spot 60 to 79 blocks off on each of x and z. It sets a point budget
 * from difficulty, nearby players and a config factor, then spends it on random units.
 * spawnMiExpedition creates each unit near that spot, equips it and sends it to hunt at the
 * obelisk. leaderName and leader are shared between the two methods so that only the first leader
 * spawned gets the name.
 */
package com.mimedex.block;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;
import com.mimedex.entities.EntityMi;
import com.mimedex.entities.ModEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class TileEntityTubianObeliskActive extends BlockEntity {
	
	/**
	 * Name handed to the next unit spawned as Leader; cleared to null once used so later leaders
	 * stay unnamed.
	 */
	MutableComponent leaderName = Component.m_237115_("Hammibal of Carthagimi");
	int leader = 0;
	
	public TileEntityTubianObeliskActive(BlockPos pos, BlockState state) {
		super(ModTileEntities.TUBIAN_OBELISK_ACTIVE.get(), pos, state);
		
	}

	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityTubianObeliskActive tile){

		
	}
	
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
	
    public CompoundTag m_5995_() {
        return m_187482_();
    }
	
	public void spawnHammibalArmy(){
		this.playSound(ModSounds.MUSIC_THREAT.get());
		RandomSource random = f_58857_.f_46441_;
		// Each axis gets a random sign and 60 plus 0 to 19, so a true choice and a roll of 5 give
		// an offset of 65.
		int ixo = (random.m_188499_()) ? 60 + random.m_188503_(20):-60 -random.m_188503_(20);
		int izo = (random.m_188499_()) ? 60 + random.m_188503_(20):-60 -random.m_188503_(20);
		BlockPos post = m_58899_().m_7918_(ixo, 0, izo);
		int pts = 800;
		float diff = 0.8F;
		if(f_58857_.m_46791_() == Difficulty.NORMAL) {
			diff = 1F;
		}
		else if(f_58857_.m_46791_() == Difficulty.HARD) {
			diff = 1.2F;
		}
		// More than three players doubles the factor; otherwise it scales by 0.7 plus 0.3 per
		// player, so Normal with two players gives 1.3, or 1040 points with a config factor of 1.
		if(nearbyPlayers().size() > 3){
			diff *= 2;
		}else{
			diff *= 0.7F + (nearbyPlayers().size() * 0.3F);
		}
		pts = (int) Math.round(diff * pts * MiCon.MI_SPAWNSIZE.get());

		
		int summon = 0;
		BlockPos spawnPos = f_58857_.m_5452_(Heightmap.Types.MOTION_BLOCKING, post);
		int numbos = 0;
		this.leaderName = Component.m_237115_("Hammibal of Carthagimi");
		this.leader = 1;
		
		while(pts > 15){
			summon = random.m_188503_(38);
			numbos++;
			// The first five passes always spawn a leader riding an ultragoob, two ultragoobs,
			// then two more leaders, and none of them spend points.
			if(numbos < 2){
				spawnMiExpedition(ModEntities.MI.get(),"Leader",spawnPos).m_20329_(spawnMiExpedition(ModEntities.ULTRAGOOB.get(),"",spawnPos));
			}else if(numbos < 4){
				spawnMiExpedition(ModEntities.ULTRAGOOB.get(),"",spawnPos);
			}else if(numbos < 6){
				spawnMiExpedition(ModEntities.MI.get(),"Leader",spawnPos);
			}
			else if (summon < 20){
				 if(summon > 14){
					spawnMiExpedition(ModEntities.MI.get(),"SpearMiridium",spawnPos);
				}else if(summon > 8){
					spawnMiExpedition(ModEntities.MI.get(),"Sword",spawnPos);
				}else{
					spawnMiExpedition(ModEntities.MI.get(),"Spear",spawnPos);
				}
				pts -= 15;
			}else if (summon <27){
				spawnMiExpedition(ModEntities.MI.get(),"Bow",spawnPos);
				pts -= 15;
			}else if(summon < 30){
				spawnMiExpedition(ModEntities.MI.get(),"Rider",spawnPos);
				pts -= 18;
			}else if(summon < 32){
				spawnMiExpedition(ModEntities.COMMANDO.get(),"",spawnPos);
				pts -= 25;
			}else if(summon < 34){
				spawnMiExpedition(ModEntities.GOOB.get(),"",spawnPos);
				pts -= 30;
			}else{
				spawnMiExpedition(ModEntities.MI.get(),"RiderBow",spawnPos);
				pts -= 22;
			}

		}
	}
	
	/**
	 * Counts players in a box around the obelisk, widened by 128 on x and z and by 64 on y.
	 */
	private List<Player> nearbyPlayers(){
		int x = m_58899_().m_123341_();
		int y = m_58899_().m_123342_();
		int z = m_58899_().m_123343_();
		AABB AABB1 = new AABB(x,y,z, x + 1,y + 1,z + 1).m_82377_(128D, 64.0, 128D);
		List<Player> list = f_58857_.m_45976_(Player.class, AABB1);
		return(list);
	}
	
	@SuppressWarnings("resource")
	private EntityMi spawnMiExpedition(EntityType<?> newmi,String weapon, BlockPos origin) {
		EntityMi mi = (EntityMi) newmi.m_20615_(f_58857_);
		RandomSource random = f_58857_.f_46441_;
		// Scatters each unit up to 8 blocks either way on x and z from the shared spawn column.
		BlockPos spo = origin.m_7918_(random.m_188503_(17)-8, 0, random.m_188503_(17)-8);
		// Steps up one block at a time while the state at spo passes the check, so the unit is
		// placed above such blocks.
		while(f_58857_.m_8055_(spo).m_60804_(f_58857_, spo)){
			spo = spo.m_7494_();
		}
		
		mi.m_7678_(spo.m_123341_()+0.5D,spo.m_123342_(),spo.m_123343_()+0.5D, 0, 0);
		
		// Leaders always carry the miridium spear; only the one that finds leaderName set also
		// gets the name, id and greeting.
		if(weapon == "Leader"){
			mi.Weapon = "SpearMiridium";
			mi.setPatrolLeader(true);
			if(this.leaderName != null) {
				mi.m_6593_(this.leaderName);
				mi.specialLeaderID = this.leader;
				this.leaderName = null;
				this.leader = 0;
				mi.Greeting = true;
			}
		}else{
			mi.Weapon = weapon;
		}
		
		mi.MissionType = "Hunt";
		mi.setPatrolTarget(m_58899_().m_7494_());
		mi.PowerLevel = 4;
		mi.m_6518_((ServerLevel) f_58857_, f_58857_.m_6436_(m_58899_()), MobSpawnType.PATROL, null, null);
		((ServerLevel) f_58857_).m_47205_(mi);
		mi.m_21373_();
			
		return mi;
	}
	
	public void playSound(SoundEvent sound) {
		f_58857_.m_5594_((Player)null, m_58899_(), sound, SoundSource.BLOCKS, 1.0f, 1.0f);	
	}
	
	@Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
