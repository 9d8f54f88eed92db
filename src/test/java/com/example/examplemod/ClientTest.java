/*
 * Checks the client side of the loaded mod: the generated resource pack and the renderer of eye
 * frames. The pack test looks for files on disk under the config folder. It expects
 * newendeyes_generated to be the only pack the loader reports. It also posts a server data
 * pack-finder event to show that no source is added there. The renderer test draws one frame twice
 * through the capturing buffer, first empty and then holding an eye, and checks the vertex count,
 * the height and the texture coordinates.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.block.CustomEyeFrameBlockEntity;
import com.example.examplemod.registry.ModBlockEntities;
import com.example.examplemod.registry.ModBlocks;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * TestGame's static initializer writes the config and loads the mod once; calling load only
     * makes sure that has run.
     */
    @BeforeAll
    static void load() { TestGame.load(); }

    @Test
    void generatedPackIsWrittenAndRegisteredForClientOnly() {
        Path pack = FMLPaths.CONFIGDIR.get().resolve("newendeyes/generated/pack");
        for (String file : List.of("pack.mcmeta", "models/item/example.json", "models/block/eye5.json", "blockstates/eye12.json",
                "textures/item/example.png", "textures/block/example.png")) {
            // Only pack.mcmeta sits at the pack root; every other path is looked up under
            // assets/newendeyes, e.g. models/block/eye5.json becomes
            // assets/newendeyes/models/block/eye5.json.
            assertTrue(Files.exists(pack.resolve(file.startsWith("pack") ? file : "assets/newendeyes/" + file)), file);
        }
        // The pack names must equal exactly this one-element list, so a second or differently
        // named pack fails.
        assertEquals(List.of("newendeyes_generated"), ModLoader.getPacks().stream().map(p -> p.m_10446_()).toList());

        List<RepositorySource> serverSources = new ArrayList<>();
        // With the SERVER_DATA type the listener must add nothing, so the generated pack is
        // offered only as client resources.
        FMLJavaModLoadingContext.get().getModEventBus().post(new AddPackFindersEvent(PackType.SERVER_DATA, serverSources::add));
        assertTrue(serverSources.isEmpty());
    }

    @Test
    void rendererDrawsFilledFrameEyeOnly() {
        BlockEntityRenderer<CustomEyeFrameBlockEntity> renderer = BlockEntityRenderers.get(ModBlockEntities.CUSTOM_EYE_FRAME.get());
        Level level = new Level(true);
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_7731_(pos, ModBlocks.EYE_FRAME.get().m_49966_(), 3);
        CustomEyeFrameBlockEntity frame = (CustomEyeFrameBlockEntity) level.m_7702_(pos);
        // A frame with no eye must produce no vertices at all.
        BufferBuilder empty = new BufferBuilder();
        renderer.m_6922_(frame, 0, new PoseStack(), type -> empty, 0, 0);
        assertTrue(empty.vertices().isEmpty());

        // The second draw has both an eye id and BlockStateProperties.f_61433_ set to true.
        frame.setEyeId(new ResourceLocation("newendeyes:example"));
        level.m_7731_(pos, frame.m_58900_().m_61124_(BlockStateProperties.f_61433_, true), 3);
        BufferBuilder buffer = new BufferBuilder();
        renderer.m_6922_(frame, 0, new PoseStack(), type -> buffer, 0, 0);
        // 20 vertices are five quads of four vertices each.
        assertEquals(20, buffer.vertices().size());

        var atlas = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_);
        TextureAtlasSprite sprite = atlas.apply(new ResourceLocation("newendeyes:block/example"));
        // The sprite for newendeyes:block/example must differ from the one given for a name with
        // no texture, so the lookup found the configured block texture.
        assertNotEquals(atlas.apply(new ResourceLocation("newendeyes:block/none")), sprite);
        // Index 1 is y and indexes 3 and 4 are u and v, so every vertex must lie above 0.8 in
        // height and inside that sprite's texture bounds.
        for (float[] v : buffer.vertices()) {
            assertTrue(v[1] > 0.8f && v[3] >= sprite.m_118409_() && v[3] <= sprite.m_118410_()
                    && v[4] >= sprite.m_118411_() && v[4] <= sprite.m_118412_());
        }
    }
}
