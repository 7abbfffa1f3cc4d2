/*
 * Client renderer for the EntityBombimi shells that MortimiGoal spawns: a ModelMi body with only
 * the gel layer, a texture chosen by tame state, and a slightly shrunk scale with the strongest
 * squish of the Mi renderers.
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
public class RenderBombimi extends MobRenderer<EntityBombimi, ModelMi<EntityBombimi>> {
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Keyed by TextureHelper.COLORS ordinals; m_5478_ reads only the FRIENDLY and ALLIANCE
     * entries, and HashMap.get returns null if either is missing.
     */
    private static final HashMap<Integer,ResourceLocation> TEXTURES = TextureHelper.getAllegianceTextures("bombimi");

    public RenderBombimi(EntityRendererProvider.Context context) {
        super(context, new ModelMi<>(context.m_174023_(ModLayers.MI)), 0.25F);
        this.m_115326_(new ModelMiGel<EntityBombimi>(this, context.m_174027_()));
    }

    @Override
    public boolean m_5523_(EntityBombimi bimi, Frustum frustum, double x, double y, double z){
        if (super.m_5523_(bimi,frustum,x,y,z))return true;

        return false;
    }

    @Override
    public void m_7392_(EntityBombimi bimi, float rot, float pticks, PoseStack poseStack, MultiBufferSource buffer, int light) {
        // Reset on every call: 0.1F here, against 1.0F in the Billoo and Carrymi renderers.
        this.f_114477_ = 0.1F;

        super.m_7392_(bimi, rot, pticks, poseStack, buffer, light);
    }

    private static void vertex(VertexConsumer vertexConsumer, Matrix4f pose, Matrix3f normal, float x, float y, float z, int red, int green, int blue, float u, float v)
    {
        vertexConsumer.m_252986_(pose, x, y, z).m_6122_(red, green, blue, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    @Override
    protected void m_7546_(EntityBombimi bimi, PoseStack poseStack, float partialTick) {
        float f = 0.999F;
        poseStack.m_85841_(0.999F, 0.999F, 0.999F);
        poseStack.m_85837_(0.0D, (double)0.001F, 0.0D);
        // Uniform 0.9 on top of the 0.999 scale, unlike the stretched Billoo and Carrymi bodies.
        poseStack.m_85841_(0.9F, 0.9F, 0.9F);
        // Divisor 2, the smallest of the three, so a squish value of 1 already gives f2 0.5 and f3
        // about 0.67, with x and z at 0.67 and y at 1.5.
        float f2 = Mth.m_14179_(partialTick, bimi.oSquish, bimi.squish) / 2.0F;
        float f3 = 1.0F / (f2 + 1.0F);
        poseStack.m_85841_(f3, 1.0F / f3, f3);
    }

    @Override
    public ResourceLocation m_5478_(EntityBombimi wmodel) {
        // Shells fired by a tame mob are tamed in MortimiGoal and drawn with FRIENDLY; all others
        // use ALLIANCE.
        if (wmodel.isTame())
            return TEXTURES.get(TextureHelper.COLORS.FRIENDLY.ordinal());
        else
            return TEXTURES.get(TextureHelper.COLORS.ALLIANCE.ordinal());
    }
}
