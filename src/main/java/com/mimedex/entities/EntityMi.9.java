package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EntityMi extends EntityPatrollus implements RangedAttackMob
{
    /**
     * When set, the next leader OfficerGreet2 plays the retreat line instead of the greeting, then
     * clears this flag.
     */
    private boolean officer_teamSetReported = false;
    /**
     * When set, and no team-set report is pending, the next leader OfficerGreet2 plays the report
     * line, then clears this flag.
     */
    private boolean officer_normalReport = false;
    /**
     * Damage source used by both OfficerDeath cases.
     */
    private DamageSource officer_death;

    /**
     * Goal that carries out the Mi's current Tactic in one pass and then clears it, so each tactic
     * fires once per call.
     */
    public static class ExecuteTactic extends Goal
    {
        private String executing;

        /**
         * The Mi whose Tactic this goal reads and carries out.
         */
        private final EntityMi tamable;

        // Unridden loons within 4 blocks that share this Mi's owner
        private List<EntityLoon> findMiLoonies()
        {
            return this.tamable.m_9236_().m_6443_(EntityLoon.class,
                                                              this.tamable.m_20191_().m_82400_(4.0), (loon) ->
            {
                return loon.m_20197_().isEmpty() && loon.getOwner() == this.tamable.getOwner();
            });
        }

        @Override
        public void m_8041_()
        {
            if (!(this.tamable.Tactic == ""))
            {
                switch (this.tamable.Tactic)
                {
                    case "Shield":
                        // 200-tick effects at amplifier 3. Spear wielders also block for the same
                        // 200 ticks.
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 3, false, false));
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 3, false, false));

                        if (this.tamable.Weapon == "Spear" || this.tamable.Weapon == "SpearMiridium")
                        {
                            this.tamable.setBlocking(200);
                        }

                        // A Mi riding another Mi gives its mount the same effects.
                        if (this.tamable.m_20159_() && this.tamable.m_20202_() instanceof EntityMi)
                        {
                            EntityMi vihicle = (EntityMi)this.tamable.m_20202_();
                            vihicle.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 3, false, false));
                            vihicle.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 3, false, false));
                        }
                        break;

                    case "OfficerPrepare":
                        if (this.tamable.TacticTimer < 1)
                        {
                            // Pitch is 1 / (r * 0.2 + 0.9) with r in [0, 1), so it lies in about
                            // (0.91, 1.11]. The charge sound plays only once TacticTimer has
                            // dropped below 1.
                            this.tamable.m_5496_((SoundEvent)ModSounds.MI_CHARGE.get(), 2.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
                            this.tamable.f_21343_.m_24901_();
                        }
                        break;

                    case "ShieldProtect":
                        // Same as Shield, but the Mi is also allowed to attack.
                        this.tamable.canAttack = true;
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 3, false, false));
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 3, false, false));

                        if (this.tamable.Weapon == "Spear" || this.tamable.Weapon == "SpearMiridium")
                        {
                            this.tamable.setBlocking(200);
                        }

                        if (this.tamable.m_20159_() && this.tamable.m_20202_() instanceof EntityMi)
                        {
                            EntityMi vihicle = (EntityMi)this.tamable.m_20202_();
                            vihicle.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 3, false, false));
                            vihicle.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 3, false, false));
                        }
                        break;

                    case "ChargeGo":
                        this.tamable.f_21343_.m_24901_();

                        // The charge sound is gated on the timer, while the effects below are
                        // applied on every pass through this case.
                        if (this.tamable.TacticTimer < 1)
                        {
                            this.tamable.m_5496_((SoundEvent)ModSounds.MI_CHARGE.get(), 2.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
                        }

                        // Effects last 120 ticks. The first has amplifier 3, the second amplifier
                        // 0.
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 120, 3, false, false));
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 120, 0, false, false));
                        break;

                    case "RegroupGo":
                        // The potion is followed by a short 30-tick effect at amplifier 4.
                        this.tamable.potion(Potions.f_43589_);
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 4, false, false));
                        break;

                    case "PointRun":
                        // These tactics only re-enable attacking.
                        this.tamable.canAttack = true;
                        break;

                    case "Evacuate":
                        this.tamable.canAttack = true;
                        break;

                    case "EvacuateCamp":
                        this.tamable.canAttack = true;
                        break;

                    case "Grenade":
                        // Only leaders always throw; others throw one time in four
                        if (!this.tamable.isPatrolLeader() && this.tamable.f_19796_.m_188503_(4) != 0)
                        {
                            break;
                        }

                        this.tamable.f_21343_.m_24901_();

                        Level world1;
                        if (!(world1 = this.tamable.m_9236_()).f_46443_)
                        {
                            if (this.tamable.m_5448_() != null)
                            {
                                EntityBombimi bombentity = (EntityBombimi)((EntityType)ModEntities.BOMBIMI.get()).m_20615_(world1);
                                Vec3 me = this.tamable.m_20182_();
                                Vec3 enemy = this.tamable.m_5448_().m_20182_();
                                // The bomb starts one block above the thrower's position.
                                bombentity.m_20219_(me.m_82520_(0.0D, 1.0D, 0.0D));
                                bombentity.setGrenade();
                                // Launch velocity is 0.15 of the offset to the target plus 0.2
                                // upward. A target 10 blocks east at the same height gives (1.5,
                                // 0.2, 0).
                                Vec3 shot = (new Vec3(enemy.f_82479_ - me.f_82479_, enemy.f_82480_ - me.f_82480_, enemy.f_82481_ - me.f_82481_)).m_82542_(0.15D, 0.15D, 0.15D);
                                bombentity.m_20256_(shot.m_82520_(0.0D, 0.2D, 0.0D));
                                world1.m_7967_(bombentity);
                            }
                        }
                        break;

                    case "RequestArtillery":
                        // Without a target there is nothing to aim the strike at, so the case does
                        // nothing.
                        if (this.tamable.m_5448_() == null)
                        {
                            break;
                        }

                        this.tamable.requestArtilleryStrike(this.tamable.m_5448_().m_20182_(), false);
                        break;

                    case "Ender":
                        this.tamable.f_21343_.m_24901_();

                        Level world;
                        if (!(world = this.tamable.m_9236_()).f_46443_)
                        {
                            if (this.tamable.m_5448_() != null)
                            {
                                this.tamable.m_5496_(SoundEvents.f_11857_, 0.5F, 0.4F / (this.tamable.f_19796_.m_188501_() * 0.4F + 0.8F));
                                ThrownEnderpearl enderpearlentity = new ThrownEnderpearl(world, this.tamable);
                                Vec3 startpos = this.tamable.m_20182_();
                                Vec3 targetpos = this.tamable.m_5448_().m_20182_();
                                enderpearlentity.m_37446_(new ItemStack(Items.f_42584_));
                                // Unlike the grenade, the pearl's speed does not grow with
                                // distance. The unit direction is scaled to 1.5, then 0.5 is added
                                // upward. A target due east gives (1.5, 0.5, 0).
                                Vec3 clumsyshot = (new Vec3(targetpos.f_82479_ - startpos.f_82479_, targetpos.f_82480_ - startpos.f_82480_, targetpos.f_82481_ - startpos.f_82481_)).m_82541_();
                                Vec3 enderspeed = clumsyshot.m_82542_(1.5D, 1.5D, 1.5D);
                                enderpearlentity.m_20256_(enderspeed.m_82520_(0.0D, 0.5D, 0.0D));
                                world.m_7967_(enderpearlentity);
                            }
                        }
                        break;

                    case "Strength":
                        this.tamable.potion(Potions.f_43590_);
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 4, false, false));
                        break;

                    case "DeployTurrets":
                        // The turret spawns at the block above the Mi's position.
                        EntityMi turret = this.tamable.spawnMiTarget((EntityType)ModEntities.TONK_TURRET.get(), null, "", this.tamable.m_9236_(), this.tamable.m_20183_().m_7494_(), false);
                        turret.m_20329_(this.tamable);
                        break;

                    case "Aegis":
                        // Longer than Shield at 220 ticks, with the second effect one level lower
                        // at amplifier 2.
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 220, 3, false, false));
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 220, 2, false, false));

                        if (this.tamable.Weapon == "Spear" || this.tamable.Weapon == "SpearMiridium")
                        {
                            this.tamable.setBlocking(220);
                        }

                        if (this.tamable.m_20159_() && this.tamable.m_20202_() instanceof EntityMi)
                        {
                            EntityMi vihicle = (EntityMi)this.tamable.m_20202_();
                            vihicle.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 220, 3, false, false));
                            vihicle.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 220, 2, false, false));
                        }
                        break;

                    case "MountLoon":
                        // Takes the first matching loon. If none is in range, the Mi stays
                        // unmounted.
                        List<EntityLoon> miLoonies = this.findMiLoonies();
                        if (!miLoonies.isEmpty())
                        {
                            this.tamable.m_20329_(miLoonies.get(0));
                        }
                        break;

                    case "OfficerGreet2":
                        this.tamable.f_21343_.m_24901_();

                        // Only a patrol leader speaks the officer lines. The team-set report wins
                        // over the normal report, and each flag is cleared when voiced so it plays
                        // only once. With neither flag set, the greeting plays.
                        if (this.tamable.isPatrolLeader())
                        {
                            this.tamable.Tactic = "OfficerGreet3";
                            this.executing = "OfficerGreet3";
                            this.tamable.TacticTimer = 60;

                            if (this.tamable.officer_teamSetReported)
                            {
                                this.tamable.officer_teamSetReported = false;
                                this.tamable.m_5496_((SoundEvent)ModSounds.OFFICER_RETREAT.get(), 3.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.1F + 0.95F));
                                break;
                            }

                            if (this.tamable.officer_normalReport)
                            {
                                this.tamable.officer_normalReport = false;
                                this.tamable.m_5496_((SoundEvent)ModSounds.OFFICER_REPORT.get(), 3.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.1F + 0.95F));
                                break;
                            }

                            this.tamable.m_5496_((SoundEvent)ModSounds.OFFICER_GREETING.get(), 3.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.1F + 0.95F));
                            break;
                        }

                        this.tamable.m_5496_((SoundEvent)ModSounds.MI_YES.get(), 2.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
                        break;

                    case "OfficerDeath":
                        this.tamable.m_20331_(false);
                        this.tamable.Tactic = "OfficerDeath";
                        // The 100-point hit uses officer_death as its source.
                        this.tamable.m_6469_(this.tamable.officer_death, 100.0F);
                        break;

                    case "OfficerDeath2":
                        this.tamable.m_20331_(false);
                        this.tamable.Tactic = "OfficerDeath2";
                        this.tamable.m_6469_(this.tamable.officer_death, 100.0F);
                        break;

                    case "OfficerRetreat":
                        this.tamable.canAttack = true;
                        break;

                    case "AbilityStrike":
                        // The small first blast may break blocks only when griefing destruction is
                        // enabled and the Mi is not tame. The larger second blast at the same
                        // point never breaks blocks.
                        Level.ExplosionInteraction blockInteraction = !(Boolean)MiCon.GRIEFING_DESTRUCTION.get() || this.tamable.isTame() ? Level.ExplosionInteraction.NONE : Level.ExplosionInteraction.BLOCK;
                        this.tamable.m_9236_().m_255391_(this.tamable, this.tamable.m_20185_(), this.tamable.m_20186_(), this.tamable.m_20189_(), 1.0F, false, blockInteraction);
                        this.tamable.m_9236_().m_255391_(this.tamable, this.tamable.m_20185_(), this.tamable.m_20186_(), this.tamable.m_20189_(), 2.5F, false, Level.ExplosionInteraction.NONE);
                        this.tamable.m_20331_(false);
                        break;

                    case "AbilityForce":
                        Random random = ThreadLocalRandom.current();
                        if (this.tamable.m_5448_() != null)
                        {
                            // Random horizontal direction with x and z in [-3, 3) and a small
                            // fixed lift of about 0.3. After normalising and scaling, the push
                            // always has length 2.5. For example, (3, 0.3, 0) becomes about (2.49,
                            // 0.25, 0).
                            Vec3 push = new Vec3((double)(random.nextFloat(6.0F) - 3.0F), 0.30000001192092896D, (double)(random.nextFloat(6.0F) - 3.0F));
                            push = push.m_82541_().m_82542_(2.5D, 2.5D, 2.5D);
                            this.tamable.m_5448_().m_20256_(push);
                            this.tamable.doHurtTargetForce(this.tamable.m_5448_());
                        }
                        break;

                    default:
                        break;
                }
            }

            // This reset runs after every case, including an empty Tactic, so tactics never repeat
            // on their own and any Tactic or TacticTimer set inside the switch is overwritten
            // here.
            this.tamable.Tactic = "";
            this.tamable.TacticTimer = 0;
        }
    }
}
