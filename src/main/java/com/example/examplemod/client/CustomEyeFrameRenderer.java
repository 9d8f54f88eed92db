/*
 * A block entity renderer that draws the stored eye as a small textured box on top of a frame. It
 * returns early when the entity has no eye id, or when the block state lacks the f_61433_ property
 * or has it set to false, so drawing follows the same flag that CustomEyeFrameBlock sets and
 * clears. The sprite is looked up in the TextureAtlas.f_118259_ atlas at <namespace>:block/<path>
 * of the eye id. Five quads (the top and four sides, with no bottom) are emitted in opaque white
 * with the given light and overlay, between m_85836_ and m_85849_ on the pose stack.
 */
package com.example.examplemod.client;

import com.example.examplemod.block.CustomEyeFrameBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.joml.Matrix4f;

/**
 * Holds no fields, so one instance serves every frame; the constructor's context is not kept.
 */
public class CustomEyeFrameRenderer implements BlockEntityRenderer<CustomEyeFrameBlockEntity> {

    public CustomEyeFrameRenderer(BlockEntityRendererProvider.Context ctx) {}

    @Override
    public void m_6922_(CustomEyeFrameBlockEntity be, float partialTick,
                        PoseStack pose, MultiBufferSource buffer,
                        int light, int overlay) {

        ResourceLocation eyeId = be.getEyeId();
        if (eyeId == null) return;

        BlockState state = be.m_58900_();
        // m_61138_ is checked first, so m_61143_ is only asked for a property the state actually
        // has.
        if (!state.m_61138_(BlockStateProperties.f_61433_)
                || !state.m_61143_(BlockStateProperties.f_61433_)) {
            return;
        }

        // Спрайт глаза берётся из атласа блоков: <namespace>:block/<path>
        ResourceLocation spriteLoc = ResourceLocation.m_135820_(
                eyeId.m_135827_() + ":block/" + eyeId.m_135815_()
        );
        TextureAtlasSprite sprite = Minecraft.m_91087_()
                .m_91258_(TextureAtlas.f_118259_)
                .apply(spriteLoc);

        // Небольшой куб поверх верхней поверхности рамки,
        // чуть расширенный на eps, чтобы не было z-fighting
        float eps = 0.001f;
        // In block units, the box spans 0.25 to 0.75 on x and z (the middle half) and 13/16 =
        // 0.8125 to 1.0 on y (3 pixels tall). With eps = 0.001 it grows to 0.249–0.751 and
        // 0.8115–1.001.
        float x0 = 0.25f - eps;
        float x1 = 0.75f + eps;
        float y0 = 13f / 16f - eps;
        float y1 = 16f / 16f + eps;
        float z0 = 0.25f - eps;
        float z1 = 0.75f + eps;

        // UV верхней грани — центральная половина текстуры
        float uSpan = sprite.m_118410_() - sprite.m_118409_();
        float vSpan = sprite.m_118412_() - sprite.m_118411_();
        // For a sprite with u0 = 0.5 and u1 = 0.5625, uSpan = 0.0625, which gives tu0 = 0.515625
        // and tu1 = 0.546875. This is the middle half of the texture, matching the box's
        // middle-half width.
        float tu0 = sprite.m_118409_() + uSpan * 0.25f;
        float tu1 = sprite.m_118409_() + uSpan * 0.75f;
        float tv0 = sprite.m_118411_() + vSpan * 0.25f;
        float tv1 = sprite.m_118411_() + vSpan * 0.75f;

        // Боковые грани — верхняя полоса текстуры высотой 3 пикселя
        float su0 = sprite.m_118409_() + uSpan * 0.25f;
        float su1 = sprite.m_118409_() + uSpan * 0.75f;
        float sv0 = sprite.m_118411_();
        // 0.1875 = 3/16, the same 3 of 16 pixels as the box height, so the side texels keep the
        // same scale as the top.
        float sv1 = sprite.m_118411_() + vSpan * 0.1875f;

        pose.m_85836_();
        // Vertices are transformed by the current pose matrix, so the box is placed relative to
        // the block the caller positioned.
        Matrix4f matrix = pose.m_85850_().m_252922_();

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110463_());

        // Верхняя грань
        vc.m_252986_(matrix, x0, y1, z0).m_6122_(255, 255, 255, 255).m_7421_(tu0, tv0).m_86008_(overlay).m_85969_(light).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
        vc.m_252986_(matrix, x0, y1, z1).m_6122_(255, 255, 255, 255).m_7421_(tu0, tv1).m_86008_(overlay).m_85969_(light).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
        vc.m_252986_(matrix, x1, y1, z1).m_6122_(255, 255, 255, 255).m_7421_(tu1, tv1).m_86008_(overlay).m_85969_(light).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
        vc.m_252986_(matrix, x1, y1, z0).m_6122_(255, 255, 255, 255).m_7421_(tu1, tv0).m_86008_(overlay).m_85969_(light).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();

        // Северная грань (z0)
        vc.m_252986_(matrix, x1, y0, z0).m_6122_(255, 255, 255, 255).m_7421_(su0, sv1).m_86008_(overlay).m_85969_(light).m_5601_(0.0F, 0.0F, -1.0F).m_5752_();
        vc.m_252986_(matrix, x0, y0, z0).m_6122_(255, 255, 255, 255).m_7421_(su1, sv1).m_86008_(overlay).m_85969_(light).m_5601_(0.0F, 0.0F, -1.0F).m_5752_();
        vc.m_252986_(matrix, x0, y1, z0).m_6122_(255, 255, 255, 255).m_7421_(su1, sv0).m_86008_(overlay).m_85969_(light).m_5601_(0.0F, 0.0F, -1.0F).m_5752_();
        vc.m_252986_(matrix, x1, y1, z0).m_6122_(255, 255, 255, 255).m_7421_(su0, sv0).m_86008_(overlay).m_85969_(light).m_5601_(0.0F, 0.0F, -1.0F).m_5752_();

        // Южная грань (z1)
        vc.m_252986_(matrix, x0, y0, z1).m_6122_(255, 255, 255, 255).m_7421_(su0, sv1).m_86008_(overlay).m_85969_(light).m_5601_(0.0F, 0.0F, 1.0F).m_5752_();
        vc.m_252986_(matrix, x1, y0, z1).m_6122_(255, 255, 255, 255).m_7421_(su1, sv1).m_86008_(overlay).m_85969_(light).m_5601_(0.0F, 0.0F, 1.0F).m_5752_();
        vc.m_252986_(matrix, x1, y1, z1).m_6122_(255, 255, 255, 255).m_7421_(su1, sv0).m_86008_(overlay).m_85969_(light).m_5601_(0.0F, 0.0F, 1.0F).m_5752_();
        vc.m_252986_(matrix, x0, y1, z1).m_6122_(255, 255, 255, 255).m_7421_(su0, sv0).m_86008_(overlay).m_85969_(light).m_5601_(0.0F, 0.0F, 1.0F).m_5752_();

        // Западная грань (x0)
        vc.m_252986_(matrix, x0, y0, z0).m_6122_(255, 255, 255, 255).m_7421_(su0, sv1).m_86008_(overlay).m_85969_(light).m_5601_(-1.0F, 0.0F, 0.0F).m_5752_();
        vc.m_252986_(matrix, x0, y0, z1).m_6122_(255, 255, 255, 255).m_7421_(su1, sv1).m_86008_(overlay).m_85969_(light).m_5601_(-1.0F, 0.0F, 0.0F).m_5752_();
        vc.m_252986_(matrix, x0, y1, z1).m_6122_(255, 255, 255, 255).m_7421_(su1, sv0).m_86008_(overlay).m_85969_(light).m_5601_(-1.0F, 0.0F, 0.0F).m_5752_();
        vc.m_252986_(matrix, x0, y1, z0).m_6122_(255, 255, 255, 255).m_7421_(su0, sv0).m_86008_(overlay).m_85969_(light).m_5601_(-1.0F, 0.0F, 0.0F).m_5752_();

        // Восточная грань (x1)
        vc.m_252986_(matrix, x1, y0, z1).m_6122_(255, 255, 255, 255).m_7421_(su0, sv1).m_86008_(overlay).m_85969_(light).m_5601_(1.0F, 0.0F, 0.0F).m_5752_();
        vc.m_252986_(matrix, x1, y0, z0).m_6122_(255, 255, 255, 255).m_7421_(su1, sv1).m_86008_(overlay).m_85969_(light).m_5601_(1.0F, 0.0F, 0.0F).m_5752_();
        vc.m_252986_(matrix, x1, y1, z0).m_6122_(255, 255, 255, 255).m_7421_(su1, sv0).m_86008_(overlay).m_85969_(light).m_5601_(1.0F, 0.0F, 0.0F).m_5752_();
        vc.m_252986_(matrix, x1, y1, z1).m_6122_(255, 255, 255, 255).m_7421_(su0, sv0).m_86008_(overlay).m_85969_(light).m_5601_(1.0F, 0.0F, 0.0F).m_5752_();

        // Pops what m_85836_ pushed, leaving the stack as the caller passed it.
        pose.m_85849_();
    }
}
