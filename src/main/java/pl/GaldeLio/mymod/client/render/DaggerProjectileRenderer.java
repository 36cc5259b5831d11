/*
 * Draws the flying dagger entity as a camera-facing sprite taken from the f_118259_ atlas. Each
 * frame it rotates the pose by the dispatcher's m_253208_ orientation, flips it 180 degrees about
 * Z and scales it to 0.6. It then draws the sprite quad twice, the second time after a 180 degree
 * turn about f_252436_ so the back face shows. Finally it pops the pose and calls the base
 * renderer.
 */
package pl.GaldeLio.mymod.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

import pl.GaldeLio.mymod.entity.DaggerProjectile;

public class DaggerProjectileRenderer extends EntityRenderer<DaggerProjectile> {

    public DaggerProjectileRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void m_7392_(DaggerProjectile entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        // This push is matched by the pop before the super call; both quads are drawn inside it.
        poseStack.m_85836_();

        // Use standard billboarding for sprites
        poseStack.m_252781_(this.f_114476_.m_253208_());
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F)); // flip upright if needed

        float scale = 0.6f;
        poseStack.m_85841_(scale, scale, scale);

        // Grab sprite from inventory item atlas. Every stack gets galdelio:item/thrown_dagger,
        // which must be present in the TextureAtlas.f_118259_ atlas.
        TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_)
                .apply(new ResourceLocation("galdelio", "item/thrown_dagger"));

        // The render type binds the whole atlas, so the sprite's own UV bounds select the dagger
        // within it.
        VertexConsumer vc = bufferSource.m_6299_(RenderType.m_110458_(TextureAtlas.f_118259_));

        // Draw simple quad using sprite UVs
        drawSpriteQuad(poseStack, vc, sprite, packedLight, 0);

        // Second quad turned around for the back side
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        // The second quad reuses the same pushed pose, so the extra turn stays in effect until the
        // pop below.
        drawSpriteQuad(poseStack, vc, sprite, packedLight, 0);

        poseStack.m_85849_();

        // The base call comes after the pop, so it receives the pose stack exactly as it was on
        // entry.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    private void drawSpriteQuad(PoseStack poseStack, VertexConsumer vc, TextureAtlasSprite sprite,
                                int packedLight, int packedOverlay) {
        PoseStack.Pose last = poseStack.m_85850_();
        // The quad spans 2 units, so after the 0.6 scale it is 1.2 units across.
        float x0 = -1f, y0 = -1f, x1 = 1f, y1 = 1f;
        float u0 = sprite.m_118409_();
        float v0 = sprite.m_118411_();
        float u1 = sprite.m_118410_();
        float v1 = sprite.m_118412_();
        float r = 1f, g = 1f, b = 1f, a = 1f;

        // The top edge takes v1 and the bottom edge v0, the same vertical flip used for the item
        // quad, and the 180 degree Z turn is applied on top of it.
        vc.m_252986_(last.m_252922_(), x0, y1, 0f)
          .m_85950_(r, g, b, a).m_7421_(u0, v1).m_86008_(packedOverlay).m_85969_(packedLight)
          .m_252939_(last.m_252943_(), 0f, 0f, 1f).m_5752_();
        vc.m_252986_(last.m_252922_(), x0, y0, 0f)
          .m_85950_(r, g, b, a).m_7421_(u0, v0).m_86008_(packedOverlay).m_85969_(packedLight)
          .m_252939_(last.m_252943_(), 0f, 0f, 1f).m_5752_();
        vc.m_252986_(last.m_252922_(), x1, y0, 0f)
          .m_85950_(r, g, b, a).m_7421_(u1, v0).m_86008_(packedOverlay).m_85969_(packedLight)
          .m_252939_(last.m_252943_(), 0f, 0f, 1f).m_5752_();
        vc.m_252986_(last.m_252922_(), x1, y1, 0f)
          .m_85950_(r, g, b, a).m_7421_(u1, v1).m_86008_(packedOverlay).m_85969_(packedLight)
          .m_252939_(last.m_252943_(), 0f, 0f, 1f).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(DaggerProjectile entity) {
        // The atlas location is reported as the entity texture, matching the render type used for
        // drawing.
        return TextureAtlas.f_118259_;
    }
}
