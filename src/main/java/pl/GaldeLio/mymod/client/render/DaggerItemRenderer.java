/*
 * Renders the dagger item as a single flat textured square instead of a model. Each render call
 * pushes the pose, turns it 180 degrees about Z and scales it to 0.9. It then draws one 1x1 quad
 * covering the whole texture and pops the pose, so no transform leaks into later rendering.
 */
package pl.GaldeLio.mymod.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class DaggerItemRenderer extends BlockEntityWithoutLevelRenderer {

    /**
     * This file is bound directly as the texture rather than looked up in an atlas, so UVs from 0
     * to 1 cover the whole image.
     */
    private static final ResourceLocation TEXTURE =
        new ResourceLocation("galdelio", "textures/item/thrown_dagger.png");

    public DaggerItemRenderer() {
        // Both constructor arguments are taken from the running client instance.
        super(Minecraft.m_91087_().m_167982_(),
              Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext transformType, PoseStack poseStack,
                             MultiBufferSource bufferSource, int packedLight, int packedOverlay) {

        // This push and the pop at the end must stay paired, or the rotation and scale would carry
        // into whatever renders next.
        poseStack.m_85836_();

        poseStack.m_252781_(Axis.f_252403_.m_252977_(180)); // obrót o 180 stopni wokół osi Z

        // opcjonalnie trochę skalowanie
        poseStack.m_85841_(0.9f, 0.9f, 0.9f);

        // Pobierz VertexConsumer dla tekstury itema:
        VertexConsumer vc = bufferSource.m_6299_(RenderType.m_110458_(TEXTURE));

        // Rysujemy prosty quad (2D kartkę) z poprawną orientacją i UV 0..1
        drawQuad(poseStack, vc, packedLight, packedOverlay);

        poseStack.m_85849_();
    }

    private void drawQuad(PoseStack poseStack, VertexConsumer vc, int packedLight, int packedOverlay) {
        // Vertices pass through the current pose matrix, so the Z turn and the 0.9 scale apply and
        // the square ends up spanning -0.45 to 0.45.
        PoseStack.Pose last = poseStack.m_85850_();
        // quad ze środkiem w 0,0 o wielkości 1x1
        float x0 = -0.5f, y0 = -0.5f;
        float x1 = 0.5f, y1 = 0.5f;

        float u0 = 0f, v0 = 0f;
        float u1 = 1f, v1 = 1f;

        // Opaque white vertex colour leaves the texture's colours unchanged.
        float r = 1f, g = 1f, b = 1f, a = 1f;

        // cztery wierzchołki quada:
        vc.m_252986_(last.m_252922_(), x0, y1, 0f).m_85950_(r, g, b, a).m_7421_(u0, v1).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(last.m_252943_(), 0f, 0f, 1f).m_5752_(); // top-left (flipped UV)
        vc.m_252986_(last.m_252922_(), x0, y0, 0f).m_85950_(r, g, b, a).m_7421_(u0, v0).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(last.m_252943_(), 0f, 0f, 1f).m_5752_(); // bottom-left
        vc.m_252986_(last.m_252922_(), x1, y0, 0f).m_85950_(r, g, b, a).m_7421_(u1, v0).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(last.m_252943_(), 0f, 0f, 1f).m_5752_(); // bottom-right
        vc.m_252986_(last.m_252922_(), x1, y1, 0f).m_85950_(r, g, b, a).m_7421_(u1, v1).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(last.m_252943_(), 0f, 0f, 1f).m_5752_(); // top-right
    }
}
