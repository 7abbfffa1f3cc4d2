/*
 * Runs the patrol and mission behaviour of a mod mob. At spawn, m_6518_ calls InitPatrolLeader,
 * equipSelf, canBeChosen, setMiHealth and PotentiallyEquipWithSupportItem in that order to set
 * gear, armour flags, health and the rare "chosen" upgrade. PatrolGoal and ExpeditionGoal then
 * move a leader and its nearby companions toward targets that findPatrolTarget picks from the
 * MissionType string. On arrival the leader spends Ammo on beacons, colony cores or engineering
 * work, and teleports the group once patroltime runs out. Flyers steer through FlightNavigate,
 * which keeps a cached flyTarget and sets motion itself. m_7380_ stores mission, leader, chosen
 * and supply state in the entity's tag, and m_7378_ reads it back.
 */
package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.block.ModBlocks;
import com.mimedex.block.TileEntityBeaconInactive;
import com.mimedex.block.TileEntityCore;
import com.mimedex.block.TileEntityEmbassy;
import com.mimedex.block.TileEntityForgottenAltar;
import com.mimedex.item.ModItems;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

/**
 * Abstract base for patrolling mis. InitPatrolLeader, becomeChosen, equipSelf and the Engineers
 * setup in m_6518_ all cast this to EntityMi, so a concrete subclass must also be an EntityMi or
 * those calls fail at runtime.
 */
public abstract class EntityPatrollus extends EntityTrain
{

   /**
    * Current destination; null means none. getPatrolTargetDistanceNoY returns 0 for null, which
    * PatrolGoal's arrival test (below 5) treats as reached.
    */
   private BlockPos patrolTarget;
   public boolean patrolLeader;
   public boolean chosen;
   private boolean patrolling;
   /**
    * Time budget for reaching a target. It is reset to 1200 on arrival or when the mob patrols
    * alone. PatrolGoal takes 20 per unreachable waypoint, 50 per reachable leader step and 2 per
    * flyer step, and FlightNavigate takes 40 per "Patrol" call. Once it is below 1, the leader's
    * next unreachable waypoint teleports the whole group.
    */
   protected int patroltime = 1200;
   /**
    * Mission counter that PatrolGoal spends at each arrival. Scouts start with 6-8 recon sites,
    * Engineers with 2-4, Explore with 10 and Build with 1. At a value of 1 the leader switches to
    * engineering or colony work instead of spending it.
    */
   public int Ammo = 0;
   public int Logistics = 0;
   /**
    * Compared as a string everywhere. A new mission name must be added to both switches in m_7380_
    * and m_7378_, otherwise it is saved as ID 0 and loads back as "Scout".
    */
   public String MissionType = "Scout";
   public String Weapon = "";
   /**
    * Set by a leader's PatrolGoal on each companion it gathers; nothing in this class clears it.
    */
   public EntityPatrollus leader = null;
   public boolean isStrategist = false;
   /**
    * Cached flight waypoint for FlightNavigate. It is kept until the mob is within squared
    * distance 16 (4 blocks) of it and then replaced.
    */
   public BlockPos flyTarget = null;
   public boolean Greeting = false;
   public boolean Peace = false;
   public int SpecialGadget = 0;
   /**
    * Set to 2 when a Build leader finds a central core within 200 blocks, and to 1 when a leader
    * on its last Ammo does; it is saved with the tag.
    */
   protected int bringSupplies = 0;
   /**
    * Filled by becomeChosen with 2 + a roll below 11, so 2 to 12; chosenAbility2 uses the same
    * range.
    */
   public int chosenAbility = 0;
   public int chosenAbility2 = 0;
   public long chosenAnnounced;
   public long chosenSummon;
   public long chosenCooldown;
   /**
    * Synced copy of chosen. setChosen writes this and the field together, and m_8097_ registers it
    * with false.
    */
   private static final EntityDataAccessor<Boolean> DATA_ID_CHOSEN = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135035_);
   private static final Logger LOGGER = LogUtils.getLogger();
   
   /**
    * Saved by ordinal, so the enum's constant order is part of the save format.
    */
   public EquippedSupportItems EquippedSupportItem = EquippedSupportItems.NONE;
   
   /**
    * NONE must stay first: EquipWithSupportItem skips index 0, and m_7378_ indexes values() with
    * the stored ordinal, so reordering or removing constants changes what saved mobs load.
    */
   public enum EquippedSupportItems
   {
		NONE,
		ENDER_PEARL,
		COBWEB,
		BOMBIMI,
		POISON_POTION,
		HARM_POTION, 
		HEAL_POTION,
		INVISIBILITY_POTION,
		FIRERES_POTION,
		GOLDEN_APPLE,
		TOTEM_OF_UNDYING
	 }
   
   
   protected EntityPatrollus(EntityType<? extends EntityPatrollus> entityTypeIn, Level worldIn) {
      super(entityTypeIn, worldIn);
   }

   /**
    * Adds PatrolGoal with the number 5; its constructor takes speed 1.0 for members and 0.85 for
    * leaders.
    */
   protected void m_8099_() {
      super.m_8099_();
      this.f_21345_.m_25352_(5, new PatrolGoal<>(this, 1.0D, 0.85D));
   }
   
   protected void m_8097_() {
      super.m_8097_();
      this.f_19804_.m_135372_(DATA_ID_CHOSEN, Boolean.valueOf(false));
   }
   
   /**
    * The only setter that keeps the plain field and DATA_ID_CHOSEN in step; becomeChosen goes
    * through it.
    */
   public void setChosen(boolean bo)
   {
	   chosen = bo;
	   this.f_19804_.m_135381_(DATA_ID_CHOSEN, Boolean.valueOf(bo));
   }

   /**
    * Stores state under fixed keys; m_7378_ reads the same keys back, so a renamed key drops that
    * value from existing saves.
    */
   public void m_7380_(CompoundTag compound) {
      super.m_7380_(compound);
      // The target is written only when set, so a null target stays null after loading.
      if (this.patrolTarget != null) {
         compound.m_128365_("PatrolTarget", NbtUtils.m_129224_(this.patrolTarget));
      }
      // The numeric MissionTypeID is what m_7378_ decodes, for example "Hunt" → 4 → "Hunt". A name
      // missing from this list writes 0, which loads as "Scout". A null MissionType writes "None"
      // and no ID, so the field keeps its "Scout" default on load.
      if (MissionType != null) {
    	  compound.m_128359_("MissionType", MissionType);
    	  switch (MissionType){ 
          case "Scout":
              compound.m_128405_("MissionTypeID", 1);
              break;
          case "Alone":
              compound.m_128405_("MissionTypeID", 2);
              break;
          case "Explore":
              compound.m_128405_("MissionTypeID", 3);
              break;
          case "Hunt":
              compound.m_128405_("MissionTypeID", 4);
              break;
          case "Miners":
              compound.m_128405_("MissionTypeID", 5);
              break;
          case "Build":
              compound.m_128405_("MissionTypeID", 6);
              break;
          case "Assassinate":
              compound.m_128405_("MissionTypeID", 7);
              break;
          case "Structure":
              compound.m_128405_("MissionTypeID", 8);
              break;
          case "Message":
              compound.m_128405_("MissionTypeID", 9);
              break;
          case "Guardian":
              compound.m_128405_("MissionTypeID", 10);
              break;
          case "FighterSquadron":
              compound.m_128405_("MissionTypeID", 11);
              break;
          case "Expedition":
              compound.m_128405_("MissionTypeID", 12);
              break;
          case "Airstrike":
              compound.m_128405_("MissionTypeID", 13);
              break;
          case "Snipers":
              compound.m_128405_("MissionTypeID", 14);
              break;
          case "Diplomacy":
              compound.m_128405_("MissionTypeID", 15);
              break;
          case "Recon":
              compound.m_128405_("MissionTypeID", 16);
              break;
          case "Engineers":
              compound.m_128405_("MissionTypeID", 17);
              break;
          default:
              compound.m_128405_("MissionTypeID", 0);
      	}
      }
      else
    	  compound.m_128359_("MissionType", "None");
      compound.m_128379_("PatrolLeader", this.patrolLeader);
      compound.m_128379_("Patrolling", this.patrolling);
      compound.m_128379_("Chosen", this.chosen);
      compound.m_128405_("ChosenAbility", this.chosenAbility);
      compound.m_128405_("ChosenAbility2", this.chosenAbility2);
      compound.m_128379_("Strategist", this.isStrategist);
      compound.m_128379_("Greeting", this.Greeting);
      compound.m_128379_("Peace", this.Peace);
      compound.m_128405_("bringSupplies", this.bringSupplies);
      compound.m_128405_("Ammo", this.Ammo);
      compound.m_128405_("Logistics", this.Logistics);
      compound.m_128405_("Gadget", this.SpecialGadget);
      compound.m_128405_("EquippedSupportItem", this.EquippedSupportItem.ordinal());
      // Only the "Train" weapon survives as a boolean; any other Weapon value is not written here.
      if (this.Weapon == "Train")
        compound.m_128379_("Train", true);
      else
    	compound.m_128379_("Train", false);
   }

   public void m_7378_(CompoundTag compound) {
      super.m_7378_(compound);
      // Indexes values() with the stored ordinal, so a value outside 0-10 would throw; enum size
      // and order must match what was saved.
      this.EquippedSupportItem = EquippedSupportItems.values()[compound.m_128451_("EquippedSupportItem")];
      if (compound.m_128441_("PatrolTarget")) {
         this.patrolTarget = NbtUtils.m_129239_(compound.m_128469_("PatrolTarget"));
      }
      if (compound.m_128441_("MissionType")) {
      }
      // MissionType is rebuilt from the ID alone; with no ID key the field keeps its "Scout"
      // default.
      if (compound.m_128441_("MissionTypeID")) {
    	 switch (compound.m_128451_("MissionTypeID")){ 
    	 case 1: MissionType = "Scout"; break;
    	 case 2: MissionType = "Alone"; break;
    	 case 3: MissionType = "Explore"; isStrategist = true; break;
    	 case 4: MissionType = "Hunt"; isStrategist = true; break;
    	 case 5: MissionType = "Miners"; break;
    	 case 6: MissionType = "Build"; isStrategist = true; break;
    	 case 7: MissionType = "Assassinate"; break;
    	 case 8: MissionType = "Structure"; break;
    	 case 9: MissionType = "Message"; break;
    	 case 10: MissionType = "Guardian"; isStrategist = true; break;
    	 case 11: MissionType = "FighterSquadron"; break;
    	 case 12: MissionType = "Expedition"; break;
    	 case 13: MissionType = "Airstrike"; break;
    	 case 14: MissionType = "Snipers"; break;
    	 case 15: MissionType = "Diplomacy"; break;
    	 case 16: MissionType = "Recon"; break;
    	 case 17: MissionType = "Engineers"; break;
    	 default: MissionType = "Scout"; break;
    	 }
      }
      this.patrolLeader = compound.m_128471_("PatrolLeader");
      this.patrolling = compound.m_128471_("Patrolling");
      this.chosen = compound.m_128471_("Chosen");
      this.chosenAbility = compound.m_128451_("ChosenAbility");
      this.chosenAbility2 = compound.m_128451_("ChosenAbility2");
      this.isStrategist = compound.m_128471_("Strategist");
      this.Greeting = compound.m_128471_("Greeting");
      this.Peace = compound.m_128471_("Peace");
      this.bringSupplies = compound.m_128451_("bringSupplies");
      this.Ammo = compound.m_128451_("Ammo");
      this.Logistics = compound.m_128451_("Logistics");
      this.SpecialGadget = compound.m_128451_("Gadget");
      // Only the "Train" weapon is restored; otherwise Weapon keeps its current value.
      if (compound.m_128441_("Train") && compound.m_128471_("Train"))
        this.Weapon = "Train";
   }
	
	/**
	 * Chances add up by power tier. PowerLevel 3 or 4 adds only MI_SUPPORT_GEAR; 5 and above adds
	 * MI_SUPPORT_GEAR_PHASE3 as well. PowerLevel 2 or below leaves Chance at 0.
	 */
	public void PotentiallyEquipWithSupportItem()
	{
		//--- decide if a mi of high enough power level should have a support item ---
		float Chance = 0.0f;
		if (this.PowerLevel > 2)
			Chance += MiCon.MI_SUPPORT_GEAR.get();
		if (this.PowerLevel > 4)
			Chance += MiCon.MI_SUPPORT_GEAR_PHASE3.get();
		if (m_217043_().m_188501_() < Chance)
			this.EquipWithSupportItem();
	}
	
	/**
	 * The enum has eleven constants, so the roll is below 10 and the +1 gives indexes 1-10,
	 * ENDER_PEARL through TOTEM_OF_UNDYING.
	 */
	public void EquipWithSupportItem()
	{
		this.EquippedSupportItem = EquippedSupportItems.values()[1+m_217043_().m_188503_(EquippedSupportItems.values().length-1)]; //any item except NONE
		if (EquippedSupportItem == EquippedSupportItems.POISON_POTION)
		  EquippedSupportItem = EquippedSupportItems.BOMBIMI; //poison potions are swapped for bombimi
	}
   
   public boolean canBeLeader()
   {
	   return true;
   }

   public void setCosmeticSlot(EquipmentSlot part, ItemStack item)
   {
	   super.m_8061_(part, item);
   }
   
   /**
    * Does nothing unless the mob is a patrol leader. A leader gets a name when it has none, then a
    * mission-specific head item, Ammo and flags, then patrolling on and, for most missions, a
    * first target.
    */
   public void InitPatrolLeader() {
	   if (this.isPatrolLeader())
	     {
		   if (this.m_7770_() == null && !((EntityMi)this).isObject()) {
			   this.m_6593_(this.randomLeaderName());
			}
		   
		  // Tactician missions (Explore, Hunt, Expedition, Engineers, Guardian) get the
		  // setHealthUpgrade(40) boost below.
		  boolean tactician = false;
	       switch (MissionType){ 
	       case "Explore":
	    	   	setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42664_));
	    	   	Ammo = 10;
	    	   	tactician = true;
	    	   	isStrategist = true;
	       	break;
	       case "Hunt":
	    	   	setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42727_));
	    	   	Ammo = 0;
	    	   	tactician = true;
	    	   	isStrategist = true;
	       break;
	       case "Message":
	    	   	setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42660_));
	    	   	Peace = true;
	       break;
	       case "Diplomacy":
	    	   	setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42660_));
	    	   	Peace = true;
	       break;
	       case "Build":
	    	   	setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42671_));
	    	   	Ammo = 1;
	    	   	isStrategist = true;
	       break;
	       case "Miners":
	    	   setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42667_));
	       break;
	       case "Expedition":
	    	   setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42672_));
	    	   	tactician = true;
	       break;
	       case "Engineers":
	    	   setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42672_));
	    	   // A roll below 3 gives 0-2, as with the Scout line's 6-8, so Engineers start with
	    	   // 2-4 Ammo.
	    	   Ammo = 2 + (this.m_9236_().m_213780_().m_188503_(3));
	    	   tactician = true;
	    	   isStrategist = true;
	       break;
	       case "Guardian":
	    	   setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42661_));
	    	   tactician = true;
	    	   isStrategist = true;
	       break;
	       case "Scout":
	    	   	setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42673_));
	    	   	Ammo = 6 + (this.m_9236_().m_213780_().m_188503_(3)); //6-8 recon sites
	       break;
	       }
	       
	       
	       if (tactician)
	    	   setHealthUpgrade(40D);
	       
	       // Passes 0 where becomeChosen passes 1F for its 100% honorium drop, so the leader's
	       // mission hat uses 0 instead.
	       this.m_21409_(EquipmentSlot.HEAD, 0.0F);
	       this.setPatrolling(true);
	       
	       // These four missions get their target elsewhere: Hunt and Expedition through the
	       // expedition logic, and the others leave patrolTarget unset here.
	       if (this.MissionType != "Airstrike" && this.MissionType != "Hunt" && this.MissionType != "Message"
	    		 && this.MissionType != "Miners")
	    	   this.findPatrolTarget();
	     }
   }
   
   
   /**
    * Spawn setup for the mob.
    */
   public SpawnGroupData m_6518_(ServerLevelAccessor worldIn, DifficultyInstance difficultyIn, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
      
	   // PATROL and STRUCTURE spawns keep whatever patrolling state they already have; every other
	   // spawn reason turns patrolling on.
	   if (reason != MobSpawnType.PATROL && reason != MobSpawnType.STRUCTURE) {
		   this.setPatrolling(true);
	   }

	   this.InitPatrolLeader();
      
      // These four spawn reasons also get the per-mission tuning below, which covers Message,
      // Diplomacy and Engineers mobs, not just leaders.
      if (reason == MobSpawnType.PATROL || reason == MobSpawnType.SPAWN_EGG || reason == MobSpawnType.COMMAND || reason == MobSpawnType.MOB_SUMMONED)
      {
    	  
    	  if (this.MissionType == "Message")
	       {
    		  // Message mobs get 0.45 and 128 assigned to two attributes.
    		  this.m_21051_(Attributes.f_22279_).m_22100_(0.45D);
    		  this.m_21051_(Attributes.f_22277_).m_22100_(128.0D);
	       }
	       
	       if (this.MissionType == "Diplomacy")
	       {
	    	   this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42660_));
	    	   Peace = true;
	       }
	       
	       if (this.MissionType == "Engineers")
	       {
	    	   this.m_21051_(Attributes.f_22277_).m_22100_(20.0D);
	    	   // Adds MiEngineeringGoal with the number 7; the cast needs the mob to be an
	    	   // EntityMi.
	    	   this.f_21345_.m_25352_(7, new MiEngineeringGoal((EntityMi)this));
	       }
      }
      
      if (isPatrolLeader())
    	  LOGGER.info("Leader3"+this.Weapon);
      
      // The order matters. equipSelf sets the armour flags and may raise health. canBeChosen may
      // double the health floors, so setMiHealth runs after both. Because setHealthUpgrade only
      // raises, none of these steps can lower what an earlier one set.
      this.equipSelf();
      this.canBeChosen();
      this.setMiHealth();
      this.PotentiallyEquipWithSupportItem();

      return super.m_6518_(worldIn, difficultyIn, reason, spawnDataIn, dataTag);
   }
   
   /**
    * Two separate rolls. Train or tame mobs roll 0.01 × MI_FRIENDLY_CHOSEN. Any mob with
    * PowerLevel above 1 rolls a difficulty-based rate: 0.015 by default, 0.02 on NORMAL, 0.025 on
    * HARD. For example, HARD with MI_CHOSEN at 1 gives 2.5%. A tame mob with PowerLevel 2 or more
    * gets both rolls.
    */
   public void canBeChosen()
   {
	   if (this.Weapon == "Train" || this.isTame())
		   chosenCandidate(0.01d*MiCon.MI_FRIENDLY_CHOSEN.get());
       if (this.PowerLevel > 1)
       {
    	   double chc = 0.015d;
    	   if (this.m_9236_().m_46791_() == Difficulty.NORMAL)
    		   chc = 0.02d;
    	   if (this.m_9236_().m_46791_() == Difficulty.HARD)
    		   chc = 0.025d;
    	   chosenCandidate(chc*MiCon.MI_CHOSEN.get());
       }
   }
   
   /**
    * Checks the item held in the hand given by m_7655_(). MITOPIUM counts as both wizard and
    * shielding, while MITOPIUM_GEM only counts as wizard.
    */
   public boolean isWizard()
   {
	   if (this.m_21120_(this.m_7655_()).m_41720_() == ModItems.MITOPIUM_GEM.get() ||
			   this.m_21120_(this.m_7655_()).m_41720_() == ModItems.MITOPIUM.get())
		   return true;
	   return false;
   }
   
   public boolean isShielding()
   {
	   if (this.m_21120_(this.m_7655_()).m_41720_() == ModItems.MITOPIUM.get())
		   return true;
	   return false;
   }
   
   public boolean isTonking()
   {
	   if (this.m_21120_(this.m_7655_()).m_41720_() == ModItems.TONK_STAFF.get())
		   return true;
	   return false;
   }
   
   public boolean isFlaming()
   {
	   if (this.m_21120_(this.m_7655_()).m_41720_() == ModItems.INFERMIUM_FLAMETHROWER.get())
		   return true;
	   return false;
   }
   
   /**
    * Gives the mob the gear named by Weapon. Unknown names fall to default and equip nothing,
    * though armour and enchantment still apply below.
    */
   public void equipSelf()
   {
	   // Only weapon types that set this flag can be enchanted at the end; pistols, zappers,
	   // rifles, mortars, flamethrowers, tonk staffs and gems never are.
	   boolean weapon = false;
	   switch (this.Weapon){
		//SPEARMEN SWORDMEN and ARCHERS
	   case "Spear" : setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MISTRUM_SPEAR.get())); setCosmeticSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42740_)); weapon = true; break;
	   case "SpearMiridium" : setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MIRIDIUM_SPEAR.get())); setCosmeticSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42740_)); weapon = true; break;
	   case "Pickaxe" : setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MISTRUM_PICKAXE.get())); setCosmeticSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42000_)); weapon = true; break;
	   case "Sword" : setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MISTRUM_SWORD.get())); weapon = true; break;
	   case "SwordDesert" : setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42430_)); setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_41830_)); weapon = true; break;
	   case "Axe" : setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MISTRUM_AXE.get())); weapon = true; break;
	   case "Pistol" : setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MISTRUM_SWORD.get())); setCosmeticSlot(EquipmentSlot.OFFHAND, new ItemStack(ModItems.MIRIDIUM_PISTOL.get())); break;
	   // Untamed zapper users get Endimium armour, which also installs the warpsave goal.
	   case "Zapper" : setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.ENDIMIUM_ZAPPER.get())); if (!this.isTame()) this.equipEndimium(); break;
	   case "Rifle" : setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MIRIDIUM_RIFLE.get())); break;
	   case "Mortimi" : setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MITOPIUM_MORTAR.get())); break;
	   case "Flamethrower" : setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.INFERMIUM_FLAMETHROWER.get())); if (!this.isTame()) this.equipInfermium(); break;
	   case "Tonkmi" : 
		   setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.TONK_STAFF.get()));
		   // Tonkmi sets a floor of 40 on the attribute directly and refills current health to 40;
		   // this path does not go through setHealthUpgrade and its bonus multiplier.
		   if (this.m_21133_(Attributes.f_22276_) < 40d)
			{
			this.m_21051_(Attributes.f_22276_).m_22100_(40d);
			this.m_21153_(40F);
			}
	   break;
	   case "Bow" : setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_)); weapon = true; break;
	   case "ForgottenArt" : setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.FORGOTTEN_BLADE.get())); weapon = true; break;
	   case "Gem" : setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MITOPIUM_GEM.get())); break;
	   case "Rider" : 
		   {
		   this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MISTRUM_SPEAR.get())); 
		   // Rider types also get a LOON mount through spawnMount.
		   this.spawnMount(ModEntities.LOON.get(), this.m_9236_(), false);
		   weapon = true;
		   }
	   break;
	   case "RiderBow" : 
		   {
		   this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_)); 
		   this.spawnMount(ModEntities.LOON.get(), this.m_9236_(), false);
		   weapon = true;
		   }
	   break;
	   default: break;
	   }

	   // Untamed mobs in a dimension with a ceiling always get Infermium, even at PowerLevel 4 or
	   // below. Elsewhere only PowerLevel above 3 gets Miridium.
	   if (!this.isTame())
	   {
		   if (this.m_9236_().m_6042_().f_63856_())
			   this.equipInfermium();
		   else
			   if (this.PowerLevel > 3)
				   this.equipMiridium();
	   }
	   
	   // The else belongs to the PowerLevel > 4 test. So PowerLevel 5+ has a 3-in-4 chance (roll
	   // 1-3 of 0-3) of level 22-32, and PowerLevel exactly 4 has a 1-in-2 chance of level 12-22,
	   // in steps of 2.
	   if (weapon && this.PowerLevel > 3)
	       if (this.PowerLevel > 4){
		   if (m_217043_().m_188503_(4) > 0)
			 this.setCosmeticSlot(EquipmentSlot.MAINHAND, EnchantmentHelper.m_220292_(this.f_19796_, this.m_21205_(), (int)(22.0F + 2.0F * this.f_19796_.m_188503_(6)), false));
	       } else
		   if (m_217043_().m_188503_(2) > 0)
			 this.setCosmeticSlot(EquipmentSlot.MAINHAND, EnchantmentHelper.m_220292_(this.f_19796_, this.m_21205_(), (int)(12.0F + 2.0F * this.f_19796_.m_188503_(6)), false));
	   
	   ((EntityMi)this).reassessWeaponGoal();
	   
   }
   
   public boolean hasArmor()
   {return this.MiridiumArmor || this.ForgottenArmor || this.InfermiumArmor;}
   /**
    * The index picks which armour counts. 0 accepts Miridium, Forgotten or Infermium; 1 accepts
    * only Forgotten; any other value accepts Forgotten or Infermium.
    */
   public boolean hasArmor(int i)
   {return (this.MiridiumArmor && i == 0) || this.ForgottenArmor || (this.InfermiumArmor && i != 1);}
   
   /**
    * Infermium armour forces true; otherwise the answer comes from the entity type's m_20672_().
    */
   public boolean m_5825_()
   {
		if (this.InfermiumArmor) return true;
		return this.m_6095_().m_20672_();
   }
   /**
    * Keeps the existing head item for leaders (mission hat), Gem and SwordDesert users
    * (SwordDesert sets its own head item), assassins and chosen mobs (honorium). The equip*
    * methods only place plating when this is true.
    */
   public boolean shouldOverwriteHat()
   {
	   return !isPatrolLeader() && Weapon != "Gem" && Weapon != "SwordDesert" && MissionType != "Assassinate"
				  && !this.isChosen();
   }
   
   /**
    * Both the request and the current attribute value are scaled by getBonus, so the update
    * happens only when ff is above the attribute's current m_22115_(). With bonus 1.5, a current
    * 20 and ff 50, 75 beats 30, so max and current health become 75. A smaller ff returns early,
    * so health never drops through here.
    */
   protected void setHealthUpgradeTotal(double ff)
   {
	   ff *= this.getBonus();
	   if (ff <= this.m_21051_(Attributes.f_22276_).m_22115_()*this.getBonus()) return;
	   
	   this.m_21051_(Attributes.f_22276_).m_22100_(ff);
	   this.m_21153_((float)ff);
   }
   /**
    * Adds getTotalBonus before scaling. With bonus 1.5 and a current 20, the bonus is (1.5-1)×20 =
    * 10, so setHealthUpgrade(40) requests 50, which becomes 75.
    */
   protected void setHealthUpgrade(double ff)
   {
	   setHealthUpgradeTotal(ff + this.getTotalBonus());
   }
   protected double getBonus()
   {
	   return MiCon.MI_HP_BONUS.get();
   }
   protected double getAttackBonus()
   {
	   return MiCon.MI_ATTACK_BONUS.get();
   }
   protected double getForeignAttackBonus()
   {
	   return MiCon.MI_OUTSIDER_ATTACK_BONUS.get();
   }
   /**
    * The extra amount is the bonus fraction of the current value; for leaders it is then combined
    * with OFFICER_HP_BONUS through Mth.m_14005_.
    */
   protected double getTotalBonus()
   {
	   double bonus = (getBonus()-1d)*this.m_21051_(Attributes.f_22276_).m_22115_();
	   if (isPatrolLeader())
		   bonus = Mth.m_14005_(bonus, MiCon.OFFICER_HP_BONUS.get());
	   return bonus;
   } 
   
   /**
    * Each equip* method follows the same pattern. It places its plating on the head only when
    * shouldOverwriteHat allows it, sets its own armour flag and clears the others, then recomputes
    * health.
    */
   public void equipInfermium(){
	   boolean weapon = false;
	   if (this.shouldOverwriteHat()){weapon = true;}
	   if (weapon && !this.isChosen()) {this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.INFERMIUM_PLATING.get()));}
	   this.ForgottenArmor = false;
	   this.MiridiumArmor = false;
	   this.InfermiumArmor = true;
	   this.setMiHealth();
   }
   public void equipMiridium(){
	   boolean weapon = false;
	   if (this.shouldOverwriteHat()){weapon = true;}
	   
	   if (weapon && !this.isChosen()) {this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.MIRIDIUM_PLATING.get()));}
	   
	   this.MiridiumArmor = true;
	   this.ForgottenArmor = false;
	   this.InfermiumArmor = false;
	   this.EndimiumArmor = false;
	   this.setMiHealth();
   }
   
   /**
    * Set by code outside this file while goals are being walked; when true, equipEndimium leaves
    * the goal list alone.
    */
   protected boolean isCurrentlyIteratingGoals = false;
   /**
    * One instance per mob, so equipEndimium can remove and re-add the same goal instead of
    * stacking copies.
    */
   protected MiWarpsaveGoal warpsaveGoal = new MiWarpsaveGoal(this);
   public void equipEndimium(){
	   boolean weapon = false;
	   if (this.shouldOverwriteHat()){weapon = true;}
	   
	   if (weapon && !this.isChosen()) {this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.ENDIMIUM_PLATING.get()));}
	   
	   this.EndimiumArmor = true;
	   this.ForgottenArmor = false;
	   this.InfermiumArmor = false;
	   this.MiridiumArmor = false;
	   
	   if (!isCurrentlyIteratingGoals) //endimium can be rolled multiple times.
	   {
		   // Removing before adding keeps exactly one warpsave goal at priority 1, however often
		   // Endimium is equipped.
		   this.f_21345_.m_25363_(warpsaveGoal);
		   this.f_21345_.m_25352_(1, warpsaveGoal);
	   }
	   
	   this.setMiHealth();
   }
   public void equipForgotten(){
	   boolean weapon = false;
	   if (this.shouldOverwriteHat()){weapon = true;}
	   
	   if (weapon && !this.isChosen())
		   {
		   this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.FORGOTTEN_BRICKS.get()));
		   }
	   this.ForgottenArmor = true;
	   this.MiridiumArmor = false;
	   this.InfermiumArmor = false;
	   this.setMiHealth();
   }
   
   
   
   /**
    * The cooldown runs in a cycle. While it is negative, each call gains 1 EXP and moves it toward
    * 0. At 0 it jumps to 200, which reduceOfficerCooldown counts back down to -4. Starting from
    * -4, four calls give 4 EXP and then start the 200 cooldown.
    */
   protected void gainEXP(){
	   if (officer_Cooldown < 0){
	   officer_EXP++;
	   officer_Cooldown++;
	   if (officer_Cooldown == 0)
		   officer_Cooldown = 200;
	   }
	   
	   // A level costs 7 EXP and needs more than 10 current health. Levels stop at 20, and each
	   // one recomputes health so the leader and chosen floors rise by 5.
	   if (officer_EXP > 6 && m_21223_() > 10F && officer_LVL < 20){
		   officer_EXP -= 7;
		   officer_LVL++;
		   setMiHealth();
		   this.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 200, 3, false, false));
		   this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 1, false, false));
		   this.m_5496_(SoundEvents.f_12275_, 2.0F, 1.0F / (m_217043_().m_188501_() * 0.2F + 0.9F));
	   }
   }
   
   /**
    * Counts the post-gain cooldown down; on reaching 0 it reopens a window of four EXP gains.
    */
   protected void reduceOfficerCooldown(){
	   if (officer_Cooldown > 0){
	    officer_Cooldown--;
	    if (officer_Cooldown == 0)
	  	 officer_Cooldown = -4;
	   }
   }
   
   /**
    * Recomputes max health from the subclass base values, role floors, armour bonus and power
    * tier, then applies it through setHealthUpgrade, so the result can only raise health.
    */
   public void setMiHealth()
   {
	   float amn = this.mi_health_standard();
	   float miridiumplus = this.mi_health_armor1_bonus();
	   float forgottenplus = this.mi_health_armor2_bonus();
	   
	   if (this.isChosen())
	   {
		   // Chosen mobs pass a doubled base through Mth.m_14036_ with bounds 60 + 5 × officer_LVL
		   // and 999. For example, base 20 at level 2 gives 40 with bounds 70 and 999. The two
		   // armour bonuses are doubled with bounds 15 or 30 and 99.
		   amn = Mth.m_14036_(amn*2f, 60 + officer_LVL*5, 999f);
		   miridiumplus = Mth.m_14036_(miridiumplus*2f, 15f, 99f);
		   forgottenplus = Mth.m_14036_(forgottenplus*2f, 30f, 99f);
	   }
	   else if (this.isPatrolLeader())
	   {
		   // Leaders that are not chosen get the same treatment without doubling, with a lower
		   // bound of 40 + 5 × officer_LVL.
		   amn = Mth.m_14036_(amn, 40 + officer_LVL*5, 999f);
		   miridiumplus = Mth.m_14036_(miridiumplus, 15f, 99f);
		   forgottenplus = Mth.m_14036_(forgottenplus, 30f, 99f);
	   }
	   amn += this.mi_health_extra_buffs();
	   // Forgotten armour takes priority; the other three armour types share the smaller bonus.
	   if (this.ForgottenArmor)
		   amn += forgottenplus;
	   else if (this.MiridiumArmor || this.InfermiumArmor || this.EndimiumArmor)
		   amn += miridiumplus;
	   // The power multiplier is applied last, so it also scales the armour bonus and any extra
	   // buffs.
	   if (this.PowerLevel > 4)
		   amn *= MiCon.MI_HP_BONUS_PHASE3.get();
	   else if (this.PowerLevel > 3)
		   amn *= MiCon.MI_HP_BONUS_PHASE2.get();
	   setHealthUpgrade(amn);
   }
   
   /**
    * Base values that subclasses override: standard 20, armour1 (Miridium-like) +10, armour2
    * (Forgotten) +20, and no extra.
    */
   public float mi_health_extra_buffs() {return 0.0F;}
   public float mi_health_standard() {return 20.0F;}
   public float mi_health_armor1_bonus() {return 10F;}
   public float mi_health_armor2_bonus() {return 20F;}
   
   /**
    * A single draw from the level's random source; becomeChosen runs only when the draw is below
    * chance.
    */
   public void chosenCandidate(double chance)
   {
	   RandomSource rr = this.m_9236_().m_213780_();
	   if (rr.m_188501_() < chance)
		  this.becomeChosen(); 
   }
   
   /**
    * Makes the mob chosen. Attack is set to 1.6 times its current value, passed through
    * Mth.m_14008_ with bounds 5 and 14, so a 5 becomes 8. It also gets a 99999-length effect and
    * two random abilities from 2 to 12. Non-leaders get an honorium hat with a drop chance of 1.
    */
   public void becomeChosen()
   {
	   this.setChosen(true);
	   if (this.m_7770_() == null && !((EntityMi)this).isObject()) {
		   this.m_6593_(this.randomLeaderName());
		}

	   double attack = Mth.m_14008_(m_21051_(Attributes.f_22281_).m_22135_() * 1.6D, 5D, 14D);
	   this.m_21051_(Attributes.f_22281_).m_22100_(attack);
	   this.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 99999, 3));
	   // Runs after setChosen so the doubled chosen floors apply.
	   this.setMiHealth();
	   this.chosenAbility = 2 + this.m_9236_().m_213780_().m_188503_(11);
	   this.chosenAbility2 = 2 + this.m_9236_().m_213780_().m_188503_(11);
	   if (!this.isPatrolLeader())
	   {
		   this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.HONORIUM.get()));
		   this.m_21409_(EquipmentSlot.HEAD, 1F); //100% drop honorium
	   }
   }
   
    /**
     * Sets f_20891_ to 0 when any of the listed conditions hold, including having an Objective or
     * a MissionType other than "Scout".
     */
    public void m_6043_()
    {
    	if (this.m_21532_() || this.m_8023_() || this.isTame() || this.Objective != null || this.MissionType != "Scout") 
    		this.f_20891_=0; 
    }
   
   /**
    * Accepts every spawn position and type.
    */
   public static boolean checkPatrollingMonsterSpawnRules(EntityType<? extends EntityPatrollus> type, Level level, MobSpawnType spawnType, BlockPos pos, Random random) {
      return true;
   }
   

   /**
    * 16384 is 128 squared, so a patrolling mob qualifies only when the given distance is beyond
    * 128 blocks; a mob that is not patrolling always qualifies.
    */
   public boolean m_6785_(double distanceToClosestPlayer) {
      return !this.patrolling || distanceToClosestPlayer > 16384.0D;
   }

   /**
    * Also turns patrolling on, even when pos is null, as ExpeditionGoal does after arrival.
    */
   public void setPatrolTarget(BlockPos pos) {
      this.patrolTarget = pos;
      this.patrolling = true;
   }

   public BlockPos getPatrolTarget() {
      return this.patrolTarget;
   }
   /**
    * Horizontal distance only, so height differences never block arrival. For example, a target at
    * x 10, z 0 and a mob at x 7, z 4 gives √(9+16) = 5.
    */
   public double getPatrolTargetDistanceNoY() {
	      if (this.patrolTarget == null)
	    	  return 0d;
	      double xx = (Math.abs((this.patrolTarget.m_123341_() - this.m_20185_()))*Math.abs((this.patrolTarget.m_123341_() - this.m_20185_())));
	      double zz = (Math.abs((this.patrolTarget.m_123343_() - this.m_20189_()))*Math.abs((this.patrolTarget.m_123343_() - this.m_20189_())));
	      return Math.sqrt(xx+zz);
	  }


   public boolean hasPatrolTarget() {
      return this.patrolTarget != null;
   }

   /**
    * Also turns patrolling on, whatever the value passed.
    */
   public void setPatrolLeader(boolean patrolLeader) {
      this.patrolLeader = patrolLeader;
      this.patrolling = true;
   }

   public boolean isPatrolLeader() {
      return this.patrolLeader;
   }
   
   public boolean isChosen() {
	      return this.chosen;
	   }

   public boolean canJoinPatrol() {
      return true;
   }

   /**
    * Chooses patrolTarget by mission, in this order: Build, Guardian, Expedition, then a special
    * case for expedition members that are not on Expedition, then a random nearby point. Each
    * branch that finds a target returns.
    */
   public void findPatrolTarget() {
	   this.patrolling = true;
	   // Builders patrol to their own position, so PatrolGoal sees them as arrived and goes
	   // straight to colony placement.
	   if (this.MissionType == "Build"){
		   this.patrolTarget = this.m_20183_();
		   return;
	   }
	   
	   // Picks at random among mimedex beacon or core block entities within squared distance 22500
	   // (150 blocks). If none are found, control falls through to the random-point search at the
	   // end.
	   if (this.MissionType == "Guardian"){
		   	  List<TickingBlockEntity> ents = this.m_9236_().f_151512_;
		      List<TickingBlockEntity> hobs = new ArrayList<TickingBlockEntity>();
		   	  for (TickingBlockEntity bop : ents)
		   	  {
		   		  if (bop != null && this.m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(), 
		   				  bop.m_142689_().m_123343_()) < 22500D)
		   		  {
		   			  if (bop.m_142280_().equals("mimedex:beacon") || 
		   			      bop.m_142280_().equals("mimedex:core"))
		   			      hobs.add(bop);
		   		  }
		   	  }
		   	  if (!hobs.isEmpty())
		   	  {
		   		  int rr = f_19796_.m_188503_(hobs.size());
			      TickingBlockEntity tar = hobs.get(rr);
			      this.patrolTarget = tar.m_142689_();
			      return;
		   	  }
	   }
	   
	   // With no altar position, or with anything at that position that is not a
	   // TileEntityForgottenAltar (including null), the mission becomes "Hunt".
	   if (this.MissionType == "Expedition"){
		   if (expeditionTarget == null)
		   {
			   this.MissionType = "Hunt";
			   return;
		   }
		   
		   TileEntityForgottenAltar core = (TileEntityForgottenAltar)this.m_9236_().m_7702_(expeditionTarget);
		   if (!(core instanceof TileEntityForgottenAltar)){
			   this.MissionType = "Hunt";
			   return;
		   }
		   
		   List<BlockPos> poses = core.romos;
		   
		   // When the altar has no positions left, a leader switches to Hunt and targets the
		   // entity that m_45930_ returns. Non-leaders keep their current target.
		   if (poses.isEmpty()){
			   if (this.m_9236_().m_45930_(this, -1D) != null && this.isPatrolLeader())
			   {
				   this.MissionType = "Hunt";
				   this.patrolTarget = this.m_9236_().m_45930_(this, -1D).m_20183_();
			   }
			   return;
		   }
		   
		   // Picks the highest-Y altar position; among equal heights the first in the list wins.
		   BlockPos destos = null;
		   double maxy = Double.NEGATIVE_INFINITY;
		   for (BlockPos po : poses)
		   {
			   if (po.m_123342_() > maxy){
				   maxy = po.m_123342_();
				   destos = po;
			   }
		   }
		   
		   // The target is offset by -1 in x and +1 in y from the chosen position.
		   this.patrolTarget = destos.m_7918_(-1, 1, 0);
		   
		   // Only the leader removes the position from the altar list, so members that share the
		   // leader's target do not use up the rest.
		   if (this.isPatrolLeader()){
			   core.romos.remove(destos);
		   }
		   
		   return;
	   }
	   // Mobs on another mission that still hold an expedition target and wear the Items.f_42672_
	   // hat, which Expedition and Engineers leaders get, head for the entity that m_45930_
	   // returns.
	   if (this.expeditionTarget != null && this.m_6844_(EquipmentSlot.HEAD).m_41720_() == Items.f_42672_)
	   {
		   if (this.m_9236_().m_45930_(this, -1D) != null)
			   this.patrolTarget = this.m_9236_().m_45930_(this, -1D).m_20183_();
		   return;
	   }
	   
	   
	   
	   int rr = 0;
	   
	   if (this.m_9236_().m_6042_().f_63856_()){ //check if the dimension has a ceiling (nether)
		   // Each axis is offset by -50 + a roll below 100, so -50 to 49. Y is then clamped to
		   // 35-110; for example, a mob at y 20 gets a target at y 35.
		   this.patrolTarget = this.m_20183_().m_7918_(-50 + f_19796_.m_188503_(100), 0, -50 + f_19796_.m_188503_(100));
		   if (this.patrolTarget.m_123342_() < 35)
			   this.patrolTarget = new BlockPos(this.patrolTarget.m_123341_(), 35, this.patrolTarget.m_123343_());
		   if (this.patrolTarget.m_123342_() > 110)
			   this.patrolTarget = new BlockPos(this.patrolTarget.m_123341_(), 110, this.patrolTarget.m_123343_());
		   
		   LOGGER.info("Mission type has ceiling. Setting coordiantes: "+this.patrolTarget.m_123341_()+" "+this.patrolTarget.m_123342_()+" "+this.patrolTarget.m_123343_());
		   return;
	   }
	   LOGGER.info("Mission type has no ceiling!!");
	   // Up to 15 tries. Each try takes a random point, reads its biome, snaps it to the surface
	   // and accepts it if neither biome tag matches and the surface is above y 10. Setting rr to
	   // 15 ends the loop; if no try passes, the last point is kept anyway.
	   while (rr < 15){
		   rr++;
		   this.patrolTarget = this.m_20183_().m_7918_(-50 + f_19796_.m_188503_(100), 0, -50 + f_19796_.m_188503_(100));

		   Holder<Biome> biome = this.m_9236_().m_204166_(this.patrolTarget);
	       this.patrolTarget = this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.patrolTarget);
	       if (!biome.containsTag(BiomeTags.f_207603_) && !biome.containsTag(BiomeTags.f_207605_) && this.patrolTarget.m_123342_() > 10)
	        	rr = 15;
	   }
   }
   
   /**
    * Depends only on tameness; the patrolling field is used by m_6785_, m_7380_ and m_7378_, not
    * here.
    */
   protected boolean isPatrolling() {
	      return !this.isTame();
	   }

   public void setPatrolling(boolean patrolling) {
      this.patrolling = patrolling;
   }
   
   /**
    * Moves Expedition mobs. The leader repeatedly asks findPatrolTarget for the next altar
    * position, shares it with Expedition companions within 64 blocks, and teleports the group when
    * progress stalls or when the mission turns into Hunt.
    */
   public static class ExpeditionGoal<T extends EntityPatrollus> extends Goal
   {
	   private final EntityPatrollus mob;
	   private int reco = 0;
	   private int underway = 0;

	   
	   public ExpeditionGoal(T mob) {
	         this.mob = mob;
	         this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
	      }

	      /**
	       * Runs only when m_5448_() is null, so any target on that getter pauses the expedition.
	       */
	      public boolean m_8036_() {
	         return this.mob.m_5448_() == null && this.mob.MissionType == "Expedition";
	      }
	      public boolean m_8045_() {
		         return this.m_8036_();
		      }

	      public void m_8037_() {
	    	  // Post-decrement throttle. Starting from 0 it fires, resets to 20, then skips calls
	    	  // while reco goes 20…1, so the body runs on every 21st call.
	    	  if (this.reco-- < 1)
	    	  {
	    		  this.reco = 20;

	    		  // underway counts runs since the leader last picked a target; the teleport at
	    		  // the end uses it.
	    		  if(this.mob.isPatrolLeader()) {
	    			  underway++;
	    		      if (!this.mob.hasPatrolTarget())
	    		      {
	    		         this.mob.findPatrolTarget();
	    		        
	    		         if (!this.mob.hasPatrolTarget())
	    		        	 return;
	    		        		 
	    		    	 underway = 0;
	    		    	 // Companions get the new target, and any farther than 24 blocks are
	    		    	 // pulled to the leader first so the group starts together.
	    		    	 for(EntityPatrollus mi : findPatrolCompanions())
	    		    	 {
	    		    		 mi.setPatrolTarget(this.mob.patrolTarget);
	    		    		 if (mi.m_20270_(this.mob) > 24F)
	    		    		 {
	    		    			 mi.m_6021_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_()); //teleport to leader
	    		    		 }
	    		    	 }
	    		    	 
	    		    	 // findPatrolTarget turns an emptied expedition into Hunt. The leader and
	    		    	 // companions are then moved to the altar's entros position and switched
	    		    	 // to Hunt. This reads expeditionTarget as an altar without a check.
	    		    	 if(this.mob.MissionType == "Hunt")
	    		    	 {
	    		    		 TileEntityForgottenAltar alt = (TileEntityForgottenAltar)this.mob.m_9236_().m_7702_(this.mob.expeditionTarget);
	    		    		 BlockPos eyo = alt.entros;
	    		    		 this.mob.m_6021_(eyo.m_123341_(), eyo.m_123342_(), eyo.m_123343_());
	    		    		 for(EntityPatrollus mi : findPatrolCompanions())
	    		    		 {
	    		    			 mi.MissionType = "Hunt";
	    		    			 mi.m_6021_(eyo.m_123341_(), eyo.m_123342_(), eyo.m_123343_());
	    		    		 }
	    		    	 }
	    		    	 				         
	    		      }
	    		      
	    		     
	    	          // Within 8 blocks (squared 64) the target is cleared, and reco = 1 makes the
	    	          // next search happen two calls later instead of 21.
	    	          if (this.mob.m_20275_(this.mob.patrolTarget.m_123341_(), this.mob.patrolTarget.m_123342_(), this.mob.patrolTarget.m_123343_()) < 64.0D)
	    	          {
		  	    		 this.mob.setPatrolTarget(null);
		  	    		 this.reco = 1;
	    	    		 return;
	    	          }
	    		      
	    		   }
	    		  else
	    		  {
	    			  // Non-leaders only look up their own target when the leader has not given
	    			  // them one.
	    			  if (!this.mob.hasPatrolTarget())
		    		  {
		    		     this.mob.findPatrolTarget();
	    		    
		    		     if (!this.mob.hasPatrolTarget())
		    		    	 return;

		    		      if (this.mob.m_20275_(this.mob.patrolTarget.m_123341_(), this.mob.patrolTarget.m_123342_(), this.mob.patrolTarget.m_123343_()) < 64.0D)
		    	          {
			  	    		 this.mob.setPatrolTarget(null);
			  	    		 this.reco = 1;
		    	    		 return;
		    	          }
		    		  }
	    		  }
	    		  
	    		  if (this.mob.hasPatrolTarget()) {

	    			  //---------------------EXPEDITION OPTION ---------------------
	    				  BlockPos blockpos = this.mob.patrolTarget;
	         	          
	         	          // Both leaders and members path toward the target at speed 1.2.
	         	          Path po = this.mob.f_21344_.m_7864_(blockpos, 0);
	         	          this.mob.f_21344_.m_26536_(po, 1.2D);
	         	          
	         	          // After more than 15 runs without a new target (about 16 × 21 calls),
	         	          // the leader teleports itself and its companions onto the target.
	         	          if (this.underway > 15 && this.mob.isPatrolLeader() && this.mob.Objective != "Hunt"){
	         	        	  this.moveThere(this.findPatrolCompanions());
	         	          }
	    		  }
	    	  
	      }
	      }

	      private List<EntityPatrollus> findPatrolCompanions() {
	    	  
	         // Box of 64 on each side; only untamed, non-leader, non-Train Expedition mobs other
	         // than this one are included.
	         return this.mob.m_9236_().m_6443_(EntityPatrollus.class, this.mob.m_20191_().m_82377_(64.0D, 64.0D, 64.0D), (patroller) -> {
	            return patroller.canJoinPatrol() && !patroller.m_7306_(this.mob) && !patroller.isPatrolLeader() && !patroller.isTame() && patroller.Weapon != "Train" && patroller.MissionType == "Expedition";
	         });
	      }
	      
	      /**
	       * Moves the leader first and then each companion onto the leader's patrolTarget; the
	       * result is always true.
	       */
	      private boolean moveThere(List<EntityPatrollus> patrollers)
	       {
	         
	          	  
	    		  this.mob.m_6021_(this.mob.getPatrolTarget().m_123341_(), this.mob.getPatrolTarget().m_123342_(), this.mob.getPatrolTarget().m_123343_());
	        	  //teleport!!
	        	  for(EntityPatrollus ent : patrollers)
	        		  ent.m_6021_(this.mob.getPatrolTarget().m_123341_(), this.mob.getPatrolTarget().m_123342_(), this.mob.getPatrolTarget().m_123343_());


	        	  return true;
	       }

	      
	   
   }

   /**
    * Drives non-Expedition patrols. A leader gathers companions, walks toward its target in steps
    * of about 10 blocks, handles arrival by mission, and hands each new target or waypoint to the
    * group.
    */
   public static class PatrolGoal<T extends EntityPatrollus> extends Goal {
      private final T mob;
      private final double speedModifier;
      private final double leaderSpeedModifier; //can be used to force close formation gameplay on leaders
      /**
       * Value of m_46467_() before which m_8036_ refuses to start; the initial 0 never blocks.
       */
      private long cooldownUntil = 0L;

      public PatrolGoal(T mob, double speedModifier, double leaderSpeedModifier) {
         this.mob = mob;
         this.speedModifier = speedModifier;
         this.leaderSpeedModifier = leaderSpeedModifier;
         this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
      }

      /**
       * Expedition mobs belong to ExpeditionGoal. This check has a side effect: it asks for a new
       * target when there is none, before testing that one now exists.
       */
      public boolean m_8036_() {
    	 boolean flag = this.mob.m_9236_().m_46467_() < this.cooldownUntil && this.cooldownUntil > 1L;
    	 if (this.mob.MissionType == "Expedition") return false;
          if (!this.mob.hasPatrolTarget()) this.mob.findPatrolTarget();
         // Any non-empty Objective ("Colony", "Engineering", …) keeps patrolling off until that
         // objective is cleared elsewhere.
         return (this.mob.Objective == null || this.mob.Objective == "") && this.mob.isPatrolling() && this.mob.hasPatrolTarget() && !flag && !this.mob.isTame();
      }

      public void m_8056_() {

      }

      public void m_8041_() {

      }

      public void m_8037_() {
         boolean flag = this.mob.isPatrolLeader();
         PathNavigation pathnavigator = this.mob.m_21573_();

         // Ground mobs act only when m_26571_() reports true; flyers act on every call.
         if (pathnavigator.m_26571_() || this.mob.isFlyer()) {
            List<EntityPatrollus> list = this.findPatrolCompanions();
            // Planes only gather members of the same mission; other leaders also gather Scouts.
            if (this.mob instanceof EntityPlane)
            	list = this.findPatrolCompanionsSpecific();
            
            // Alone leaders never take command. Companions get this leader as leader and receive
            // its target only if they have none, so members with their own target keep it.
            if (flag && !list.isEmpty() && this.mob.MissionType != "Alone")
            {
                for(EntityPatrollus patrollerentity : list) {
                	patrollerentity.leader = this.mob;
                   if (patrollerentity.patrolTarget == null) {
                      patrollerentity.setPatrolTarget(this.mob.getPatrolTarget());
                   }
                	}
            }

            // A patrolling ground mob with no companions resets its budget and waits 50 before
            // trying again, so lone patrollers move in bursts.
            if (this.mob.isPatrolling() && list.isEmpty() && !this.mob.isFlyer() ) {
            	this.mob.patroltime = 1200;
               this.cooldownUntil = this.mob.m_9236_().m_46467_() + 50L;
            } else if (flag && (this.mob.Objective == null || this.mob.Objective == "") && this.mob.getPatrolTargetDistanceNoY() < 5.0D) {
               
               this.mob.patroltime = 1200;
               
               // Arrival work needs Ammo or night rest. It is skipped when the target block is
               // already an inactive or active mi beacon, and for Guardians, so guards only circle
               // their beacon or core.
               if ((this.mob.Ammo > 0 || shouldRest()) && this.mob.m_9236_().m_8055_(this.mob.getPatrolTarget()) != ModBlocks.MI_BEACON_INACTIVE.get().m_49966_() && this.mob.m_9236_().m_8055_(this.mob.getPatrolTarget()) != ModBlocks.MI_BEACON.get().m_49966_() && this.mob.MissionType != "Guardian") { 
            	   
            	   
            	   // On the Engineers' last Ammo, the leader and each companion that is not
            	   // already engineering switch to the "Engineering" objective at this spot, with
            	   // the leader's friendlyFacilityID, and stop patrolling. The early return skips
            	   // the retarget below.
            	   if (this.mob.Ammo == 1 && this.mob.MissionType == "Engineers"){
            		   
            		   List<EntityPatrollus> list2 = this.findPatrolCompanions(); //includes scouts for helping out
            		   for(EntityPatrollus patrollerentity : list2) {
            			   if (patrollerentity.Objective == "Engineering")
            			     continue;
            			   patrollerentity.Objective = "Engineering";
            			   patrollerentity.ObjectiveTarget = this.mob.getPatrolTarget();
            			   patrollerentity.friendlyFacilityID = this.mob.friendlyFacilityID;
            			   patrollerentity.setPatrolling(false);
            		   }
            		   
            		   this.mob.Objective = "Engineering";
            		   this.mob.ObjectiveTarget = this.mob.getPatrolTarget();
            		   this.mob.setPatrolling(false);
            		   return;
            	   }
            	   
            	   // Builders always take this branch. With MI_SPAWN_BUILDERS on, so does any
            	   // leader whose Ammo is down to 1, instead of spending it.
            	   if (this.mob.MissionType == "Build" || ((this.mob.Ammo == 1 && MiCon.MI_SPAWN_BUILDERS.get()))) {
            		
            		   List<TickingBlockEntity> cols = this.mob.m_9236_().f_151512_;
            		   
            		   boolean Go = true;
            		   BlockPos testpos = null;
              		   // Looks for a mimedex core within squared distance 40000 (200 blocks) whose
              		   // Center flag is set. The first one found stops the scan and becomes
              		   // testpos.
              		   for (TickingBlockEntity p : cols)
            		   {
            			   if (p.m_142280_().equals("mimedex:core"))
            			   {
            				   if (this.mob.m_20275_(p.m_142689_().m_123341_(), p.m_142689_().m_123342_(), p.m_142689_().m_123343_()) < 40000d)
            					   if (((TileEntityCore) this.mob.m_9236_().m_7702_(p.m_142689_())).Center){
                				       Go = false;
                				       testpos = p.m_142689_();
                				       break;
            					   }
            			   }
            		   }
            		   // Builders always get a "Colony" objective. Without a nearby centre core
            		   // they place a new core, 3 blocks lower when the leader stands below y 60
            		   // or in a ceiling dimension (a leader at y 55 sinks it). With a centre core
            		   // they are sent to it with bringSupplies 2.
            		   if (this.mob.MissionType == "Build") {
            		       this.mob.Objective = "Colony";
            			   
            			   if (Go) {
            		       testpos = this.mob.getPatrolTarget();
            		       if (mob.m_20183_().m_123342_() < 60 || this.mob.m_9236_().m_6042_().f_63856_())
            		         testpos = testpos.m_6625_(3);
            		       this.mob.m_9236_().m_7731_(testpos, ModBlocks.MI_CORE.get().m_49966_(), 3);
            		       TileEntityCore co = (TileEntityCore)this.mob.m_9236_().m_7702_(testpos);
            		         if (co != null){
            	                 co.setCore(2, this.mob.PowerLevel);
            	                 this.mob.announceColony();
            		         }
            			   } else this.mob.bringSupplies = 2;
            		       
            		       this.mob.ObjectiveTarget = testpos;
                           for(EntityPatrollus patrollerentity : list) {
                        	   patrollerentity.Objective = this.mob.Objective;
                        	   patrollerentity.ObjectiveTarget = testpos;
                           }
            		   } else if (!Go) {
            			   this.mob.Objective = "Colony";
            			   this.mob.ObjectiveTarget = testpos;
            			   this.mob.bringSupplies = 1;
            			   
            	               for(EntityPatrollus patrollerentity : list) {
            	             	   patrollerentity.Objective = this.mob.Objective;
            	             	   patrollerentity.ObjectiveTarget = testpos;
            	               }
            		   }
            		   else if (suitableColony(this.mob.getPatrolTarget())) {
            			   this.mob.Objective = "Colony";
            			   testpos = this.mob.getPatrolTarget();
            		       this.mob.m_9236_().m_7731_(testpos, ModBlocks.MI_CORE.get().m_49966_(), 3);
            		       TileEntityCore co = (TileEntityCore)this.mob.m_9236_().m_7702_(testpos);
            		       co.setCore(0, this.mob.PowerLevel);
	                       this.mob.announceColony();
            		       this.mob.ObjectiveTarget = testpos;
                           for(EntityPatrollus patrollerentity : list) {
                        	   patrollerentity.Objective = this.mob.Objective;
                        	   patrollerentity.ObjectiveTarget = testpos;
                           }
            		   }
            	   }
            	   else
            	   {
            		   // Ordinary arrival: spend one Ammo and drop an inactive beacon, but only
            		   // above y 10. At night (shouldRest) a Blocks.f_50683_ block is also placed
            		   // above the target.
            		   this.mob.Ammo -= 1;
            		   
            		   if (this.mob.getPatrolTarget().m_123342_() > 10)
            		     this.mob.setBeacon(this.mob.getPatrolTarget());
            		   
            		   if (shouldRest() && this.mob.m_9236_().m_8055_(this.mob.getPatrolTarget().m_7494_()) != Blocks.f_50683_.m_49966_())
            		   {
            			   this.mob.m_9236_().m_7731_(this.mob.getPatrolTarget().m_7494_(), Blocks.f_50683_.m_49966_(), 3);
            		   }
            	   }
               }

               // By day, the f_50683_ block left above the old target is removed and the whole
               // group gets a fresh target. At night the leader stops and every companion is
               // pointed at the leader's position.
               if (!shouldRest()) {
            	   
            	   if (this.mob.m_9236_().m_8055_(this.mob.getPatrolTarget().m_7494_()) == Blocks.f_50683_.m_49966_())
        		   {
        			   this.mob.m_9236_().m_7731_(this.mob.getPatrolTarget().m_7494_(), Blocks.f_50016_.m_49966_(), 3);
        		   }
            	   
	            this.mob.findPatrolTarget();
	     	    for(EntityPatrollus patrollerentity : list) {
	     	    	patrollerentity.setPatrolTarget(this.mob.getPatrolTarget());
	     	    }
               } else {
            	   this.mob.f_21344_.m_26573_();
            	   for(EntityPatrollus patrollerentity : list) {
           	    	patrollerentity.setPatrolTarget(this.mob.m_20183_());
           	       } //stop everyone at the leader's position
            	   
               }
            } else {
               BlockPos blockpos = null;

            	// Vec31 becomes the target shifted by 0.4 of the mob-to-target offset turned
            	// through m_82524_(90). Vec33 is the mob's position plus the direction toward that
            	// point scaled by 10, so each step aims at a sideways-offset point, not straight
            	// at the target.
            	Vec3 Vec31 = new Vec3((double)this.mob.getPatrolTarget().m_123341_(), (double)this.mob.getPatrolTarget().m_123342_(), (double)this.mob.getPatrolTarget().m_123343_());
            	Vec3 Vec311 = this.mob.m_20182_();
            	Vec3 Vec32 = Vec311.m_82546_(Vec31);
            	Vec31 = Vec32.m_82524_(90.0F).m_82490_(0.4D).m_82549_(Vec31);
                Vec3 Vec33 = Vec31.m_82546_(Vec311).m_82541_().m_82490_((double)(10)).m_82549_(Vec311);
                 // The step point is cut to whole numbers and moved to the top surface block with
                 // MOTION_BLOCKING_NO_LEAVES.
                 blockpos = new BlockPos(new Vec3i((int)Vec33.f_82479_, (int)Vec33.f_82480_, (int)Vec33.f_82481_)); 
                 blockpos = this.mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, blockpos);                      
        
                 // Flyers skip ground pathing: they aim at the surface above the target, raised to
                 // the target's Y if that is higher, and steer with FlightNavigate. Planes wait
                 // until moveFirst and Flying are both set.
                 if (this.mob.isFlyer()) {
                   this.cooldownUntil = this.mob.m_9236_().m_46467_() + 2L;
                   this.mob.patroltime -= 2;
                   blockpos = this.mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, this.mob.getPatrolTarget());
                   
                   if (this.mob instanceof EntityPlane)
                   { EntityPlane plane = (EntityPlane)this.mob;
                     if (!plane.moveFirst || !plane.Flying) 
                	 return;
                   }
                   
                   if (this.mob.getPatrolTarget().m_123342_() > blockpos.m_123342_())
                	   blockpos = blockpos.m_6630_(this.mob.getPatrolTarget().m_123342_() - blockpos.m_123342_());
                   this.mob.FlightNavigate(blockpos, 1D, "Patrol");
                   return;
                 }
                 
                // A target below y 10 is replaced with the mob's own position, which counts as
                // arrived on a later call.
                if (this.mob.getPatrolTarget().m_123342_() < 10)
                {
             	   this.mob.setPatrolTarget(this.mob.m_20183_());
                }
               
               // If the path is refused, a leader with no budget left and nothing from m_5448_()
               // teleports the group; otherwise the mob wanders.
               if (!pathnavigator.m_26519_((double)blockpos.m_123341_(), (double)blockpos.m_123342_(), (double)blockpos.m_123343_(), flag ? this.leaderSpeedModifier : this.speedModifier)) {
            	  //if the point can't be reached, move randomly, or teleport the patrol once its time is up
            	  
            	  if(this.mob.patroltime < 1 && flag && this.mob.m_5448_() == null)
            	    moveThere(list);
            	  else
            		this.moveRandomly();
            	  
            	  // Each refused path costs 20 budget. For example, from 1200, sixty refusals in a
            	  // row reach 0.
            	  this.cooldownUntil = this.mob.m_9236_().m_46467_() + 20L;
            	  this.mob.patroltime -= 20;
            	 
               } else if (flag) {
            	  this.cooldownUntil = this.mob.m_9236_().m_46467_() + 50L;
            	  this.mob.patroltime -= 50;

                  for(EntityPatrollus patrollerentity : list) {
                     patrollerentity.setPatrolTarget(blockpos);
                  	}
               }
            }
         }

      }
      /**
       * Rest applies when m_46461_() is false and the dimension's m_63967_() is false, and never
       * for Airstrike missions.
       */
      private boolean shouldRest()
      {
   	   return !this.mob.m_9236_().m_46461_() && !this.mob.m_9236_().m_6042_().m_63967_() && this.mob.MissionType != "Airstrike";
      }
      
      /**
       * A colony site must pass m_45527_, be at y 10 or higher, and have all nine surface heights
       * in a 3×3 grid spaced 6 apart within 3 blocks of its Y. For example, a site at y 70 with a
       * neighbour surface at 74 is rejected.
       */
      private boolean suitableColony(BlockPos pos)
      {
    	  Level lev = this.mob.m_9236_();
    	  if (!lev.m_45527_(pos)) return false;
    	  int yo = pos.m_123342_();
    	  if (yo < 10) return false;
    	  for(int ix = -6; ix <= 6; ix+=6)
    		  for(int iz = -6; iz <= 6; iz+=6)
    		  {
    			  BlockPos test = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.m_7918_(ix, 10, iz));
    			  if (Math.abs(yo - test.m_123342_()) > 3)
    				  return false;
    		  }
    			  
          return true;
      }

      /**
       * The box reaches 35 blocks sideways and 64 up and down. Scouts join any leader, other mobs
       * only leaders of their own mission; tame, Train, leader and self are excluded.
       */
      private List<EntityPatrollus> findPatrolCompanions() {
         return this.mob.m_9236_().m_6443_(EntityPatrollus.class, this.mob.m_20191_().m_82377_(35.0D, 64.0D, 35.0D), (patroller) -> {
            return patroller.canJoinPatrol() && !patroller.m_7306_(this.mob) && !patroller.isPatrolLeader() && !patroller.isTame() && patroller.Weapon != "Train" && (patroller.MissionType == this.mob.MissionType || patroller.MissionType == "Scout");
         });
      }
      
      private List<EntityPatrollus> findPatrolCompanionsSpecific() { //only the same mission type
          return this.mob.m_9236_().m_6443_(EntityPatrollus.class, this.mob.m_20191_().m_82377_(35.0D, 64.0D, 35.0D), (patroller) -> {
             return patroller.canJoinPatrol() && !patroller.m_7306_(this.mob) && !patroller.isPatrolLeader() && !patroller.isTame() && patroller.Weapon != "Train" && patroller.MissionType == this.mob.MissionType;
          });
       }
      
      /**
       * Same teleport as ExpeditionGoal's: leader first, then each companion onto the leader's
       * target.
       */
      private boolean moveThere(List<EntityPatrollus> patrollers)
      {
   	  
   		  this.mob.m_6021_(this.mob.getPatrolTarget().m_123341_(), this.mob.getPatrolTarget().m_123342_(), this.mob.getPatrolTarget().m_123343_());
       	  //teleport!!
       	  for(EntityPatrollus ent : patrollers)
       		  ent.m_6021_(this.mob.getPatrolTarget().m_123341_(), this.mob.getPatrolTarget().m_123342_(), this.mob.getPatrolTarget().m_123343_());


       	  return true;
      }

      /**
       * By day, paths to a random surface point within -8 to 7 blocks on each axis and returns
       * whether the path was accepted. At rest it stops navigation and returns true.
       */
      private boolean moveRandomly() {
            if (!shouldRest()) {
	         RandomSource randomsource = this.mob.m_217043_();
	         BlockPos blockpos = this.mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.mob.m_20183_().m_7918_(-8 + randomsource.m_188503_(16), 0, -8 + randomsource.m_188503_(16)));
	         return this.mob.m_21573_().m_26519_((double)blockpos.m_123341_(), (double)blockpos.m_123342_(), (double)blockpos.m_123343_(), this.speedModifier);
               }
            else
            {
        	   this.mob.m_21573_().m_26573_();
        	   return true;
               }
      }
   }
   
   /**
    * Places an inactive mi beacon and records the mob's PowerLevel in it. PowerLevel 5+ has a
    * 1-in-3 chance (roll 0 of 0-2) to also put an anchor on top, only when GRIEFING_DESTRUCTION is
    * on.
    */
   protected void setBeacon(BlockPos po){

	this.m_9236_().m_7731_(po, ModBlocks.MI_BEACON_INACTIVE.get().m_49966_(), 3);
    TileEntityBeaconInactive tit2 = (TileEntityBeaconInactive)this.m_9236_().m_7702_(po);
    if (tit2 != null)
       tit2.Tech = this.PowerLevel;
    
    if (this.PowerLevel > 4 && m_9236_().m_213780_().m_188503_(3) == 0 && MiCon.GRIEFING_DESTRUCTION.get())
    {
    	this.m_9236_().m_7731_(po.m_7494_(), ModBlocks.MI_ANCHOR.get().m_49966_(), 3);
    }
   }
   
   /**
    * Steers a flying mob by setting its motion on each call toward a cached flyTarget. Reason
    * picks the cruise height, the waypoint shape and the end action, such as discarding on Escape,
    * dying on Crash, docking, or evacuating surrendered mis on Pickup.
    */
   protected void FlightNavigate(BlockPos td, double spd, String Reason)
   {
	   
		   EntityPatrollus mi = this;
		   if (mi instanceof EntityMi){
			   EntityMi plane = (EntityMi)mi;
			   // EntityMi flyers do nothing until moveFirst is set.
			   if (!plane.moveFirst) 
		    	 return;
		   }
		   
		   RandomSource rr = mi.f_19796_;
	       int TargetHeight = 20;
	       int TargetLift = 15;
		   int RadFly = 5;
		   
		   // && binds tighter than ||, so a plane patrol on a mission other than FighterSquadron
		   // or Airstrike widens the random radius to 30, and so does any call with Reason
		   // "Point".
		   if (this instanceof EntityPlane && this.MissionType != "FighterSquadron" && this.MissionType != "Airstrike"
				   && Reason == "Patrol" || Reason == "Point"){
			   RadFly = 30;
		   }

	        BlockPos groundpos = this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, this.m_20183_());
	        BlockPos targetpos = null;
	        BlockPos pos = mi.m_20183_();
	        BlockPos dest = null;
	        
	        int dx = td.m_123341_() - pos.m_123341_();
	        int dz = td.m_123343_() - pos.m_123343_();
	        boolean findTarget = false;
	        
	        // TargetLift is the height above ground below which the mob climbs; TargetHeight is
	        // passed to getFlyTarget as the height above terrain for default waypoints.
	        if (Reason == "Patrol"){
	        TargetLift = 15;
	        TargetHeight = 25;
	        
	        if(MissionType == "Airstrike") {
	        	TargetLift = 40;
	        	TargetHeight = 50;
	        }
	        
	        } else if (Reason == "Escape"){
	        TargetLift = 90;
	        TargetHeight = 150;
	        } else if (Reason == "Crash"){
	 	   TargetLift = -5;
	 	   TargetHeight = 0;
	 	   RadFly = 5;
	        } else if ((Reason == "Dock" || Reason == "Land" || Reason == "Pickup" || Reason == "Descend")
	        		&& (dx*dx + dz*dz) < 110){
	         // Within squared distance 110 (about 10.5 blocks) horizontally, arrival-type reasons
	         // switch to ground-level values with a 1-block jitter.
	         TargetLift = -5;
	 	     TargetHeight = 0;
	 	     RadFly = 1;
	        }
	        
	        // A waypoint is kept until the mob is within 4 blocks of it, which avoids re-rolling
	        // the random parts on every call.
	        if (mi.flyTarget == null){
	        	findTarget = true;
	        } else {
	        	dest = mi.flyTarget;
	            if (mi.m_20275_(dest.m_123341_(), dest.m_123342_(), dest.m_123343_()) < 16D)
	         	   findTarget = true;
	        }

	        int Diff = 6; //Y height for fTarget
	        if (findTarget){
	            switch (Reason){
	            case "Strafe":
	            	TargetLift = 0;
	            	Diff = 6;
	            	if(MissionType == "Airstrike") {
	    	        	Diff = 12;
	    	        	}
	            	// Aims at twice the offset to td from the mob, so the strafing run passes over
	            	// td and carries on the same distance beyond it.
	            	int goX = 2*(td.m_123341_()-this.m_20183_().m_123341_());
	            	int goZ = 2*(td.m_123343_()-this.m_20183_().m_123343_());
	            	dest = getFlyTarget(this.m_20183_(), this.m_20183_().m_7918_(goX, 0, goZ), Diff); 
	            break;
	            case "PrepareStrafe":
	            	TargetLift = 8;
	            	// Sets up the next run from 22 blocks off td on one random axis, with -20 to
	            	// 19 on the other, each sign flipped at random.
	            	int modX = 22;
	            	int modZ = rr.m_188503_(40)-20;
	            	if (rr.m_188499_())
	            	{
	            		modZ = 22;
	                	modX = rr.m_188503_(40)-20;
	            	}
	                if (rr.m_188499_())
	             	   modX *= -1;
	                if (rr.m_188499_())
	             	   modZ *= -1;
	             	Diff = 12;
	            	if(MissionType == "Airstrike") {
	    	        	Diff = 18;
	    	        	}
	                dest = getFlyTarget(this.m_20183_(), td.m_7918_(modX, 0, modZ), Diff);
	            break;
	            case "Land":
	            {
	            	TargetLift = 4;
	            	// Starts the approach 70 blocks out on one axis with -40 to 39 on the other.
	            	int modeX = 70;
	            	int modeZ = rr.m_188503_(80)-40;
	            	if (rr.m_188499_())
	            	{
	            		modeZ = 70;
	            		modeX = rr.m_188503_(80)-40;
	            	}
	                if (rr.m_188499_())
	                	modeX *= -1;
	                if (rr.m_188499_())
	                	modeZ *= -1;
	            dest = td.m_7918_(modeX, 0, modeZ);
	            // The start is raised 7 above the surface, and further if td is higher. For
	            // example, surface 60 and td y 80 give 67 first, then 60 + 7 + 13 = 80.
	            targetpos = this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, dest).m_6630_(7); //spawn the plane mid-flight
	            if (td.m_123342_() > targetpos.m_123342_())
	         	    targetpos = this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, dest).m_6630_(7+td.m_123342_()-targetpos.m_123342_());
	            dest = targetpos;
	            }
	            break;
	            case "Descend":
	            {
	            dest = td;
	            }
	            break;
	            default:
	            	Diff = TargetHeight;
	            // 16384 is 128 squared. Targets farther than that are approached through a point
	            // 64 blocks along the straight line, so no waypoint is more than 64 away.
	            if (m_20275_(td.m_123341_(), td.m_123342_(), td.m_123343_()) > 16384) //far away
	        	{ Vec3 gro = (new Vec3((double)(td.m_123341_()-pos.m_123341_()), (double)(td.m_123342_()-pos.m_123342_()), (double)(td.m_123343_()-pos.m_123343_()))).m_82541_().m_82542_(64D, 64D, 64D); //64 block range
	        		dest = getFlyTarget(this.m_20183_(), new BlockPos(pos.m_123341_()+(int)gro.f_82479_, pos.m_123342_()+(int)gro.f_82480_, pos.m_123343_()+(int)gro.f_82481_), Diff);
	        	} else {
	            // Nearer targets get jitter of ±RadFly sideways and -3 to 3 vertically, and the
	            // waypoint is lifted to at least y 70.
	            dest = getFlyTarget(this.m_20183_(), td.m_7918_(rr.m_188503_(1+RadFly*2)-RadFly, rr.m_188503_(7)-3, rr.m_188503_(1+RadFly*2)-RadFly), Diff);
	            if (dest.m_123342_() < 70)
	            	dest = dest.m_6630_(70 - dest.m_123342_());
	            }
	        	break;
	            }
	            mi.flyTarget = dest;
	        }

	        // Height above the ground directly below is what TargetLift is compared with.
	        int Height = pos.m_123342_() - groundpos.m_123342_();
	        
		    double Speed = 0.2D * spd;
		    Vec3 move = null;
		    // Most flyers move at 0.2 × spd with 0.8-1.2 jitter per axis. Planes and Airstrike
		    // mobs move at 0.35 × spd with tighter 0.95-1.05 jitter. A small upward 0.005 is added
		    // in both cases.
		    if (this.MissionType != "Airstrike" && !(this instanceof EntityPlane)){
		    move = new Vec3(dest.m_123341_() - pos.m_123341_(), dest.m_123342_() - pos.m_123342_(), dest.m_123343_() - pos.m_123343_()).m_82541_().m_82542_(Speed, Speed, Speed).m_82542_(0.8D+(double)f_19796_.m_188501_()*0.4D, 0.8D+(double)f_19796_.m_188501_()*0.4D, 0.8D+(double)f_19796_.m_188501_()*0.4D).m_82520_(0.0D, 0.005D, 0.0D); //most common
		    } else {
		    Speed = 0.35D * spd;
		    move = new Vec3(dest.m_123341_() - pos.m_123341_(), dest.m_123342_() - pos.m_123342_(), dest.m_123343_() - pos.m_123343_()).m_82541_().m_82542_(Speed, Speed, Speed).m_82542_(0.95D+(double)f_19796_.m_188501_()*0.1D, 0.95D+(double)f_19796_.m_188501_()*0.1D, 0.95D+(double)f_19796_.m_188501_()*0.1D).m_82520_(0.0D, 0.005D, 0.0D);
		    }
		    // Below the lift height, the step is halved and 2 × Speed is added upward, so take-off
		    // is mostly vertical.
		    if (Height < TargetLift){
		     move = move.m_82542_(0.5D, 0.5D, 0.5D);
		     move = move.m_82520_(0.0D, Speed*2, 0.0D);
		     
		    }
		    else if (Reason == "Strafe" && this.m_20186_() > dest.m_123342_()){
		     // When strafing above the waypoint, the mob drops 0.5 per call to dive at the target.
		     move = move.m_82520_(0.0D, -0.5D, 0.0D);	
		    } else if(Reason == "Escape"){
		    	// Escape calls m_21373_ and then discards the mob, so it leaves the world.
		    	mi.m_21373_();
		    	mi.m_142467_(Entity.RemovalReason.DISCARDED);
		    } else if(Reason == "Crash" || Reason == "Land" || Reason == "Dock" || Reason == "Pickup"){	
		    	   // The end checks use the horizontal offset to the current waypoint, not to td.
		    	   dx = dest.m_123341_() - pos.m_123341_();
		    	   dz = dest.m_123343_() - pos.m_123343_();
		    	// A crash ends with m_6074_ once the block below has a sturdy upward face.
		    	if (Reason == "Crash" && this.m_9236_().m_8055_(this.m_20183_().m_7495_()).m_60783_(this.m_9236_(), this.m_20183_().m_7495_(), Direction.UP))
		    	{
		        	mi.m_6074_();	
		    	} else if (Reason == "Land" && dx*dx + dz*dz < 16){
				 // Landing within 4 blocks casts to EntityPlane, stops flying and calls Escape().
				 EntityPlane plane1 = (EntityPlane)mi;
				 plane1.Flying = false;
			     plane1.Escape();
		    	} else if (Reason == "Dock"){
		    	 // Docking mounts the plane onto homeo once within 16 blocks of it.
		    	 EntityPlane plane1 = (EntityPlane)mi;
		    	 if (plane1.homeo != null && plane1.m_20270_(plane1.homeo) < 16F){
		    	  plane1.Flying = false;
		    	  plane1.m_20329_(plane1.homeo);
		    	 }
		    	} else if (Reason == "Pickup" && dx*dx + dz*dz < 16 && td.m_123342_() + 8 > this.m_20186_()){
		    		// Pickup evacuates once within 4 blocks horizontally and below td's Y + 8.
		    		this.evacuateLads();
		    	}
		     }

	        // The motion is applied even after Escape or Crash, since this line runs for every
	        // Reason.
	        mi.m_20256_(move);
	        Vec3 Vec31 = this.m_20184_();
	        // Faces the mob along its new horizontal velocity, with atan2 of x and z converted to
	        // degrees, and copies that yaw to the other rotation fields so the body and head
	        // match.
	        this.m_146922_(-((float) Math.atan2(Vec31.f_82479_, Vec31.f_82481_)) * (180F / (float) Math.PI));
			this.f_20883_ = this.m_146908_();
			this.f_19859_ = this.m_146908_();
			this.f_20884_ = this.m_146908_();
			if (Reason == "Patrol")
				mi.patroltime -= 40;
	             
   }
   
   /**
    * Returns theirpos's surface raised by height. The height grows by how much higher the mob's
    * own ground is, and again if theirpos sits more than height above its surface. For example,
    * their surface 60, theirpos y 100 and height 6 give 6 + 34 = 40, ending at 100.
    */
   private BlockPos getFlyTarget(BlockPos mypos, BlockPos theirpos, int height){
	  BlockPos myposbottom = this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, mypos);
	  BlockPos theirposbottom = this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, theirpos);
	  BlockPos usetheir = theirposbottom;
      if (myposbottom.m_123342_() > theirposbottom.m_123342_()){
   	   height += (myposbottom.m_123342_() - theirposbottom.m_123342_());
      }
      if (theirpos.m_123342_() - height > theirposbottom.m_123342_()){
      	  height += theirpos.m_123342_() - height - theirposbottom.m_123342_();
      }
      return usetheir.m_6630_(height);
   }
   
   /**
    * Removes every mi within 24 sideways and 48 vertically whose Tactic is "Surrender"; each is
    * discarded after m_21373_.
    */
   private void evacuateLads(){
	   List<EntityMi> Evacs = this.evacuateLadsTargets();
	   for(EntityMi mi : Evacs)
	   {
		   mi.m_21373_();
		   mi.m_142467_(Entity.RemovalReason.DISCARDED);
	   }
   }
   
   private List<EntityMi> evacuateLadsTargets() {
       return this.m_9236_().m_6443_(EntityMi.class, this.m_20191_().m_82377_(24.0D, 48.0D, 24.0D), (mi) -> {
          return mi.Tactic == "Surrender";
       });
    }
   
   public boolean isFlyer() {
	      return false;
   }
   
   public boolean isSpecialMover() {
	      return false;
   }
   
    public void pingRadio(SoundEvent soundalert, int priority) {
		
	}

    /**
     * The roll bounds 19 and 46 match the case counts, so neither part stays null. Adding a case
     * needs the bound raised, or the new case is never picked.
     */
    private Component randomLeaderName()
    {
        String one = null;
        String two = null;
        switch (m_217043_().m_188503_(19))
        {
            case 0: one = "Sergeant "; break;
            case 1: one = "Leader "; break;
            case 2: one = "Corporal "; break;
            case 3: one = "Ranger "; break;
            case 4: one = "Officer "; break;
            case 5: one = "Scout "; break;
            case 6: one = "Commander "; break;
            case 7: one = "Commodore "; break;
            case 8: one = "Comrade "; break;
            case 9: one = "Ensign "; break;
            case 10: one = "Veteran "; break;
            case 11: one = "Champion "; break;
            case 12: one = "Elite "; break;
            case 13: one = "Lieutenant "; break;
            case 14: one = "Captain "; break;
            case 15: one = "Major "; break;
            case 16: one = "Rogue "; break;
            case 17: one = "Knight "; break;
            case 18: one = "Pious "; break;
        }

            
        switch(m_217043_().m_188503_(46))
            {
                case 0: two = "Mimi"; break;
                case 1: two = "Dimitri"; break;
                case 2: two = "Mirt"; break;
                case 3: two = "Misoza"; break;
                case 4: two = "Mio"; break;
                case 5: two = "Chmi"; break;
                case 6: two = "Brimi"; break;
                case 7: two = "Chummi"; break;
                case 8: two = "Krimi"; break;
                case 9: two = "Ami"; break;
                case 10: two = "Simi"; break;
                case 11: two = "Wemmi"; break;
                case 12: two = "Lemi"; break;
                case 13: two = "Mipi"; break;
                case 14: two = "Zimi"; break;
                case 15: two = "Hi-Mi"; break;
                case 16: two = "Domi"; break;
                case 17: two = "Rami"; break;
                case 18: two = "Sitami"; break;
                case 19: two = "Emiko"; break;
                case 20: two = "Links"; break;
                case 21: two = "Rechts"; break;
                case 22: two = "Oost"; break;
                case 23: two = "West"; break;
                case 24: two = "Minx"; break;
                case 25: two = "Lyxmi"; break;
                case 26: two = "Miri"; break;
                case 27: two = "Timmi"; break;
                case 28: two = "Albimi"; break;
                case 29: two = "Bami"; break;
                case 30: two = "Mint"; break;
                case 31: two = "Qumi"; break;
                case 32: two = "Milli"; break;
                case 33: two = "Mixer"; break;
                case 34: two = "Da Minci"; break;
                case 35: two = "Naomi"; break;
                case 36: two = "Micturus"; break;
                case 37: two = "Kami"; break;
                case 38: two = "Warmi"; break;
                case 39: two = "Miki"; break;
                case 40: two = "Ami"; break;
                case 41: two = "Lumi"; break;
                case 42: two = "Thomi"; break;
                case 43: two = "Bob"; break;
                case 44: two = "Semin"; break;
                case 45: two = "Mika"; break;
            }
        return Component.m_237113_(one + two);
    }
    
    /**
     * Each embassy that allEmbassies finds receives the news; with none, nothing happens.
     */
    protected void announceColony()
    {
  	   List<TileEntityEmbassy> embs = this.allEmbassies();
  	   if (!embs.isEmpty()){
  		   for(TileEntityEmbassy em : embs)
  			   em.announceColony();
  	   }
     }
    
    /**
     * Scans the level's ticking block entity list for mimedex embassies within squared distance
     * 250000 (500 blocks) and looks each one up at its position.
     */
    protected List<TileEntityEmbassy> allEmbassies()
    {
  	  List<TickingBlockEntity> ents = this.m_9236_().f_151512_;
  	  List<TileEntityEmbassy> enti = new ArrayList<TileEntityEmbassy>();
   	  double distmax = 250000D;
   	  for (TickingBlockEntity bop : ents)
   	  {
 		  double disto;
 		  if (bop.m_142280_().equals("mimedex:embassy") && (disto = this.m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(), 
 				  bop.m_142689_().m_123343_())) < distmax)
 		  {
 			      enti.add((TileEntityEmbassy)this.m_9236_().m_7702_(bop.m_142689_()));
 		  }
 	  	}
  	  return enti;
    }
   
}
