// Stand-in for Minecraft's client: its texture atlas, filled from the registered client packs and the classpath.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoader;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final ResourceLocation MISSING = new ResourceLocation("missingno");
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();

    public static Minecraft m_91087_() { return INSTANCE; }

    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) { return this::sprite; }

    private synchronized TextureAtlasSprite sprite(ResourceLocation name) {
        String path = "assets/" + name.m_135827_() + "/textures/" + name.m_135815_() + ".png";
        boolean found = ModLoader.getPacks().stream().anyMatch(pack -> pack.m_10445_().getRootResource(path) != null)
                || Minecraft.class.getClassLoader().getResource(path) != null;
        // Unlike Minecraft's atlas, stitched on reload, each sprite here takes the next 16 by 16
        // grid cell when first requested.
        return sprites.computeIfAbsent(found ? name : MISSING, key -> {
            int i = sprites.size();
            return new TextureAtlasSprite(i % 16 / 16f, (i % 16 + 1) / 16f, i / 16 / 16f, (i / 16 + 1) / 16f);
        });
    }
}
