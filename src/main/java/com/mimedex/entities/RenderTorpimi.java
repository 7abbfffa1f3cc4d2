/*
 * Client-only renderer for EntityTorpimi that uses the shared ModelMi body plus a ModelMiGel layer
 * and chooses between two textures by tame state. m_7392_ sets f_114477_ to 0.1F and delegates to
 * MobRenderer, which runs the overridden m_7546_ for pose adjustments and m_5478_ for the texture.
 * Unlike the turret renderers, m_5478_ does its own lookup instead of calling
 * TextureHelper.checkAllegianceTexture.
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
public class RenderTorpimi extends MobRenderer<EntityTorpimi, ModelMi<EntityTorpimi>> {

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Built once from the "torpimi" prefix; m_5478_ reads it with TextureHelper.COLORS ordinals as
     * keys.
     */
    private static final HashMap<Integer, ResourceLocation> TEXTURES = TextureHelper.getAllegianceTextures("torpimi");

    public RenderTorpimi(EntityRendererProvider.Context context) {
        // Uses the ModLayers.MI part, like the other mi renderers, with 0.25F as the superclass's
        // third argument.
        super(context, new ModelMi<>(context.m_174023_(ModLayers.MI)), 0.25F);
        // Only a gel layer is added, with no arm or head layer.
        this.m_115326_(new ModelMiGel<>(this, context.m_174027_()));
    }

    @Override
    public boolean m_5523_(EntityTorpimi torpimi, Frustum frustum, double x, double y, double z) {
        if (super.m_5523_(torpimi, frustum, x, y, z)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void m_7392_(EntityTorpimi torpimi, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Set to 0.1F before each delegation, so the inherited drawing always reads this smaller
        // value.
        this.f_114477_ = 0.1F;
        super.m_7392_(torpimi, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    private static void vertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, float x, float y, float z, int red, int green, int blue, float texU, float texV)
    {
        consumer.m_252986_(pose, x, y, z).m_6122_(red, green, blue, 255).m_7421_(texU, texV).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    @Override
    protected void m_7546_(EntityTorpimi torpimi, PoseStack poseStack, float partialTicks) {
        float f = 0.999F;
        poseStack.m_85841_(0.999F, 0.999F, 0.999F);
        poseStack.m_85837_(0.0D, (double) 0.001F, 0.0D);
        // After the 0.999 and 0.001 steps, 0.9 is passed on all three axes.
        poseStack.m_85841_(0.9F, 0.9F, 0.9F);
        // Dividing by 2 gives a stronger squish than the turrets' divisor of 3. For example, a
        // value of 0.4 from partialTicks, oSquish and squish gives f1 = 0.2, f2 about 0.833 for x
        // and z, and 1.2 for y.
        float f1 = Mth.m_14179_(partialTicks, torpimi.oSquish, torpimi.squish) / 2.0F;
        float f2 = 1.0F / (f1 + 1.0F);
        poseStack.m_85841_(f2, 1.0F / f2, f2);
    }

    @Override
    public ResourceLocation m_5478_(EntityTorpimi torpimi) {
        // Tame ones map to the FRIENDLY key and all others to the ALLIANCE key. If the map holds
        // no entry for that ordinal, HashMap.get returns null.
        if (torpimi.isTame()) {
            return TEXTURES.get(TextureHelper.COLORS.FRIENDLY.ordinal());
        } else {
            return TEXTURES.get(TextureHelper.COLORS.ALLIANCE.ordinal());
        }
    }
}
