/*
 * Shared fixture for the tests. The static initializer writes a config of twelve eyes with unique
 * eyes required, then loads the mod for the client once, when the class is first used. load has an
 * empty body, so calling it from @BeforeAll only forces that initialization. write replaces the
 * config file, and eye builds a stack of a registered eye by name.
 */
package com.example.examplemod;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Пишет конфиг тестов и загружает мод один раз, как игра: 12 глаз, уникальный режим.
 */
final class TestGame {
    static final Path CONFIG = FMLPaths.CONFIGDIR.get().resolve("newendeyes").resolve("eyes.json");
    static final String EYES;

    static {
        // example sets every field, eye2 has an unknown rarity and a structure the tests expect to
        // fail, and eye3 to eye12 are names only.
        StringBuilder eyes = new StringBuilder("""
                {"require_unique_eyes": true, "eyes": [
                {"name": "example", "display_name": "Ancient Eye", "description": ["Old", "Deep"], "rarity": "rare",
                 "item_texture": "newendeyes:item/example", "block_texture": "newendeyes:block/example",
                 "structure": "minecraft:stronghold", "break_chance": 1.0},
                {"name": "eye2", "rarity": "shiny", "structure": "minecraft:nowhere"}""");
        // Appends eye3 to eye12, giving 12 eyes in all.
        for (int i = 3; i <= 12; i++) eyes.append(", {\"name\": \"eye").append(i).append("\"}");
        EYES = eyes.append("]}").toString();
        // The file must exist before ModLoader.load, because the mod's constructor reads the
        // config.
        write(EYES);
        ModLoader.load(Dist.CLIENT);
    }

    static void load() {}

    static void write(String config) {
        try {
            // Creates the newendeyes folder in a fresh config directory; writeString then
            // overwrites any existing file.
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, config);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static ItemStack eye(String name, int count) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("newendeyes", name)), count);
    }
}
