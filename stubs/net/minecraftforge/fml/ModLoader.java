// Stand-in for Forge's mod loader: finds the mods on the classpath, constructs them and fills the registries.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final List<String> MOD_IDS = new ArrayList<>();
    private static final List<Pack> PACKS = new ArrayList<>();
    private static boolean loaded;

    public static synchronized void load(Dist dist) {
        if (loaded) return;
        loaded = true;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        List<Class<?>> mods = new ArrayList<>();
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                Path toml = Path.of(url.toURI());
                for (String section : Files.readString(toml).split("\\[\\[")) {
                    Matcher modId = MOD_ID.matcher(section);
                    if (section.startsWith("mods]]") && modId.find()) MOD_IDS.add(modId.group(1));
                }
                Path root = toml.getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                        String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                        Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                        Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                        if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) {
                            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                        }
                        if (type.isAnnotationPresent(Mod.class)) mods.add(type);
                    }
                }
            }
            for (Class<?> mod : mods) mod.getConstructor().newInstance();
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        // Posts RegisterEvent for just these four registries, in this order, while Forge posts it
        // for every registry.
        for (Registry<?> registry : List.of(BuiltInRegistries.f_256975_, BuiltInRegistries.f_257033_, BuiltInRegistries.f_257049_, BuiltInRegistries.f_279662_)) {
            modBus.post(new RegisterEvent(registry));
        }
        if (dist == Dist.CLIENT) {
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            // Offers only client resources, while Forge also posts this event for server data
            // packs.
            modBus.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES, source -> source.m_7686_(PACKS::add)));
        }
    }

    public static List<String> getModIds() { return MOD_IDS; }

    public static List<Pack> getPacks() { return PACKS; }
}
