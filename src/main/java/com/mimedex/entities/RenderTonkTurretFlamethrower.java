/*
 * Client-only renderer that draws an EntityTonkTurret with a ModelTurretFlamethrower body, adds a
 * ModelMiHead layer and picks its texture from a map keyed by allegiance. On each call m_7392_
 * fixes f_114477_ and then hands control to the inherited MobRenderer code, which invokes the
 * overridden m_7546_ and m_5478_. The pose hook stretches the model by the turret's squish values
 * and the texture hook defers to TextureHelper.
 */
package com.mimedex.entities;

import com.mimedex.utils.TextureHelper;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class RenderTonkTurretFlamethrower extends MobRenderer<EntityTonkTurret, ModelTurretFlamethrower<EntityTonkTurret>> {

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Built once when the class loads from the "turret/flame" prefix, so every flamethrower turret
     * shares this one map.
     */
    private static final HashMap<Integer, ResourceLocation> TEXTURES = TextureHelper.getAllegianceTextures("turret/flame");

    public RenderTonkTurretFlamethrower(EntityRendererProvider.Context context) {
        // The body model is built from the part context.m_174023_ returns for
        // ModelTurretFlamethrower.LAYER_LOCATION, and 0.5F goes to the superclass as its third
        // argument.
        super(context, new ModelTurretFlamethrower<>(context.m_174023_(ModelTurretFlamethrower.LAYER_LOCATION)), 0.5F);
        // Only a head layer is attached here, with no gel or arm layer; it receives this renderer
        // and context.m_174027_().
        this.m_115326_(new ModelMiHead<>(this, context.m_174027_()));
    }

    @Override
    public boolean m_5523_(EntityTonkTurret turret, Frustum frustum, double x, double y, double z) {
        // Returns the superclass decision unchanged, so the frustum test for this turret is the
        // inherited one.
        if (super.m_5523_(turret, frustum, x, y, z)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void m_7392_(EntityTonkTurret turret, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Set to 1.0F on every call and before super.m_7392_ runs, so the inherited drawing code
        // always reads this value.
        this.f_114477_ = 1.0F;
        super.m_7392_(turret, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    private static void vertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, float x, float y, float z, int red, int green, int blue, float texU, float texV)
    {
        consumer.m_252986_(pose, x, y, z).m_6122_(red, green, blue, 255).m_7421_(texU, texV).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    @Override
    protected void m_7546_(EntityTonkTurret turret, PoseStack poseStack, float partialTicks) {
        float f = 0.999F;
        poseStack.m_85841_(0.999F, 0.999F, 0.999F);
        poseStack.m_85837_(0.0D, (double) 0.001F, 0.0D);
        poseStack.m_85841_(2.6F, 2.6F, 2.6F);
        // Dividing by 3 damps the squish: the value from partialTicks, oSquish and squish is cut
        // to a third before the stretch below.
        float f1 = Mth.m_14179_(partialTicks, turret.oSquish, turret.squish) / 3.0F;
        // f2 goes to x and z and its reciprocal f1 + 1 goes to y, so x times y stays 1; for f1 =
        // 0.2, x and z get about 0.833 and y gets 1.2, and f1 = 0 leaves all three at 1. f1 must
        // stay above -1 for f2 to be finite and positive.
        float f2 = 1.0F / (f1 + 1.0F);
        poseStack.m_85841_(f2, 1.0F / f2, f2);
    }

    @Override
    public ResourceLocation m_5478_(EntityTonkTurret turret) {
        // The map is keyed by integers, and TextureHelper.checkAllegianceTexture picks the entry
        // from whatever it reads off the turret.
        return TextureHelper.checkAllegianceTexture(turret, TEXTURES);
    }
}
