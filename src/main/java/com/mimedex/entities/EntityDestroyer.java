/*
 * Makes a rideable EntityMi move like a ship. It steers by setting its velocity toward a flyTarget
 * block, which SubTarget or SubTargetHead chooses and SubNavigate follows, and its vertical speed
 * comes from m_6425_ checks at and around its block. Three movement goals share control: Drive for
 * a tamed ship with a rider, SubEngage while m_5448_ has a target, and SubPatrol otherwise. Drive,
 * DriveMi and SubEngage each fire TORPIMI projectiles on an Ammo and Reload cycle, and SubEngage
 * also launches Mis from CargoMis. Below 10% health, damage starts a timed sinking sequence in
 * m_8119_ instead of ordinary damage.
 */
package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;
import com.mimedex.block.ModBlocks;
import com.mimedex.item.ItemMiridiumController;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class EntityDestroyer extends EntityMi implements IMiRide
{
	/**
	 * Mis carried for deployment: set to 5 when an untamed ship spawns by any type but CONVERSION,
	 * decremented for each Mi that SubEngage launches, reset to 1 on return to the colony, and
	 * saved under "Mis".
	 */
	int	CargoMis =0;
	int GoDeploy = 0;
	public int loadedShellID=0;
	
	public EntityDestroyer(EntityType<? extends EntityDestroyer> type, Level worldIn) { super(type, worldIn); f_21364_=50; }
	boolean SpecialUpgrade=false;
	/**
	 * The upgrade is granted once: the first call sets the flag, calls setMiHealth and returns
	 * true, and later calls return false and change nothing. The flag adds 25 in
	 * mi_health_extra_buffs, a 1.3 factor in SubNavigate, extra drive speed, and halved long
	 * reloads.
	 */
	public boolean giveSpecialUpgrade() { if (SpecialUpgrade) return false; SpecialUpgrade=true; setMiHealth(); return true; }
	public boolean hasSpecialUpgrade() { return SpecialUpgrade; }
	public float mi_health_extra_buffs() { if (SpecialUpgrade) return 25; return 0; }
	@Override
	protected void m_8099_()
	  {
		 // SubEngage and SubPatrol test opposite conditions on m_5448_, so at most one of those
		 // two can start at any moment, and all three goals claim Goal.Flag.MOVE.
		 this.f_21345_.m_25352_(2, new EntityDestroyer.Drive(this));
		 this.f_21345_.m_25352_(4, new EntityDestroyer.SubEngage(this));
		 this.f_21345_.m_25352_(6, new EntityDestroyer.SubPatrol(this));
		 this.f_21346_.m_25352_(2, new MiSearchGoal<>(this, LivingEntity.class, 10, true, false, new EntityMi.TargetPredicate(this)));
		
	  }
	 
	  private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135035_);
	  private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135028_);
	  /**
	   * Steering state for the IMiRide travel path, built on f_19804_ and the two synced accessors
	   * above.
	   */
	  private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);
	
	

  @Override
  public boolean boost() {
  	return false;
  }

  /**
   * Calls the superclass m_7023_ directly, so this path does not re-enter this class's m_7023_
   * override and loop.
   */
  @Override
  public void travelWithInput(Vec3 travelVector) {
  	super.m_7023_(travelVector);
  }

  /**
   * Every movement update is handed to the IMiRide travel method together with this ship and its
   * steering state.
   */
  @Override
  public void m_7023_(Vec3 travelVector) {
  	this.travel(this, this.steering, travelVector);
  }

  /**
   * Scales the f_22279_ attribute by 0.7; the 0.2 set in createAttributes gives 0.14.
   */
  @Override
  public float getSteeringSpeed() {
  	return (float) this.m_21133_(Attributes.f_22279_) * 0.7F;
  }

	 public double m_6049_()
	 {
	 return -0.2D;
	 }
	 @Override
	 protected boolean isBuilder() {
			return false;
	 }
	 public boolean m_20068_() { return true; }
	 @Override
	 public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }
	 @Override
	 public boolean isObject() { return true; }
	 @Override
	 public boolean isFlyer() { return true; }
	 public boolean m_275843_() { return false; }
	  @Override
	 protected double getBonus() {
		 return MiCon.TONK_HP_BONUS.get();
	 }
	 public static AttributeSupplier.Builder createAttributes() {
	        return Monster.m_21552_()
	            .m_22268_(Attributes.f_22276_, 95)
	            .m_22268_(Attributes.f_22284_, 12)
	            .m_22268_(Attributes.f_22281_, 2.0D)
	            .m_22268_(Attributes.f_22283_, 1.0D)
	            .m_22268_(Attributes.f_22277_, 128)
	            .m_22268_(Attributes.f_22279_, 0.2F)
	            .m_22268_(Attributes.f_22278_, 1);
	    }
	 public float mi_health_standard() { return 100F; }
	 public float mi_health_armor1_bonus() { return 25F; }
	 public float mi_health_armor2_bonus() { return 50F; }
	    
	  /**
	   * Writes only the cargo count and the upgrade flag, under keys that must match those read in
	   * m_7378_. The sinking fields isDying, DyingProgress and killThreshold are not written here.
	   */
	  @Override
	  public void m_7380_(CompoundTag nbt) //write
	  { 
		  super.m_7380_(nbt);
		  nbt.m_128405_("Mis", this.CargoMis);   
		  nbt.m_128379_("SpecialUpgrade", this.SpecialUpgrade);
		  
		  
	  }
	  @Override
	  public void m_7378_(CompoundTag tag) {
	        super.m_7378_(tag);
	        this.CargoMis =tag.m_128451_("Mis");
	        this.SpecialUpgrade = tag.m_128471_("SpecialUpgrade");
	        
	    }
	 @Override
	  protected SoundEvent m_7975_(DamageSource source) {
	      return SoundEvents.f_12008_;
	   }
	 @Override
	   protected SoundEvent m_5592_() {
	      return SoundEvents.f_12059_;
	   }
	   protected boolean m_6129_() {
		      return false;
		   }
	  /**
	   * Untamed ships spawned by any type but CONVERSION get three turrets and 5 Mis. Every spawn
	   * then gets a head item chosen by the level's m_6042_().f_63856_() flag, with m_21409_ set
	   * to 0 for the head slot, before the superclass finishes.
	   */
	  @Override
	  public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {		 
		  
		  
		  if (spawnType != MobSpawnType.CONVERSION)
		  {
			  
			  if (!isTame()) {
				  for (int i=0 ; i<3; i++)
				  {
					  Weapon="";
					  // any configuration except 3
					  int rr=f_19796_.m_188503_(5); while (rr == 3) rr=f_19796_.m_188503_(5);
					  // Rerolling keeps the draw uniform over the accepted values, so 0, 1, 2 and
					  // 4 each come up with chance 1 in 4.
					  spawnTurretWithConfiguration(rr,  this.m_9236_());
				  }
				  this.CargoMis=5;
				  
			  }
		  }
		  if (m_9236_().m_6042_().f_63856_()) { 
			  m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.INFERMIUM_PLATING.get()));
		  }
		  else {
			  m_8061_(EquipmentSlot.HEAD, new ItemStack(Blocks.f_50378_));
		  }
		  
		  m_21409_(EquipmentSlot.HEAD, 0f);
		return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
	  }
	 
	   /**
	    * Tick at which sinking ends. It stays 0 until the first hit in m_6469_ below 10% health
	    * sets it, once, to 60-99.
	    */
	   private int killThreshold=0;
	   /**
	    * The side the ship keeps when it turns broadside to a target: 0 until first needed, then
	    * fixed at 1 or -1.
	    */
	   private int directionPref=0;
	   /**
	    * Each tick runs the sinking sequence if it is active on the server, lets the superclass
	    * tick, and then, on the server, turns the ship either along its velocity or broadside to
	    * its target.
	    */
	   public void m_8119_() {
		   
		   // Sinking runs only on the server and while m_21224_ is false. Each tick it raises
		   // DyingProgress and replaces velocity with a steady 0.05 downward drift.
		   if (this.isDying&& !this.m_9236_().m_5776_()&& !m_21224_()){
			   this.DyingProgress++;
			   
			   this.m_20256_(new Vec3(0, -0.05, 0));
			   // About one tick in 12 sets off a power 1.5 explosion up to half a block from the
			   // ship's position on each axis, with ExplosionInteraction.NONE.
			   if (this.m_217043_().m_188503_(12)==0)
				   this.m_9236_().m_254849_(this, m_20182_().f_82479_ + this.m_217043_().m_188500_() - 0.5D,
						   m_20182_().f_82480_+ this.m_217043_().m_188500_() - 0.5D, m_20182_().f_82481_ + this.m_217043_().m_188500_() - 0.5D, 1.5F, Level.ExplosionInteraction.NONE);
			   // About one tick in 20 a Mi is spawned at the ship's block. Its weapon is Sword
			   // with odds 1/2, Rider 1/4, Bow 1/8, and the empty string for the last 1/8.
			   if (this.m_217043_().m_188503_(20)==0) {
				   String Weapon="";
				   if (this.m_217043_().m_188503_(2) == 0) Weapon="Sword";
					  else if (this.m_217043_().m_188503_(2) == 0) Weapon="Rider";
					  else if (this.m_217043_().m_188503_(2) == 0) Weapon="Bow";
				   EntityMi mi=(EntityMi) this.spawnMiTarget(ModEntities.MI.get(), null, Weapon, this.m_9236_(), m_20183_(), false);
				   if (mi!=null) { mi.m_5496_(ModSounds.MI_ALERT.get(), 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.2F + 0.9F)); 
				   // The spawned Mi gets Infermium gear when the ship has it, and otherwise
				   // Miridium gear above PowerLevel 3.
				   if (this.InfermiumArmor) mi.equipInfermium();
				   	else if (this.PowerLevel>3) mi.equipMiridium();} 
			   }
			   
			   
			   // Example: with killThreshold 75, m_6074_ is called on the tick DyingProgress
			   // reaches 76. From then on m_6469_ no longer intercepts damage.
			   if (this.DyingProgress>killThreshold) this.m_6074_();
		   }
		   super.m_8119_();
	       Vec3 velocity = this.m_20184_();
	       
	       
		  if (!this.m_9236_().m_5776_())
		   {
			  
		   if (this.m_5448_() == null)
		   {
			   // With no target, the angle passed to m_146922_ is -atan2(x, z) of velocity in
			   // degrees, so motion along +z gives 0 and motion along +x gives -90.
			   this.m_146922_(-((float)Math.atan2(velocity.f_82479_, velocity.f_82481_)) * (180F / (float)Math.PI));
			   
		   }
		   else
		   {
		   
			   if (directionPref==0) directionPref=this.m_217043_().m_188499_() ? 1 : -1;
			   
			   // turn sideways to the target, on the preferred side
			   Vec3 towards = m_5448_().m_20182_().m_82546_(m_20182_()).m_82541_();
			
		       // Example: for directionPref 1 and a target due +x, towards is (1,0,0) and
		       // -atan2(0, -1) gives -180. That is a quarter turn from the -90 that motion toward
		       // it would give, and directionPref -1 turns to the opposite side.
		       float Rotation = -((float)Math.atan2(directionPref > 0 ? towards.f_82481_ : -towards.f_82481_, directionPref > 0 ? -towards.f_82479_ : towards.f_82479_)) * (180F / (float)Math.PI);
		       this.m_146922_(Rotation);
		   } 
		  
		  
		   }
		 
		 
	    } 
	
	 protected boolean isDying=false;
	 protected int DyingProgress=0;
		 /**
		  * The intercepted hit returns false. killThreshold is drawn only once, so further hits
		  * while sinking do not push the end back. Once DyingProgress passes it, damage reaches
		  * the superclass again.
		  */
		 public boolean m_6469_(DamageSource source, float amount)
		 {
			// below 10% health the ship starts sinking instead of taking damage
			if (this.getRelativeHealth()<0.1F&&DyingProgress<=killThreshold)
		 	{
		 	 if (killThreshold==0) killThreshold=60 + this.m_217043_().m_188503_(40); 
		 	 isDying=true;
		 	 return false;
		 	}
			 return super.m_6469_(source, amount);
		 }
		 @Override
		 protected SoundEvent m_7515_() 
		 {
			 return ModSounds.TONK_DRIVE.get();
		 }
		 @Override
		 public int m_8100_() { return 40; }
		 
		@Override
		public boolean isSpecialMover() {
			
			return true;
		}
		
		/**
		 * With an empty main hand, the player boards when fewer than 4 ride and
		 * CheckPlayerHostility is false. A held item sends the interaction to the superclass, and
		 * any other case returns PASS.
		 */
		@Override
	    public InteractionResult m_6071_(Player player, InteractionHand hand) {
	       if (!player.m_21205_().m_41619_()) 
	       { 
	    	   return super.m_6071_(player, hand);
	       }
	       else
	       	{if (this.m_20197_().size()<4&&!this.CheckPlayerHostility(player))
	       	{
	       		player.m_20329_(this);
	       		return InteractionResult.SUCCESS;
	       	}}
	       
	         return InteractionResult.PASS;
	      
	     }
		/**
		 * The first passenger controls the ship, but only when CheckPotentialPlayerHostility is
		 * false for it. Otherwise, or with no passengers, the result is null, which keeps Drive
		 * from starting.
		 */
		@Nullable
		 @Override
		    public LivingEntity m_6688_() {
			if (this.m_20197_().isEmpty()) return null;
			if (!this.CheckPotentialPlayerHostility(this.m_20197_().get(0)))
		        return (LivingEntity)this.m_20197_().get(0);
			return null;
		    }
		/**
		 * A capacity of four matches the four seat offsets in m_19956_ and the size check in
		 * m_6071_.
		 */
		public boolean m_7310_(Entity passenger) {
			return this.m_20197_().size() < 4;
		   }
		 /**
		  * Places each passenger at its seat. The height f2 is the ship's base height plus the
		  * passenger's m_6049_, and the offset f lies along one line that turns with the ship's
		  * m_146908_.
		  */
		 protected void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {
		      if (this.m_20363_(passenger)) {
		    	  
		         float f = 0.0F;
		         float f3 = 0.0F;
		         // When m_213877_ holds, a fixed 0.01 replaces m_6048_ as the base height.
		         float f2 = (float)((this.m_213877_() ? (double)0.01F : this.m_6048_()) + passenger.m_6049_());
		         if (this.m_20197_().size() > 0) {
		            // seat offsets for up to four passengers
		            int i = this.m_20197_().indexOf(passenger);
		            // Seat 0 sits 0.2 lower at -1.9, seat 1 sits 0.55 lower at 2.9, seat 2 sits
		            // 0.85 lower at 1.3, and seat 3 sits 0.3 higher at -0.3. Any other index keeps
		            // offset 0 at the base height.
		            switch (i){
		            case 0: 
		            	
		            	f2-=0.2F; 
		            	f=-1.9F;
		            	break;
		            case 1: 
		            	
		            	f2-=0.55F;
		            	f=2.9F;
		            	break;
		            case 2: 
		            	
		            	f2-=0.85F; 
		            	f=1.3F;
		              break;
		            case 3: 
		            	
		            	f2+=0.3F;
		            	f=-0.3F;
		            	break;
		            		default:break;
		            }
		            
		         }
		         // f3 is always 0, so every seat lies on one line. That line is turned by m_82524_
		         // through minus m_146908_ in radians minus pi/2.
		         Vec3 vec3 = (new Vec3((double)f, (double)0, (double)f3)).m_82524_(-this.m_146908_() * ((float)Math.PI / 180F) - ((float)Math.PI / 2F));
		         passenger.m_6034_(this.m_20185_() + vec3.f_82479_, this.m_20186_() + (double)f2, this.m_20189_() + vec3.f_82481_);
		
		      }
		   }
		/**
		 * Countdown for DriveMi's torpedo fire, kept apart from the Reload fields that the goals
		 * hold.
		 */
		int Reload=0;
		@Override
		public void DriveMi() {
			double spd=0.3;
		if (m_6688_().m_21205_().m_41720_() instanceof ItemMiridiumController) spd+=0.2D;
		if (this.SpecialUpgrade) spd+=0.15D;
		
			// Moves only when the rider's f_20902_ is positive or the m_6425_ check holds at the
			// ship's block. The course follows the rider's m_20252_ vector, with the vertical part
			// scaled by 0.05.
			if (this.m_6688_().f_20902_>0F||this.m_9236_().m_6425_(this.m_20183_()).m_76178_())
	    	 {Vec3 go=this.m_6688_().m_20252_(1).m_82541_().m_82542_(spd, spd*0.05F, spd);
	    	 // If the check holds at the ship's block, the vertical speed becomes -0.05. If it
	    	 // fails one block above, the vertical speed becomes +0.05, so the ship moves between
	    	 // the two cases.
	    	 if (this.m_9236_().m_6425_(this.m_20183_()).m_76178_()) go=new Vec3(go.f_82479_,-0.05D,go.f_82481_);
	    	 else if (!this.m_9236_().m_6425_(this.m_20183_().m_7494_()).m_76178_()) go=new Vec3(go.f_82479_,0.05D,go.f_82481_);
	    	 this.m_20256_(go);
	    		 Vec3 velocity = this.m_20184_();
			       
			       // f_20883_, f_19859_ and f_20884_ all take the same value as m_146908_, so none
			       // of them lags the new heading.
			       this.m_146922_(-((float)Math.atan2(velocity.f_82479_, velocity.f_82481_)) * (180F / (float)Math.PI));
			       this.f_20883_ = this.m_146908_();
		    	   this.f_19859_ = this.m_146908_();
		    	this.f_20884_ = this.m_146908_();
		    	  
	    	 }
			LivingEntity trg=this.m_5448_();
			// Fires only while a target exists and the m_6425_ check fails at the target's block.
			if (trg!=null&&!this.m_9236_().m_6425_(trg.m_20183_()).m_76178_())
			{
				// Reload-- fires on the call where Reload was 0, so from 10 the next shot comes 11
				// calls later. With Ammo 0, a due shot instead refills Ammo to 2. Two shots then
				// follow 11 calls apart, and the second sets a wait of 280-339, or 140-169 with
				// the upgrade.
				if (Reload--<1)
				{
					 	
						Reload=10;
						
						
						  if (Ammo>0) { Ammo--; Reload=10; 
						  this.spawnMiProjectile(ModEntities.TORPIMI.get(), this.m_9236_(),  this.m_20182_(), this);
				         
						  if (Ammo==0) { Reload=280+ this.m_217043_().m_188503_(60); if (this.SpecialUpgrade) Reload/=2; }
				         
						
					   
					    }
						

						else Ammo=2;
				}
				 
				
			}
			 this.moveFirst=false;
		 }

		/**
		 * Goal for a tamed ship with a controlling rider. It repeats DriveMi's steering and firing
		 * with higher speeds and keeps its own Reload and Ammo.
		 */
		static class Drive extends Goal {
			
			private final EntityDestroyer mob;
			private int Reload;
			private int Ammo;
			private LivingEntity trg;

			public Drive(EntityDestroyer mob) {
		         this.mob = mob;
		         this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		    }
			public boolean m_8036_() {
				
		         // m_6688_ returns null for a hostile first passenger, which stops this goal.
		         return this.mob.isTame()&& this.mob.m_20160_()&&this.mob.m_6688_()!=null;
		      
		   }
		   public boolean m_8045_() {
		      return this.m_8036_();
		   }
		   /**
		    * Clearing flyTarget at start and at stop makes SubNavigate draw a fresh waypoint
		    * instead of reusing one from before.
		    */
		   public void m_8056_() {
			   this.mob.flyTarget=null;
		   }
			
			
			public void m_8037_() {
				
				 // Speeds are 0.4 base, plus 0.25 for the controller and 0.15 for the upgrade, so
				 // at most 0.8 against DriveMi's 0.65.
				 double spd=0.4;
				 if (this.mob.m_6688_().m_21205_().m_41720_() instanceof ItemMiridiumController) spd+=0.25D;
				 if (this.mob.SpecialUpgrade) spd+=0.15D;
				 if (this.mob.m_6688_().f_20902_>0F||this.mob.m_9236_().m_6425_(this.mob.m_20183_()).m_76178_())
		    	 {Vec3 go=this.mob.m_6688_().m_20252_(1).m_82541_().m_82542_(spd, spd*0.05F, spd);
		    	 if (this.mob.m_9236_().m_6425_(this.mob.m_20183_()).m_76178_()) go=new Vec3(go.f_82479_,-0.05D,go.f_82481_);
		    	 else if (!this.mob.m_9236_().m_6425_(this.mob.m_20183_().m_7494_()).m_76178_()) go=new Vec3(go.f_82479_,0.05D,go.f_82481_);
		    	 this.mob.m_20256_(go);
		    		 Vec3 velocity = this.mob.m_20184_();
				       
				       this.mob.m_146922_(-((float)Math.atan2(velocity.f_82479_, velocity.f_82481_)) * (180F / (float)Math.PI));
				       this.mob.f_20883_ = this.mob.m_146908_();
			    	   this.mob.f_19859_ = this.mob.m_146908_();
			    	this.mob.f_20884_ = this.mob.m_146908_();
			    	  
		    	 }
				trg=this.mob.m_5448_();
				if (trg!=null&&!this.mob.m_9236_().m_6425_(trg.m_20183_()).m_76178_())
				{
					// Same cycle as DriveMi: a refill to 2 Ammo, two shots 11 calls apart, then a
					// wait of 280-339 calls, halved with the upgrade.
					if (Reload--<1)
					{
							Reload=10;
							
							
							  if (Ammo>0) { Ammo--; Reload=10; this.mob.spawnMiProjectile(ModEntities.TORPIMI.get(), this.mob.m_9236_(),  this.mob.m_20182_(),  this.mob);
					         
							  if (Ammo==0) { Reload=280+ this.mob.m_217043_().m_188503_(60); if (this.mob.SpecialUpgrade) Reload/=2; }
					         
							
						   
						    }
						else Ammo=2;
					}
					 
					
				}
				 this.mob.moveFirst=false;
			 }
			 public void m_8041_() {
				   this.mob.flyTarget=null;
			   }
			
		}
	
		  
		/**
		 * Reason picks where SubTarget searches and from which start. Guard and Patrol search with
		 * start 3 around target, Follow with 7 around target, Point with 30 around target, and any
		 * other reason with 30 around the ship itself.
		 */
		protected void SubNavigate(BlockPos target, double Speed, String Reason) {
			   EntityDestroyer mi = this;
			   RandomSource rr = mi.f_19796_; 
			   BlockPos pos = mi.m_20183_();
			   BlockPos trt= pos;
			   BlockPos dest=null;
			   int Surtsj=30;
			   if (Reason=="Point") trt = target;
			   else if (Reason=="Guard"||Reason=="Patrol")  { Surtsj=3; trt = target; }
			   else if (Reason=="Follow") { Surtsj=7; trt = target;}
			   // A new waypoint is drawn when none is set, or when m_20275_ to it, taken at the
			   // ship's own height, is under 16. Otherwise the existing flyTarget, whether set
			   // here or by a caller, is kept.
			   if (mi.flyTarget == null) {
				   
			       mi.flyTarget=this.SubTarget(trt, rr, this.m_9236_(), Surtsj);
			    }
			   else {
				   dest = mi.flyTarget;
				   if (mi.m_20275_(dest.m_123341_(), this.m_20183_().m_123342_(), dest.m_123343_()) < 16.0D) {
					   mi.flyTarget=this.SubTarget(trt, rr, this.m_9236_(), Surtsj);
				   } 
			  }
			  	dest = mi.flyTarget;
			  	if (dest==null) return;
			  	// Example: Speed 0.8 gives 0.184, or 0.2392 with the upgrade. The unit direction
			  	// is scaled by Speed2 sideways and a tenth of it vertically, each horizontal axis
			  	// is multiplied by 0.9-1.2, and 0.005 is added upward.
			  	double Speed2 = 0.23D*Speed;
			  	if (this.SpecialUpgrade) Speed2*=1.3D;
				   Vec3 move = (new Vec3((double)(dest.m_123341_() - pos.m_123341_()), (double)(dest.m_123342_() - pos.m_123342_()), (double)(dest.m_123343_() - pos.m_123343_()))).m_82541_().m_82542_(Speed2, Speed2*0.1F, Speed2).m_82542_(0.9D + f_19796_.m_188501_() * 0.3D , 1, 0.9D + f_19796_.m_188501_() * 0.3D ).m_82520_(0, 0.005D, 0);
				   // The vertical speed is then overridden. With the m_6425_ check holding at the
				   // ship's block, it is -0.5 if the check also holds two blocks down, and -0.05
				   // otherwise. If instead the check fails one block up, it is 0.15.
				   if (mi.m_9236_().m_6425_(mi.m_20183_()).m_76178_())
				   {
					   if (mi.m_9236_().m_6425_(mi.m_20183_().m_6625_(2)).m_76178_())
						   move = (new Vec3((double)(move.f_82479_), -0.5, (double)move.f_82481_));
					   else move = (new Vec3((double)(move.f_82479_), -0.05, (double)move.f_82481_));
				   }
				   else
				   { 
					   if (!mi.m_9236_().m_6425_(mi.m_20183_().m_7494_()).m_76178_())
						   move = (new Vec3((double)(move.f_82479_), 0.15, (double)move.f_82481_));
					   
				   }
				  mi.m_20256_(move); 

		   }
		
		  
		  /**
		   * Tries a random block on a square ring around old, starting searchStart blocks out and
		   * shrinking by one down to 2. Each try fixes x or z at plus or minus search and draws
		   * the other axis in [-search, search]. A hit is lifted by its MOTION_BLOCKING to
		   * OCEAN_FLOOR gap. Example: searchStart 3 tries rings 3 and 2 only, and with no hit the
		   * last ring-2 floor block is returned.
		   */
		  protected BlockPos SubTarget(BlockPos old, RandomSource rr, Level level, int searchStart) {
			   BlockPos dest = old;
			   BlockPos testpo = null;
			   int diff=0;
			   boolean complete =false;
			   for (int search = searchStart; complete==false&&search>1; search -= 1) {
				   boolean ixdir=rr.m_188499_();
				   boolean positive=rr.m_188499_();
		    	   dest = level.m_5452_(Heightmap.Types.OCEAN_FLOOR, old.m_7918_(ixdir?(positive?search:-search):(this.f_19796_.m_188503_(1 + search * 2) - search), 0, ixdir?(this.f_19796_.m_188503_(1 + search * 2) - search):(positive?search:-search)));

		    	   testpo =level.m_5452_(Heightmap.Types.MOTION_BLOCKING, dest);
		    	   
		    	   // accept only spots with more than two blocks of water above the floor
		    	   diff = testpo.m_123342_() - dest.m_123342_(); if (diff > 2) { dest=dest.m_6630_( diff); complete =true;} 
		    	   
		    	   
		      }
			   return dest;
		   }
		
		  /**
		   * Tries points on the line from old toward trt, at search, search-2 and so on down to 0
		   * blocks out, cut to whole blocks. Start 40 gives 21 tries, farthest first. A try needs
		   * a gap over 3. Deploy lifts the result by the whole gap, and other reasons lift it by a
		   * random 0 to gap-1. With no hit, the last try, old itself, is returned.
		   */
		  protected BlockPos SubTargetHead(BlockPos old, RandomSource rr, Level level, int searchStart, BlockPos trt, String reason) {
			   BlockPos dest = old;
			   BlockPos testpo = null;
			   Vec3 there = (new Vec3((double)(trt.m_123341_() - old.m_123341_()), (double)(trt.m_123342_() - old.m_123342_()), (double)(trt.m_123343_() - old.m_123343_()))).m_82541_();
			   Vec3 use = null;
			   int diff=0;
			   boolean complete =false;
			     for (int search = searchStart; complete==false&&search>-1; search -= 2) {
			    	   use=there.m_82542_(search, search, search);
			    	   dest = level.m_5452_(Heightmap.Types.OCEAN_FLOOR, old.m_7918_((int)use.f_82479_,(int)use.f_82480_,(int)use.f_82481_));
			    	   testpo =level.m_5452_(Heightmap.Types.MOTION_BLOCKING, dest);
			    	    diff = testpo.m_123342_() - dest.m_123342_();
			    	   if (diff > 3) {
			    		   if (reason=="Deploy") dest=dest.m_6630_( diff);
			    		   else dest=dest.m_6630_( rr.m_188503_(diff)); complete =true;
			    	   }
			    }
			   return dest;
		   }
	

	
	/**
	 * Goal for the no-target case. An untamed ship wanders, or shuttles to its colony, and a tamed
	 * ship carries out its Objective.
	 */
	static class SubPatrol extends Goal {
		
		private final EntityDestroyer mob;
		private int Reco;
		private LivingEntity trg;
		private String PreviousObjective;
		private int awayTime=0;
		public SubPatrol(EntityDestroyer mob) {
	         this.mob = mob;
	         this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
	    }
		public boolean m_8036_() {
			if (this.mob.m_5448_()==null) return true;
	         return false;
	   }
	   public boolean m_8045_() {
		   if (this.mob.m_5448_()==null) return true;
	         return false;
	   }
	   public void m_8056_() {
			   Reco=0;
			 
		   }
	   public void m_8037_() {
		   
		   // Reco counts down from 3, so the body runs on every fourth call. Follow sets it to 10,
		   // which waits eleven calls.
		   if (this.Reco--<1)
		   {
			   
			   this.Reco = 3;
			  
				// Outside a Colony objective, an untamed ship heads toward whatever m_45930_
				// returns once m_20270_ to it exceeds 100, via SubTargetHead from 40 blocks along
				// that line.
				if (!this.mob.isTame()){
					
					if (this.mob.Objective!="Colony") {
						   trg = mob.m_9236_().m_45930_(this.mob, -1D);
						   
						     if (trg!=null&&this.mob.m_20270_(trg)>100)
						     {
						    	 this.mob.flyTarget=this.mob.SubTargetHead(this.mob.m_20183_(), this.mob.f_19796_, mob.m_9236_(), 40, this.trg.m_20183_(), ""); 
						     }
					}else {
						if (this.mob.ObjectiveTarget==null) {this.mob.Objective=null; return; }
						  // awayTime grows by 3 per run, so passing 4000 takes 1334 runs, which is
						  // about 5336 calls at one run per four calls.
						  this.awayTime+=3;
						  // return to the colony to heal and reload
						  if (awayTime>4000||this.mob.m_21223_()<this.mob.m_21233_()||this.mob.CargoMis<1)
						     {
							  this.mob.flyTarget=this.mob.SubTargetHead(this.mob.m_20183_(), this.mob.f_19796_, mob.m_9236_(), 40, this.mob.ObjectiveTarget, ""); 
							  // Coming within m_20275_ 100 of the colony with no target resets
							  // awayTime, sets m_21153_ to m_21233_, and loads 1 Mi, not the 5
							  // given at spawn.
							  if (mob.m_5448_()==null&&mob.m_20275_(mob.ObjectiveTarget.m_123341_(),  mob.ObjectiveTarget.m_123342_(),  mob.ObjectiveTarget.m_123343_()) < 100)
							  {
								this.awayTime=0; 
								mob.m_21153_(mob.m_21233_());
								this.mob.CargoMis=1;
								
						    	 
								 }
						     }
						     else if (mob.m_20275_(mob.ObjectiveTarget.m_123341_(),  mob.ObjectiveTarget.m_123342_(),  mob.ObjectiveTarget.m_123343_()) > 4000)
						     {
						    	 // Even when no return is due, a ship more than m_20275_ 4000 from
						    	 // the colony is turned back toward it.
						    	 this.mob.flyTarget=this.mob.SubTargetHead(this.mob.m_20183_(), this.mob.f_19796_, mob.m_9236_(), 40, this.mob.ObjectiveTarget, ""); 
						     }
						
						
					}
					 // The "Nav" reason centres any new search on the ship with start 30, so a
					 // flyTarget set above is followed, and otherwise the ship wanders locally.
					 mob.SubNavigate(this.mob.m_20183_(), 0.8, "Nav");
					 this.mob.moveFirst=false;
				}else { 
			   
					// A tamed ship acts only when it has an Objective and the m_6425_ check fails
					// at its block or two blocks below it.
					if (mob.Objective!=null&&(!mob.m_9236_().m_6425_(mob.m_20183_()).m_76178_()||!mob.m_9236_().m_6425_(mob.m_20183_().m_6625_(2)).m_76178_()))
					{
					// When the Objective changes, the old waypoint is dropped so that navigation
					// restarts.
					if (PreviousObjective!=mob.Objective) { 
						PreviousObjective=mob.Objective; 
						mob.flyTarget=null;
					}
					// An ObjectiveTarget where the check holds both one block above and one block
					// below ends the run early, before moveFirst is cleared. Follow is exempt from
					// this, and Patrol applies the same test to ObjectiveTarget2.
					if (mob.ObjectiveTarget!=null&&mob.Objective!="Follow"&&mob.m_9236_().m_6425_(mob.ObjectiveTarget.m_7494_()).m_76178_()&&mob.m_9236_().m_6425_(mob.ObjectiveTarget.m_7495_()).m_76178_())
							
					{
						return;
					}
					else if (mob.ObjectiveTarget2!=null&&mob.Objective=="Patrol"&&mob.m_9236_().m_6425_(mob.ObjectiveTarget2.m_7494_()).m_76178_()&&mob.m_9236_().m_6425_(mob.ObjectiveTarget2.m_7495_()).m_76178_())
						
					{
						return;
					}
					else {
					switch (mob.Objective) {
					// Follow moves only when m_20270_ from the owner is above 5. Above 10 it also
					// drops the waypoint and sets Reco to 10, then navigates with start 7 around
					// the owner.
					case "Follow": if (mob.getOwner()!=null) { if (mob.m_20270_(mob.getOwner())>5) 
										{
											if (mob.m_20270_(mob.getOwner())>10) {
												mob.flyTarget=null;
												Reco=10;}
											mob.SubNavigate(mob.getOwner().m_20183_(), 1, "Follow");
										} 
									}
									break;
					
					case "Point": mob.SubNavigate(mob.ObjectiveTarget, 0.8, "Point"); break;
					// Patrol shuttles between two points. ObjectiveProgress 0 heads for
					// ObjectiveTarget and flips to 1 once m_20275_ is under 49, and
					// ObjectiveTarget2 flips it back to 0.
					case "Patrol": if (mob.ObjectiveProgress==0) { mob.SubNavigate(mob.ObjectiveTarget, 0.8, "Patrol");
																	if (mob.m_20275_(mob.ObjectiveTarget.m_123341_(),  mob.ObjectiveTarget.m_123342_(),  mob.ObjectiveTarget.m_123343_()) < 49)
																		mob.ObjectiveProgress=1;
																}
									else { mob.SubNavigate(mob.ObjectiveTarget2, 0.8, "Patrol");
											if (mob.m_20275_(mob.ObjectiveTarget2.m_123341_(),  mob.ObjectiveTarget2.m_123342_(),  mob.ObjectiveTarget2.m_123343_()) < 49)
											mob.ObjectiveProgress=0;}
												
												break;
					// Guard moves only when m_20275_ from ObjectiveTarget exceeds 49, so it idles
					// near the point.
					case "Guard": if (mob.m_20275_(mob.ObjectiveTarget.m_123341_(),  mob.ObjectiveTarget.m_123342_(),  mob.ObjectiveTarget.m_123343_()) > 49)
									mob.SubNavigate(mob.ObjectiveTarget, 0.8, "Guard");
								   
									break;
					
					}
					}}
				
			   this.mob.moveFirst=false;
			   }
		   }
	   }

	   public void m_8041_() {
	}}
	
	/**
	 * Goal while a target is set. Every fourth call it either carries Mis toward a threat or holds
	 * a distance from the target. On every call it runs the torpedo cycle.
	 */
	static class SubEngage extends Goal {
		
		private final EntityDestroyer mob;
		private int Reco;
		private int Reload;
		private int Ammo;
		private LivingEntity trg;
		public SubEngage(EntityDestroyer mob) {
	         this.mob = mob;
	         this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
	    }
		public boolean m_8036_() {
			if (this.mob.m_5448_()!=null) return true;
	         return false;
	   }
	   public boolean m_8045_() {
		  if (this.mob.m_5448_()!=null) return true;
	         return false;
	   }
	   /**
	    * Reload starts at 20, so no refill comes before the 21st call.
	    */
	   public void m_8056_() {
			   Reco=0;
			   Reload=20;
		   }
	   public void m_8037_() {
		
		
		   trg= mob.m_5448_();
		   if (this.Reco--<1)
		   {
			   this.Reco = 3;
			    // a threatening target on land gets Mis deployed against it
			    if (this.mob.isTargetThreat() && this.mob.m_20270_(trg)<40&& this.mob.m_9236_().m_6425_(trg.m_20183_()).m_76178_()&&mob.CargoMis>0) { 
			    	// The drop point is searched from the target back toward the ship, starting 40
			    	// blocks out, and Deploy lifts it by the full height gap.
			    	this.mob.flyTarget=this.mob.SubTargetHead(trg.m_20183_(), this.mob.f_19796_, mob.m_9236_(), 40, this.mob.m_20183_(), "Deploy"); 
			    	this.mob.SubNavigate(this.mob.m_20183_(), 1, "Deploy");
			    
			    	// A Mi is launched only within m_20270_ 30 and while the m_6425_ check holds
			    	// two blocks above the ship. That allows at most one launch per run.
			    	if (this.mob.m_20270_(trg)<30 && this.mob.m_9236_().m_6425_(this.mob.m_20183_().m_6630_(2)).m_76178_())
			    	{
			    		String sto="Sword";
			    		
			    		
			    		if (this.mob.PowerLevel>3) sto="Pistol";
			    		EntityMi mi=(EntityMi) this.mob.spawnMiTarget(ModEntities.MI.get(), null, sto, mob.m_9236_(), this.mob.m_20183_().m_7494_(), false);
			    		 // Launch velocity is the unit direction to the target, scaled by 1.5
			    		 // sideways and with 0.7 added upward, so a target due +x gives (1.5, 0.7,
			    		 // 0).
			    		 Vec3 launchVelocity = new Vec3(
			    				 trg.m_20183_().m_123341_()-this.mob.m_20183_().m_123341_(),
			    				 trg.m_20183_().m_123342_()-this.mob.m_20183_().m_123342_(),
			    				 trg.m_20183_().m_123343_()-this.mob.m_20183_().m_123343_())
			    			    .m_82541_() 
			    			    .m_82542_(1.5, 1.0, 1.5) 
			    			    .m_82520_(0.0, 0.7, 0.0); 
			    		// CargoMis drops only when spawnMiTarget returns a Mi, so a failed spawn
			    		// costs no cargo.
			    		if (mi!=null) { mi.m_20334_(launchVelocity.f_82479_, launchVelocity.f_82480_, launchVelocity.f_82481_); mi.m_5496_(ModSounds.MI_REINFORCE.get(), 1.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.2F + 0.9F)); mi.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0, true, true)); mob.CargoMis--;
			    		if (this.mob.InfermiumArmor) mi.equipInfermium();
					   	else if (this.mob.PowerLevel>3) mi.equipMiridium(); }
			    	}
			    	  
			    }
			    else {
			// Beyond m_20270_ 35 the ship closes in at speed 0.8 along the line to the target.
			// Under 20 it picks a point 30 out from the target toward itself. In between, it draws
			// a new waypoint within 10 once it is within 3 of the old one.
			double sped=0.4D;
			if (this.mob.m_20270_(trg)>35D) { sped=0.8D; this.mob.flyTarget=this.mob.SubTargetHead(this.mob.m_20183_(), this.mob.f_19796_, mob.m_9236_(), 10, this.trg.m_20183_(), ""); }
			else if (this.mob.m_20270_(trg)<20D){
				this.mob.flyTarget=this.mob.SubTargetHead(trg.m_20183_(), this.mob.f_19796_, mob.m_9236_(), 30, this.mob.m_20183_(),""); 	   
			}else if (this.mob.flyTarget != null && (mob.m_20275_(mob.flyTarget.m_123341_(), this.mob.m_20183_().m_123342_(), mob.flyTarget.m_123343_()) < 3)) {
				this.mob.flyTarget=this.mob.SubTarget(this.mob.m_20183_(), this.mob.f_19796_, mob.m_9236_(),10);
			}
			// The "Engage" reason centres any fallback search on the ship with start 30.
			this.mob.SubNavigate(this.mob.m_20183_(), sped, "Engage");
		   this.mob.moveFirst=false;}
		   }
		  
		   // This check runs on every call, not every fourth. The wait after a pair of shots is
		   // 280-329 here, or 140-164 with the upgrade.
		   if (!this.mob.m_9236_().m_6425_(trg.m_20183_()).m_76178_()&&Reload--<1)
			{
					Reload=10;
					
					
					  if (Ammo>0) { Ammo--; Reload=10; this.mob.spawnMiProjectile(ModEntities.TORPIMI.get(), this.mob.m_9236_(),  this.mob.m_20182_(),  this.mob);
			         
					  if (Ammo==0) { Reload=280+ this.mob.f_19796_.m_188503_(50); if (this.mob.SpecialUpgrade) Reload/=2; }
			         
					
				   
				    }
					else Ammo=2;
			
			}
		 
	   }

	   public void m_8041_() {
	}}
}
