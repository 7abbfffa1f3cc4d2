/*
 * Client renderer for EntityBilloo: a ModelMi body with gel and head layers, a texture picked per
 * entity from the "loon" colour set, and a large stretched scale that also squishes with the
 * entity's oSquish and squish values.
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
public class RenderBilloo extends MobRenderer<EntityBilloo, ModelMi<EntityBilloo>> {
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Built once when the class loads and shared by every RenderBilloo; m_5478_ looks each entity
     * up in it through checkColorTexture.
     */
    private static final HashMap<Integer, ResourceLocation> COLORS = TextureHelper.getColorTextures("loon");

    @Override
    public ResourceLocation m_5478_(EntityBilloo s) {
        return TextureHelper.checkColorTexture(s, COLORS);
    }

    public RenderBilloo(EntityRendererProvider.Context context) {
        super(context, new ModelMi<>(context.m_174023_(ModLayers.MI)), 0.25F);
        this.m_115326_(new ModelMiGel<EntityBilloo>(this, context.m_174027_()));
        this.m_115326_(new ModelMiHead<EntityBilloo>(this, context.m_174027_()));
    }

    @Override
    public boolean m_5523_(EntityBilloo billoo, Frustum frustum, double x, double y, double z){
        // Returns exactly what super returns; the Bombimi and Carrymi renderers use the same
        // pass-through.
        if (super.m_5523_(billoo,frustum,x,y,z))return true;

        return false;
    }

    @Override
    public void m_7392_(EntityBilloo billoo, float rot, float pticks, PoseStack poseStack, MultiBufferSource buffer, int light) {
        // Assigned on each call before delegating, so every frame uses 1.0F; Bombimi uses 0.1F and
        // Carrymi 1.0F.
        this.f_114477_ = 1.0F;

        super.m_7392_(billoo, rot, pticks, poseStack, buffer, light);
    }

    private static void vertex(VertexConsumer vertexConsumer, Matrix4f pose, Matrix3f normal, float x, float y, float z, int red, int green, int blue, float u, float v)
    {
        vertexConsumer.m_252986_(pose, x, y, z).m_6122_(red, green, blue, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    @Override
    protected void m_7546_(EntityBilloo billoo, PoseStack poseStack, float partialTick) {
        float f = 0.999F;
        poseStack.m_85841_(0.999F, 0.999F, 0.999F);
        poseStack.m_85837_(0.0D, (double)0.001F, 0.0D);
        // Multiplies onto the 0.999 scale above, giving about 6 on x, 4 on y and 12 on z.
        poseStack.m_85841_(6F, 4F, 12F);
        // Divided by 4, so squish shows less here than with Bombimi's 2. For example, an
        // interpolated squish of 2 gives f2 0.5 and f3 about 0.67, narrowing x and z to 0.67 and
        // stretching y to 1.5.
        float f2 = Mth.m_14179_(partialTick, billoo.oSquish, billoo.squish) / 4.0F;
        float f3 = 1.0F / (f2 + 1.0F);
        poseStack.m_85841_(f3, 1.0F / f3, f3);
    }
}
