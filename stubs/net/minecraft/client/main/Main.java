// Stand-in for the game's start: loads the mods on the client and prints what they registered.
package net.minecraft.client.main;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public class Main {
    public static void main(String[] args) {
        // Of the game's launch options only --gameDir is read, into a system property; no window
        // or world starts, unlike the real client.
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) System.setProperty("gameDir", args[i + 1]);
        }
        ModLoader.load(Dist.CLIENT);
        Set<ResourceLocation> ids = new LinkedHashSet<>();
        for (Registry<?> registry : List.of(BuiltInRegistries.f_256975_, BuiltInRegistries.f_257033_, BuiltInRegistries.f_257049_, BuiltInRegistries.f_279662_)) {
            registry.m_6566_().stream().filter(id -> ModLoader.getModIds().contains(id.m_135827_())).forEach(ids::add);
        }
        System.out.println("Mods: " + ModLoader.getModIds());
        System.out.println("Registered: " + ids);
        System.out.println("Client packs: " + ModLoader.getPacks().stream().map(pack -> pack.m_10446_()).toList());
        System.out.println("Block entity renderers: " + BuiltInRegistries.f_257049_.m_6566_().stream()
                .filter(id -> BlockEntityRenderers.get(BuiltInRegistries.f_257049_.getValue(id)) != null).toList());
    }
}
