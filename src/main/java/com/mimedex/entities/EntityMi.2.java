package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;
import com.mimedex.item.ModItems;
import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class EntityMi extends EntityPatrollus implements RangedAttackMob
{
	
	protected SummonSilverfishGoal friendsGoal;
	/**
	 * The mortar goal is created once and reused. reassessWeaponGoal only adds it again after
	 * removing the other goal set, and never removes this one itself.
	 */
	public MortimiGoal<EntityMi> mortimiGoal = new MortimiGoal<EntityMi>(this, 0.5D, 64.0F);
	protected MiRangedGoal<EntityMi> bowGoal = new MiRangedGoal<EntityMi>(this, 0.5D, 50, 35.0F);
	public EntityPatrollus.PatrolGoal<EntityMi> patrolGoal;
	protected final MiMageBeam beamGoal = new MiMageBeam(this);
	private int laser = 0;
	public int scan = 40;
	public int BuildCooldown;
	protected int attackCool = 60;
	private boolean officer_woundedReport = false;
	private DamageSource officer_death;
	
	/**
	 * Charge-and-fire beam goal. attackTime starts at -20 and climbs by 2 per tick. At 0 (10 ticks
	 * in) the target is marked as the active attack target. At 60 (30 ticks later) the beam fires
	 * and the cycle restarts.
	 */
	static class MiMageBeam extends Goal
	{
		private final EntityMi guardian;
		public int attackTime;

	      public MiMageBeam(EntityMi owner)
	      {
	        this.guardian = owner;
	        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	      }

	      public boolean m_8036_()
	      {
	        LivingEntity livingentity = this.guardian.m_5448_();
	        
	        if(!guardian.canAttack) return false;
	        
	        // Runs only when the owner may attack, the target is alive and in sight, and it is
	        // closer than 30 blocks.
	        return livingentity != null && livingentity.m_6084_() ? this.guardian.m_21574_().m_148306_(livingentity) && guardian.m_20270_(guardian.m_5448_()) < 30.0F : false;
	      }

	      @Override
	      public boolean m_8045_()
	      {
	        return super.m_8045_() && this.guardian.m_5448_() != null ? this.guardian.m_20280_(this.guardian.m_5448_()) > 1.0D : false;
	      }

	      @Override
	      public void m_8056_()
	      {
	        this.attackTime = -20;
	        // laser mirrors attackTime so the owner's charge state matches the goal's.
	        guardian.laser = -20;
	        this.guardian.m_21573_().m_26573_();
	        if (this.guardian.m_5448_() != null)
	        {
	          this.guardian.m_21563_().m_24960_(this.guardian.m_5448_(), 90.0F, 90.0F);
	        }
	        // Keep this last.
	        guardian.f_19812_ = true;
	      }

	      @Override
	      public void m_8041_()
	      {
	    	guardian.laser = 0;  
	        this.guardian.setActiveAttackTarget(0);
	      }

	      @Override
	      public void m_8037_()
	      {
	        LivingEntity livingentity = this.guardian.m_5448_();
	        if (livingentity != null)
	        {
	          this.guardian.m_21563_().m_24960_(livingentity, 30.0F, 30.0F);

	          attackTime +=2;
	          guardian.laser += 2;
	          

	          // The tick adds exactly 2 from an even start, so attackTime lands on 0 exactly once
	          // per cycle.
	          if(attackTime == 0)
	          {
	            this.guardian.setActiveAttackTarget(this.guardian.m_5448_().m_19879_());
	            
	          }else if(attackTime >= 60)
	          {
	        	  int extraTicks = 0;
	        	  attackTime = -20;
	        	  guardian.laser = -20;
	        	  guardian.m_5496_(SoundEvents.f_12558_, 1.0F, 1.0F / (guardian.m_217043_().m_188501_() * 0.4F + 0.8F));
	        	  // Damage is 4, plus 5 against non-players, plus 6 against foreign targets, then
	        	  // times 1.5 if chosen. For example, a foreign non-player hit by a chosen mi
	        	  // takes (4+5+6)*1.5 = 22.5, with effects lasting 160 ticks.
	        	  float dmg = 4.0F;
	        	  boolean Weaken = false;
	        	  if(!(livingentity instanceof Player)){ dmg += 5.0F; Weaken = true; }
	        	  if(guardian.isForeign(livingentity)){ dmg += 6.0F; }
	        	  if(guardian.isChosen()){ dmg *= 1.5F; extraTicks += 40; }
	        	  livingentity.m_6469_(livingentity.m_269291_().m_269104_(guardian, guardian), dmg);
	        	  livingentity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 120 + extraTicks, 3));
	        	  if(Weaken) livingentity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 120 + extraTicks, 1));
	        	  // The target is cleared after each shot, so the next beam needs a fresh target.
	        	  guardian.m_6710_((LivingEntity)null);
	        	  guardian.setActiveAttackTarget(0);
	          }
	          
	        }

	        super.m_8037_();
	      }
	}
	
	/**
	 * Rebuilds weapon-specific goals from the held items. The bow and warpsave goals are removed
	 * first so that repeated calls do not stack them. Nothing runs on the client or while goals
	 * are being iterated, because the goal set cannot change mid-iteration.
	 */
	public void reassessWeaponGoal()
	{
		
		if(m_9236_() == null) return;
		
		if(!m_9236_().f_46443_ && !isCurrentlyIteratingGoals)
		{
			
			this.f_21345_.m_25363_(bowGoal);
			this.f_21345_.m_25363_(warpsaveGoal);
			
			ItemStack itemstack = this.m_21120_(this.m_7655_());
			ItemStack item2 = this.m_21120_(InteractionHand.OFF_HAND);
			
			// A training mi returns here after the removals above, so it keeps neither the bow
			// goal nor the warpsave goal.
			if (Weapon == "Train") return;
			
			Weapon = "";
			
			if(EndimiumArmor) this.f_21345_.m_25352_(1, this.warpsaveGoal);
			
			// Branch order matters. The main hand is tested first, and the off-hand pistol counts
			// only when the main hand matched none of the earlier items.
			if (itemstack.m_41720_() == Items.f_42411_)
	        {
				
				// Bow attack interval is 35 ticks on Hard and 50 on every other difficulty.
				int i = 35;
		        if (m_9236_().m_46791_() != Difficulty.HARD)//Harder AI
		        {
		            i = 50;
		        }

	        	bowGoal.setMinAttackInterval(i);
	        	this.f_21345_.m_25352_(4, this.bowGoal);
	        	Weapon = "Bow";
	        	
	        }else if(itemstack.m_41720_() == ModItems.MITOPIUM_GEM.get())
			{
	        	Weapon = "Gem";
	        	this.f_21345_.m_25352_(5, this.beamGoal);
				
			}else if(itemstack.m_41720_() == ModItems.MISTRUM_SPEAR.get())
			{
				
				// The same main-hand spear gives "Spear" or "Rider" depending on the off-hand
				// item.
				if(this.m_21120_(InteractionHand.OFF_HAND).m_41720_() == Items.f_42740_) {
					Weapon = "Spear";
				}else Weapon = "Rider";
				
			}else if(itemstack.m_41720_() == ModItems.MISTRUM_PICKAXE.get())
			{
				Weapon = "Pickaxe";
				
			}else if(itemstack.m_41720_() == ModItems.MIRIDIUM_SPEAR.get())
			{
				Weapon = "SpearMiridium";
					
			}else if(item2.m_41720_() == ModItems.MIRIDIUM_PISTOL.get())
			{
				Weapon = "Pistol";
				
			}else if(itemstack.m_41720_() == ModItems.ENDIMIUM_ZAPPER.get())
			{
				Weapon = "Zapper";
				
			}else if(itemstack.m_41720_() == ModItems.MISTRUM_SWORD.get())
			{
				Weapon = "Sword";
				
			}else if(itemstack.m_41720_() == ModItems.MISTRUM_AXE.get())
			{
				Weapon = "Axe";
				if((Boolean)MiCon.GRIEFING_DESTRUCTION.get() && !this.isTame())this.f_21345_.m_25352_(5, new MiLumber(this));
				
			}else if(itemstack.m_41720_() == Items.f_42430_)
			{
				Weapon = "SwordDesert";
				this.m_21051_(Attributes.f_22279_).m_22100_(0.35D);
				if(!this.isTame() && !this.isPatrolLeader())this.f_21345_.m_25352_(5, new MiDesert(this));
				
			}else if(itemstack.m_41720_() == ModItems.FORGOTTEN_BLADE.get())
			{
				Weapon = "ForgottenArt";
				
			}else if(itemstack.m_41720_() == ModItems.TONK_STAFF.get())
			{
				Weapon = "Tonkmi";
				this.f_21345_.m_25352_(2, new MiTonkmi(this));
				
			}else if(itemstack.m_41720_() == ModItems.MIRIDIUM_RIFLE.get())
			{
				Weapon = "Rifle";
				Objective = "Snipers";
				
			}else if(itemstack.m_41720_() == ModItems.INFERMIUM_FLAMETHROWER.get())
			{
				Weapon = "Flamethrower";
				this.f_21345_.m_25352_(3, new MiFlamethrowerGoal(this));
				
			}else if(itemstack.m_41720_() == ModItems.MITOPIUM_MORTAR.get())
			{
				this.f_21345_.m_25352_(5, this.mortimiGoal);
				Weapon = "Mortimi";
				
			}
		}
	}
	
	@Override
	public void m_6504_(LivingEntity target, float power)
	{
		
		ItemStack itemstack = this.m_6298_(this.m_21120_(ProjectileUtil.getWeaponHoldingHand(this, (item) -> {
			return item instanceof BowItem;
		})));
		AbstractArrow abstractarrowentity = this.getArrow(itemstack, power);
		
        if (this.m_21205_().m_41720_() instanceof BowItem)
        {
           abstractarrowentity = ((BowItem)this.m_21205_().m_41720_()).customArrow(abstractarrowentity);
        }
        
        // d0 and d2 are horizontal offsets, and d3 is the horizontal distance.
        double d0 = target.m_20185_() - this.m_20185_();
        double height = target.m_20227_(1.0D/3.0D) - abstractarrowentity.m_20186_();
        double d2 = target.m_20189_() - this.m_20189_();
        double d3 = Math.sqrt(d0 * d0 + d2 * d2);
        
        // Arc lift grows with horizontal distance times total distance over 80, scaled by 5% per
        // block of height difference. For example, a level target 20 blocks away gets 20 * 0.25 *
        // 1 = 5 added to the aim height.
        double v = (double)(this.m_20270_(this.m_5448_()) / 80);
        double m = 1.0D + (target.m_20186_() - this.m_20186_()) * 0.05D;
        
        v = d3 * v * m;
        
        float spd = 1.6F;
		
		// Foreign or chosen targets get base damage 4.0 and other non-players get 2.5. Players
		// keep the arrow's own value.
		if(isForeign(target) || isChosen())abstractarrowentity.m_36781_((double)(4.0F));
        else if(!(target instanceof Player)) abstractarrowentity.m_36781_((double)(2.5F));
        
		
		
		// Spread is 14 minus 4 per difficulty step: 14, 10, 6 and 2 from Peaceful to Hard.
		abstractarrowentity.m_6686_(d0, height + v, d2, spd, (float)(14 - this.m_9236_().m_46791_().m_19028_() * 4));
		this.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
		this.m_9236_().m_7967_(abstractarrowentity);
		
	}

	protected AbstractArrow getArrow(ItemStack stack, float power)
    {
       return ProjectileUtil.m_37300_(this, stack, power);
    }
	
	/**
	 * Distance in X and Z only, ignoring height.
	 */
	public float distanceToEven(Entity entity)
    {
        float f = (float)(this.m_20185_() - entity.m_20185_());
        float f1 = (float)(this.m_20189_() - entity.m_20189_());
        return Mth.m_14116_((f * f + f1 * f1));
    }
	
	public void shootGun(LivingEntity trt)
	{
		
		RandomSource random = this.f_19796_;
        
        // The next shot comes after 140 to 199 ticks.
        this.attackCool = 140 + random.m_188503_(60);
		
        
		// accuracy is really a miss chance, since the shot lands only when a random float exceeds
		// it. Faster targets are harder to hit.
		float sped = (float)(Math.abs(trt.m_20184_().f_82479_) + Math.abs(trt.m_20184_().f_82480_) + Math.abs(trt.m_20184_().f_82481_)) * 3.0F;
		float accuracy = sped;
		this.m_5496_(SoundEvents.f_11892_, 1.5F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
		this.setActiveAttackTarget(trt.m_19879_());
    	
    	accuracy += 0.1D;
    	accuracy -= 0.25D / (float)trt.m_20280_(this);
    	if(accuracy < 0.0F) accuracy = 0.0F;
    	// Values above 0.3 jump by a further 0.3, and the result is capped at 0.9. For example,
    	// speed sum 0.1 gives 0.3, plus 0.1 gives 0.4, about 0.7 after the jump, so roughly a 30%
    	// hit chance.
    	if(!(accuracy > 0.3F)) {
    		
    	}else {
    		accuracy += 0.3F;
    	}
    	if(!(accuracy > 0.9F)) {//Capping the bare accuracy
    		
    	}else {
    		accuracy = 0.9F;
    	}
    	
    	if(random.m_188501_() > accuracy)
      	{
    		
    		// Close targets take extra damage through the squared-distance term. Players take
    		// 0.75x, chosen shooters deal 1.6x and foreign targets take 2x.
    		float dmg = 7.0F + (7.0F / (float)trt.m_20280_(this)) - accuracy * 3.0F;
    		if(trt instanceof Player) dmg *= 0.75F;
    		if(this.isChosen()) dmg = dmg * 1.6F;
    		if(isForeign(trt)) dmg *= 2.0F;
    		
    		trt.m_6469_(this.m_269291_().m_269333_(this), dmg);

      	}
      
		
	}
	public void shootZapper(LivingEntity trt)
	{
		
		RandomSource random = this.f_19796_;
        
		// The zapper has no hit roll and always lands. The cooldown is 100 to 159 ticks.
		this.attackCool = 100 + random.m_188503_(60);
		
        
		float sped = (float)(Math.abs(trt.m_20184_().f_82479_) + Math.abs(trt.m_20184_().f_82480_) + Math.abs(trt.m_20184_().f_82481_)) * 3.0F;
		float accuracy = sped;
		
		this.m_5496_(ModSounds.ZAPPER.get(), 1.5F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
    	
		// Base damage is 2 plus 4 divided by distance, so a target 4 blocks away takes 3 before
		// the bonuses.
		float dmg = 2.0F + (4.0F / (float)trt.m_20270_(this));
		// Non-players are knocked back 3x horizontally instead of 2x, and the effect lasts 200
		// ticks instead of 160.
		int durfactor = (trt instanceof Player) ? 2 : 3;
    	Vec3 dir = trt.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82542_((double)durfactor, 1.0D, (double)durfactor).m_82520_(0.0D, 0.4000000059604644775390625D, 0.0D);
    	trt.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 80 + (40 * durfactor), 3, true, true));
    	trt.m_20334_(dir.m_7096_(), dir.m_7098_(), dir.m_7094_());
		this.setActiveAttackTarget(trt.m_19879_());
		
		
		if(trt.m_21233_() > 50.0F) dmg += 6.0F;
		if(!(trt instanceof Player)) dmg += 6.0F;
		if(this.isChosen()) dmg = dmg * 1.6F;
		// A foreign target with max health under 45 takes a flat 45, which is at least its max
		// health. Stronger foreign targets take double.
		if(isForeign(trt)) {
			if(trt.m_21233_() < 45.0F) dmg = 45.0F;
			else dmg *= 2.0F;
		}
      	trt.m_6469_(this.m_269291_().m_269333_(this), dmg);
	}
	public void shootRifle(LivingEntity trt)
	{
		
		RandomSource random = this.f_19796_;
        
        this.attackCool = 300;
		
        
		float sped = (float)(Math.abs(trt.m_20184_().f_82479_) + Math.abs(trt.m_20184_().f_82480_) + Math.abs(trt.m_20184_().f_82481_)) * 3.0F;
		float accuracy = sped;
		
		this.m_5496_(SoundEvents.f_11928_, 8.0F, 0.7F + this.m_217043_().m_188501_() * 0.3F);
		this.m_9236_().m_5594_((Player)null, trt.m_20183_(), SoundEvents.f_11931_, SoundSource.HOSTILE, 1.0F, 0.7F + this.m_217043_().m_188501_() * 0.3F);
		this.setActiveAttackTarget(trt.m_19879_());
		
    	// Unlike the gun, the rifle has no base 0.1 or distance adjustment, so a stationary target
    	// is always hit.
    	if(!(accuracy < 0.0F)) {
    		
    	}else {
    		accuracy = 0.0F;
    	}
    	if(!(accuracy > 0.3F)) {
    		
    	}else {
    		accuracy += 0.3F;
    	}
    	if(!(accuracy > 0.9F)) {//Capping the bare accuracy
    		
    	}else {
    		accuracy = 0.9F;
    	}
    	if(random.m_188501_() > accuracy)
      	{
    		// Half the squared distance, capped at 5, so from about 3.2 blocks out the bonus is
    		// always 5. A still target at 20 blocks takes 11, and beyond 75 blocks it takes 0.7x.
    		float range = (float)(0.5D * (double)trt.m_20280_(this));
    		if(range > 5.0F) range = 5.0F;
    		float dmg = 6.0F + range - accuracy * 4.0F;
    		if(this.m_20270_(trt) > 75.0F) dmg *= 0.7F;
    		
    		trt.m_6469_(this.m_269291_().m_269333_(this), dmg);
      	}
     
		
	}

	
	public boolean isObject()
	{
		return false;
	}

	public boolean m_5886_(ProjectileWeaponItem ranged)
    {
       return ranged == Items.f_42411_;
    }
	
	private boolean isMountain = false;
	public void setMountain()
	{
		// Does nothing unless griefing is enabled, so a saved Mountain flag is dropped when that
		// option is off.
		if(!(Boolean)MiCon.GRIEFING_DESTRUCTION.get()) return;
		this.isMountain = true;
		this.f_21345_.m_25363_(patrolGoal);
		this.f_21345_.m_25352_(8, new MiMountainPatrol<EntityMi>(this, 1.0D, 0.85D));
	}
	@Override
	public void m_7380_(CompoundTag nbt)
	{
		super.m_7380_(nbt);
		nbt.m_128405_("Color", this.getColor());
		nbt.m_128379_("Mountain", this.isMountain);
	}
	@Override
	public void m_7378_(CompoundTag nbt)
	{
		super.m_7378_(nbt);
		this.setColor(nbt.m_128451_("Color"));
		// The flag is restored through setMountain so the patrol goal swap happens again on load.
		if(nbt.m_128471_("Mountain")) this.setMountain();
		
		// Runs after super has loaded the equipment, so the goals match the items held.
		this.reassessWeaponGoal();
		
	}

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack)
    {
       super.m_8061_(slot, stack);
       if (!this.m_9236_().f_46443_)
       {
          // Any equipment change on the server rebuilds the weapon goals.
          this.reassessWeaponGoal();
       }
    }
	
	@Override
	public double m_6049_()
	{
		if(this.isTonking()) {
			return 1.0D;
		}else return 0.3D;
		
	}
	
	protected float m_6431_(Pose pose, EntityDimensions dimensions)
	{
		return 0.35F;
	}
	
	public static AttributeSupplier.Builder createAttributes()
	{
		return Monster.m_21552_().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22281_, 2.0D).m_22268_(Attributes.f_22283_, 1.0D).m_22268_(Attributes.f_22277_, 45.0D).m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22278_, 0.2F).m_22268_(Attributes.f_22288_, 1.5D).m_22268_(Attributes.f_22284_, 0.0D);
	}
	
	protected PathNavigation m_6037_(Level level)
	{
		return new GroundPathNavigation(this, level);
	}
	
	@Override
	protected SoundEvent m_7515_()
	{
		if(this.m_21023_(MobEffects.f_19609_) || this.m_5448_() != null) return null;
		return ModSounds.MI_AMBIENT.get();
	}
	protected SoundEvent m_7975_(DamageSource damageSourceIn)
	{
		if(this.m_21023_(MobEffects.f_19606_)) return SoundEvents.f_12346_;
		return ModSounds.MI_HURT.get();
	}
	protected SoundEvent m_5592_()
	{
		if(this.isTame() && this.isPatrolLeader()) {
			return null;
		}else if(this.isChosen()) return ModSounds.CHOSEN_DEATH.get();
		return ModSounds.MI_DEATH.get();
	}
	
	protected float m_6108_()
	{
		return 0.96F;
	}
	
	public void sayYes()
	{
		if(this.isPatrolLeader()) {
			this.m_5496_(ModSounds.OFFICER_YES.get(), 1.0F, 0.95F + this.f_19796_.m_188501_() * 0.1F);
		}else this.m_5496_(ModSounds.MI_YES.get(), 1.0F, 0.95F + this.f_19796_.m_188501_() * 0.1F);
	}
	
	//Steps make no sound
	protected void m_7355_(BlockPos pos, BlockState state)
	{
		
	}
	
	@Override
	public boolean m_6469_(DamageSource source, float amount)
	{
		if(this.isTame())
		{
			if(source.m_7639_() instanceof EntityMi)
			{
				EntityMi mi = (EntityMi)source.m_7639_();
				// Tame mi with the same owner never hurt each other.
				if(mi.getOwner() == this.getOwner()) return false;
			}else if(source.m_7639_() == this.getOwner() && getOwner() instanceof Player) {
				
				// An owner player hitting with an empty main hand also makes this mi drop its
				// target. Damage from the owner is quartered.
				if(((Player)this.getOwner()).m_21205_().m_41619_()) this.m_6710_((LivingEntity)null);
				
				amount = amount / 4.0F;
			}
			
			// A tame patrol leader taking lethal damage does not die here. It becomes invulnerable
			// at 1 health and enters "OfficerDeath" for 200 ticks, keeping the source for later.
			// The two tactic checks stop this from triggering again.
			if(isPatrolLeader() && amount >= this.m_21223_() && this.Tactic != "OfficerDeath" && this.Tactic != "OfficerDeath2")
			{
				this.m_20331_(true);
				this.scan = 999;
				this.Tactic = "OfficerDeath";
				this.officer_death = source;
				this.TacticTimer = 200;
				this.m_21153_(1.0F);
				return false;
				
			}else if(this.officer_woundedReport)
			{
				if(this.m_21223_() < 20.0F)
				{
					this.officer_woundedReport = false;
					this.m_5496_(ModSounds.OFFICER_HURT.get(), 3.0F, 1.0F / (this.m_217043_().m_188501_() * 0.2F + 0.9F));
				}
			}
			
		}else if(source.m_7639_() instanceof EntityMi)
		{
			EntityMi mi = (EntityMi)source.m_7639_();
			// Wild mi ignore damage from other wild mi.
			if(!mi.isTame()) return false;
		}
		

		
		float dmg = amount;
		
		if(this.m_20159_()) {
			if(source == this.m_269291_().m_269318_()) {
				return false;
			}else if(this.m_20202_() instanceof EntityLoon)
			{
				// Damage above 2 is cut by 1 while riding a loon.
				if(dmg > 2) dmg -= 1.0F;
			}
		}
		
		if(this.m_6673_(source)) {
			 return false;
		}else {
			
			if(source.m_7639_() != null)
			{
				if(this.friendsGoal != null)
				{
					this.friendsGoal.notifyHurt();
				}
				
				// There is a 1 in 5 chance to raise a 15-tick block, except against two damage
				// types. The hit itself still goes through.
				if(this.m_21120_(InteractionHand.OFF_HAND).m_41720_() == Items.f_42740_ && this.f_19796_.m_188503_(5) == 0) {
					if(!source.m_276093_(DamageTypes.f_268468_) && !source.m_276093_(DamageTypes.f_268515_)) {
						this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 15, 3, false, false));
						this.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 15, 6, false, false));
						this.setBlocking(15);
					}
				}
				if(this.m_217043_().m_188503_(5) == 0) this.setStretching(10);

				
				// A non-threat source's damage is halved, then reduced by 1 up to twice, each time
				// only while above 2. For example, 10 becomes 5, then 4, then 3, and 3 becomes
				// 1.5. A foreign threat gets only the two reductions, so 10 becomes 8.
				if(!this.isTargetThreat(source.m_7639_())) {
					dmg = dmg / 2;
					if(dmg > 2.0F) dmg -= 1.0F;
					if(dmg > 2.0F) dmg -= 1.0F;
				}else{
					if(this.isForeign(source.m_7639_()))
					{
						if(dmg > 2.0F) dmg -= 1.0F;
						if(dmg > 2.0F) dmg -= 1.0F;
					}
				}
				
				// Any hit with a source entity resets the build cooldown to 10.
				BuildCooldown = 10;
				
			}
		}
		
		
		return super.m_6469_(source, dmg);
	}
	
	public int m_8100_()
	{
		return 160;
	}
}
