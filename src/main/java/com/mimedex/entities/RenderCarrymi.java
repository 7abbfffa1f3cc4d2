/*
 * Client renderer for EntityCarrymi, built like RenderBilloo: ModelMi with gel and head layers, a
 * per-entity texture from the "carrymi" colour set, a flattened scale, and squish divided by 3.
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
public class RenderCarrymi extends MobRenderer<EntityCarrymi, ModelMi<EntityCarrymi>> {
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Loaded once at class load and shared by all instances; m_5478_ passes it with the entity to
     * checkColorTexture.
     */
    private static final HashMap<Integer,ResourceLocation> COLORS = TextureHelper.getColorTextures("carrymi");

    public RenderCarrymi(EntityRendererProvider.Context context) {
        super(context, new ModelMi<>(context.m_174023_(ModLayers.MI)), 0.25F);
        this.m_115326_(new ModelMiGel<EntityCarrymi>(this, context.m_174027_()));
        this.m_115326_(new ModelMiHead<EntityCarrymi>(this, context.m_174027_()));
    }

    @Override
    public boolean m_5523_(EntityCarrymi carrymi, Frustum frustum, double x, double y, double z){
        if (super.m_5523_(carrymi,frustum,x,y,z))return true;

        return false;
    }

    @Override
    public void m_7392_(EntityCarrymi carrymi, float rot, float pticks, PoseStack poseStack, MultiBufferSource buffer, int light) {
        // Assigned on every frame before the super call; the value matches Billoo's.
        this.f_114477_ = 1.0F;

        super.m_7392_(carrymi, rot, pticks, poseStack, buffer, light);
    }

    private static void vertex(VertexConsumer vertexConsumer, Matrix4f pose, Matrix3f normal, float x, float y, float z, int red, int green, int blue, float u, float v)
    {
        vertexConsumer.m_252986_(pose, x, y, z).m_6122_(red, green, blue, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    @Override
    protected void m_7546_(EntityCarrymi carrymi, PoseStack poseStack, float partialTick) {
        float f = 0.999F;
        poseStack.m_85841_(0.999F, 0.999F, 0.999F);
        poseStack.m_85837_(0.0D, (double)0.001F, 0.0D);
        // Combined with the 0.999 scale above: x and z by about 5 and y by 2.5, so the body is
        // twice as wide as it is tall.
        poseStack.m_85841_(5F, 2.5F, 5F);
        // An interpolated squish of 3 gives f2 1 and f3 0.5, halving x and z and doubling y; a
        // squish of 0 leaves the scale unchanged.
        float f2 = Mth.m_14179_(partialTick, carrymi.oSquish, carrymi.squish) / 3.0F;
        float f3 = 1.0F / (f2 + 1.0F);
        poseStack.m_85841_(f3, 1.0F / f3, f3);
    }

    @Override
    public ResourceLocation m_5478_(EntityCarrymi s) {
        return TextureHelper.checkColorTexture(s, COLORS);
    }

}
