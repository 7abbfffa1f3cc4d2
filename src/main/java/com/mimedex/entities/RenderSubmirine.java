/*
 * Draws EntitySubmirine through MobRenderer with a ModelMi model, adding ModelMiGel and then
 * ModelMiHead in the constructor. On each render, m_7392_ sets f_114477_ and hands off to the
 * superclass. m_7546_ applies fixed factors followed by a squish term, and m_5478_ picks a texture
 * from the shared COLORS map.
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
public class RenderSubmirine  extends MobRenderer<EntitySubmirine, ModelMi<EntitySubmirine>> 
{
	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Built once when the class loads, by TextureHelper.getColorTextures with the same "loon"
	 * argument that RenderTonk uses; after that it is only read.
	 */
	private static final HashMap<Integer, ResourceLocation> COLORS = TextureHelper.getColorTextures("loon");
	
	public RenderSubmirine(EntityRendererProvider.Context context)
    {
        super(context, new ModelMi<EntitySubmirine>(context.m_174023_(ModLayers.MI)), 0.25F);
        this.m_115326_(new ModelMiGel<>(this, context.m_174027_()));
        this.m_115326_(new ModelMiHead<>(this, context.m_174027_()));
    }
	
	@Override
	public boolean m_5523_(EntitySubmirine pLivingEntity, Frustum pCamera, double pCamX, double pCamY, double pCamZ)
	{
		// Returns exactly what the superclass returns; the branch adds no condition of its own.
		if(super.m_5523_(pLivingEntity, pCamera, pCamX, pCamY, pCamZ))
			return true;
		return false;
	}
	
	@Override
	public void m_7392_(EntitySubmirine pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight)
	{
		// Reassigned on every call and before the superclass call, so 1.8 is in place whenever
		// that call runs.
		this.f_114477_ = 1.8F;
		super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
	}
	/**
	 * Chains one vertex onto builder: x, y, z with mat; r, g, b with alpha fixed at 255; u and v;
	 * the fixed overlay and 15728880 values; and the vector 0, 1, 0 with mat2; then it ends with
	 * m_5752_.
	 */
	private static void vertex(VertexConsumer builder, Matrix4f mat, Matrix3f mat2, float x, float y, float z, int r, int g, int b, float u, float v)
	{
		builder.m_252986_(mat, x, y, z).m_6122_(r, g, b, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(mat2, 0.0F, 1.0F, 0.0F).m_5752_();
	}
	
	@Override
	protected void m_7546_(EntitySubmirine livingEntity, PoseStack matrixStack, float partialTickTime)
    {
		float f = 0.999F;
		matrixStack.m_85841_(0.999F, 0.999F, 0.999F);
		// The cast widens 0.001F, so the offset carries float rounding instead of exactly 0.001.
		matrixStack.m_85837_(0.0D, (double)0.001F, 0.0D);
		matrixStack.m_85841_(5.0F, 3.0F, 10.0F);
		// The m_14179_ result of partialTickTime, oSquish and squish, divided by 4. A result of 2
		// gives f1 = 0.5 and f2 ≈ 0.667, so the factors become 0.667, 1.5, 0.667. A result of 0
		// leaves all three at 1.
		float f1 = Mth.m_14179_(partialTickTime, livingEntity.oSquish, livingEntity.squish) / 4.0F;
		float f2 = 1.0F / (f1 + 1.0F);
		matrixStack.m_85841_(f2, 1.0F / f2, f2);
    }
		
	/** Returns the location of an entity's texture. */
	@Override
    public ResourceLocation m_5478_(EntitySubmirine entity)
    {
        return TextureHelper.checkColorTexture(entity, COLORS);
    }
}
