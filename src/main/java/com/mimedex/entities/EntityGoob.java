package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.block.ModBlocks;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A heavier, slower Mi trooper; also grown from carried Goob recruits.
 */
public class EntityGoob extends EntityMi {

	public EntityGoob(EntityType<? extends EntityMi> type, Level level) {
		super(type, level);
		this.f_21364_ = 15;
	}

	@Override
	protected double getBonus() {
		return MiCon.GOOB_HP_BONUS.get();
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_21552_().m_22268_(Attributes.f_22276_, (double)35).m_22268_(Attributes.f_22281_, (double)4).m_22268_(Attributes.f_22283_, (double)1).m_22268_(Attributes.f_22288_, (double)1).m_22268_(Attributes.f_22277_, (double)45).m_22268_(Attributes.f_22279_, (double)0.22F).m_22268_(Attributes.f_22278_, (double)0.6F).m_22268_(Attributes.f_22284_, (double)4);
	}

	/**
	 * Matches the 35 max health in createAttributes.
	 */
	@Override
	public float mi_health_standard() {
		return 35;
	}

	@Override
	public float mi_health_armor1_bonus() {
		return 15;
	}

	@Override
	public float mi_health_armor2_bonus() {
		return 25;
	}

	/**
	 * Mountain and Nether Goobs wear a rock on their head. The spawner calls this before the snowy
	 * dressing, which leaves a mountain Goob's head alone.
	 */
	public void setMountainGoob() {
		if (this.shouldOverwriteHat()) {
			this.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(ModBlocks.MISTRUM_ROCK.get()));
		}
	}
}
