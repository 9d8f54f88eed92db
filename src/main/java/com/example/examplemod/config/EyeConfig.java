/*
 * Loads a list of eye definitions and a require_unique_eyes flag from eyes.json in the newendeyes
 * folder under the Forge config directory, and keeps both in static state that the getters hand to
 * the rest of the program. load must run before the getters return anything useful. It clears the
 * state and, when no file exists, writes a default file with one example entry and the flag set to
 * true. It then parses the file with Gson through ConfigWrapper. Read or parse failures are only
 * logged and leave an empty list, and each loaded entry is logged by name and textures.
 */
package com.example.examplemod.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;

/**
 * Загружает и хранит конфигурацию кастомных глаз Эндера из config/newendeyes/eyes.json.
 * Конфиг создаётся с примером по умолчанию, если его нет.
 */
public class EyeConfig {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once, when the class is initialised, so FMLPaths.CONFIGDIR is read only at that
     * moment.
     */
    private static final Path CONFIG_PATH = FMLPaths.CONFIGDIR.get().resolve("newendeyes").resolve("eyes.json");

    /**
     * This one mutable list instance is returned by getEyes, so callers see later reloads, and any
     * change a caller makes is seen by every other reader.
     */
    private static final List<EyeDefinition> EYES = new ArrayList<>();
    private static boolean requireUniqueEyes = false;

    public static void load() {
        // Both values are reset first, so a reload never keeps entries from the previous load. If
        // the file cannot be read or parsed, the list stays empty and the flag stays false.
        EYES.clear();
        requireUniqueEyes = false;

        // If the default file cannot be written, the read below fails with an IOException and is
        // logged like any other read error.
        if (!Files.exists(CONFIG_PATH)) {
            createDefaultConfig();
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            // Gson returns null for an empty file, which the check below treats as no config. A
            // missing require_unique_eyes key keeps the false from the field initialiser.
            ConfigWrapper wrapper = GSON.fromJson(reader, ConfigWrapper.class);
            if (wrapper != null) {
                if (wrapper.eyes != null) {
                    // Entries are taken as Gson built them, with no validation; keys missing from
                    // an entry leave the matching EyeDefinition fields null.
                    EYES.addAll(wrapper.eyes);
                }
                requireUniqueEyes = wrapper.requireUniqueEyes;
            }
        } catch (IOException | JsonParseException e) {
            LOGGER.error("[NewEndEyes] Не удалось прочитать конфиг: {}", CONFIG_PATH, e);
        }

        LOGGER.info("[NewEndEyes] Загружено {} кастомных глаз. Уникальные глаза для портала: {}", EYES.size(), requireUniqueEyes);
        for (EyeDefinition def : EYES) {
            LOGGER.info("[NewEndEyes]  -> {} (item: {}, block: {}, structure: {})",
                    def.getName(), def.getItemTexture(), def.getBlockTexture(), def.getStructure());
        }
    }

    /**
     * Returns the live list, not a copy; it is empty until load has run or after a failed read.
     */
    public static List<EyeDefinition> getEyes() {
        return EYES;
    }

    public static boolean isRequireUniqueEyes() {
        return requireUniqueEyes;
    }

    /**
     * Write failures are only logged; load still goes on to read the path afterwards.
     */
    private static void createDefaultConfig() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            ConfigWrapper wrapper = new ConfigWrapper();
            wrapper.requireUniqueEyes = true;
            wrapper.eyes = new ArrayList<>();
            // The full constructor is used so the sample file shows every JSON key, with search
            // radius 100 and break chance 0.2f filled in.
            wrapper.eyes.add(new EyeDefinition(
                "example",
                "Древнее Око",
                Arrays.asList(
                    "§7Древний артефакт,",
                    "§7ведущий в глубины крепостей."
                ),
                "RARE",
                "newendeyes:item/example",
                "newendeyes:block/example",
                "minecraft:stronghold",
                100,
                0.2f
            ));

            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(wrapper, writer);
            }
            LOGGER.info("[NewEndEyes] Создан конфиг по умолчанию: {}", CONFIG_PATH);
        } catch (IOException e) {
            LOGGER.error("[NewEndEyes] Не удалось создать конфиг по умолчанию", e);
        }
    }

    /**
     * Top-level JSON shape: a require_unique_eyes boolean plus an eyes array; the field
     * initialiser covers a file that leaves the flag out.
     */
    private static class ConfigWrapper {
        @SerializedName("require_unique_eyes")
        boolean requireUniqueEyes = false;
        @SerializedName("eyes")
        List<EyeDefinition> eyes;
    }
}
