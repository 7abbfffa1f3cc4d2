package com.mimedex.item;

import com.mimedex.entities.EntityMi;
import com.mimedex.entities.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Spawns a unit on the clicked block. entity names its type ("" is a Mi); variant is its Weapon,
 * or "Friendly" (tamed to the user), "Leader" or "LeaderHunt" (a patrol leader, the latter on a
 * Hunt). armor 1, 2 and 3 give it miridium, infermium or endimium armour.
 */
public class ItemSpawnEgg extends ItemTooltip {

	String entity;
	String variant;
	int armor;

	public ItemSpawnEgg(String tip, String entity, String variant, Properties properties) {
		this(tip, entity, 0, variant, properties);
	}

	public ItemSpawnEgg(String tip, String entity, int armor, String variant, Properties properties) {
		super(tip, null, properties);
		this.entity = entity;
		this.armor = armor;
		this.variant = variant;
	}

	@Override
	public InteractionResult m_6225_(UseOnContext cc) {
		Level world = cc.m_43725_();
		if (world.f_46443_) {
			return InteractionResult.SUCCESS;
		}
		Player player = cc.m_43723_();
		ItemStack stack = cc.m_43722_();
		BlockPos spo = cc.m_8083_().m_7494_();
		EntityMi mi = (EntityMi) typeOf(entity).m_20615_(world);
		mi.m_7678_(spo.m_123341_() + 0.5D, spo.m_123342_(), spo.m_123343_() + 0.5D, 0, 0);

		switch (variant) {
		case "Friendly":
			mi.tame(player);
			break;
		case "Leader":
			mi.Weapon = "SpearMiridium";
			mi.setPatrolLeader(true);
			break;
		case "LeaderHunt":
			mi.Weapon = "SpearMiridium";
			mi.setPatrolLeader(true);
			mi.MissionType = "Hunt";
			break;
		default:
			mi.Weapon = variant;
		}

		mi.m_6518_((ServerLevel) world, world.m_6436_(spo), MobSpawnType.SPAWN_EGG, null, null);
		// After finalizeSpawn, so the egg's armour is not replaced by equipSelf's defaults.
		switch (armor) {
		case 1:
			mi.equipMiridium();
			break;
		case 2:
			mi.equipInfermium();
			break;
		case 3:
			mi.equipEndimium();
			break;
		}
		((ServerLevel) world).m_47205_(mi);

		if (!player.m_7500_()) {
			stack.m_41774_(1);
		}
		return InteractionResult.CONSUME;
	}

	/**
	 * The entity type for a spawn egg's or hull's entity name; "" is a Mi.
	 */
	static EntityType<?> typeOf(String name) {
		switch (name) {
		case "Goob": return ModEntities.GOOB.get();
		case "Incinerator": return ModEntities.INCINERATOR.get();
		case "Commando": return ModEntities.COMMANDO.get();
		case "Warptrooper": return ModEntities.WARPTROOPER.get();
		case "Tracker": return ModEntities.TRACKER.get();
		case "Ultragoob": return ModEntities.ULTRAGOOB.get();
		case "Loon": return ModEntities.LOON.get();
		case "Tonk": return ModEntities.TONK.get();
		case "TonkTurret": return ModEntities.TONK_TURRET.get();
		case "TonkTurretAP": return ModEntities.TONK_TURRET_AP.get();
		case "TonkTurretMortar": return ModEntities.TONK_TURRET_MORTAR.get();
		case "TonkTurretFlamethrower": return ModEntities.TONK_TURRET_FLAMETHROWER.get();
		case "TonkTurretAutocannon": return ModEntities.TONK_TURRET_AUTOCANNON.get();
		case "Billoo": return ModEntities.BILLOO.get();
		case "Submirine": return ModEntities.SUBMIRINE.get();
		case "Corvette": return ModEntities.CORVETTE.get();
		case "Destroyer": return ModEntities.DESTROYER.get();
		case "Carrymi": return ModEntities.CARRYMI.get();
		case "Plane": return ModEntities.PLANE.get();
		default: return ModEntities.MI.get();
		}
	}
}
