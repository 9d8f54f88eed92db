/*
 * Client mod-bus handlers that register the frame renderer and, during the client-resources pack
 * search, build a resource pack in the config directory from the eye list in EyeConfig. For each
 * EyeDefinition they write an item model, a block model and a blockstate JSON under
 * assets/newendeyes, then copy the referenced textures and any .mcmeta files from the classpath,
 * overwriting files from earlier runs. A repository source for a pack named newendeyes_generated
 * over that directory is added only after writing succeeds. If writing fails, the error is logged
 * and no source is added.
 */
package com.example.examplemod.client;

import com.example.examplemod.config.EyeConfig;
import com.example.examplemod.config.EyeDefinition;
import com.example.examplemod.registry.ModBlockEntities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;

/**
 * Добавляет источник ресурс-пака из CONFIGDIR на старте,
 * одновременно генерируя для каждого глаза:
 * - assets/newendeyes/models/item/<name>.json
 * - assets/newendeyes/models/block/<name>.json
 * - assets/newendeyes/blockstates/<name>.json
 * - копию текстуры из jar в assets/newendeyes/textures/<path>.png
 * - .mcmeta
 * <p>
 * Всё пишется заново при каждом запуске, поэтому правки в JSON конфиге
 * автоматически попадают в текстуры и модели.
 */
@Mod.EventBusSubscriber(modid = "newendeyes", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModelSetup {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Shared by pack.mcmeta and every model file this class writes.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Рендерер глаза в рамке
        event.registerBlockEntityRenderer(ModBlockEntities.CUSTOM_EYE_FRAME.get(), CustomEyeFrameRenderer::new);
    }

    @SubscribeEvent
    public static void onAddPackFinders(AddPackFindersEvent event) {
        // The event also fires for other pack types; only client resources get the generated pack.
        if (event.getPackType() != PackType.CLIENT_RESOURCES) return;

        // Загружаем динамические глаза из конфига, если они ещё не загружены
        if (EyeConfig.getEyes().isEmpty()) {
            EyeConfig.load();
        }

        Path packDir = FMLPaths.CONFIGDIR.get()
                .resolve("newendeyes")
                .resolve("generated")
                .resolve("pack");

        // The files must exist before the source is offered; on an IOException the method returns
        // early and adds no pack.
        try {
            generateModelFiles(packDir);
        } catch (IOException e) {
            LOGGER.error("[NewEndEyes] Не удалось сгенерировать модели", e);
            return;
        }

        // The lambda runs later, when the repository collects packs, and reads packDir as it is
        // then; the pack is placed at Pack.Position.TOP.
        event.addRepositorySource(consumer -> {
            Pack pack = Pack.m_245429_(
                    "newendeyes_generated",
                    Component.m_237113_("NewEndEyes Generated Models"),
                    true,
                    id -> new PathPackResources(id, packDir, false),
                    PackType.CLIENT_RESOURCES,
                    Pack.Position.TOP,
                    PackSource.f_10528_
            );
            // A null result is only logged, so the generated models stay unused.
            if (pack != null) {
                consumer.accept(pack);
                LOGGER.info("[NewEndEyes] Pack зарегистрирован: {}", pack.m_10446_());
            } else {
                LOGGER.warn("[NewEndEyes] Не удалось создать Pack (readMetaAndCreate вернул null)");
            }
        });

        LOGGER.info("[NewEndEyes] Источник ресурспака добавлен, папка: {}", packDir);
    }

    private static void generateModelFiles(Path root) throws IOException {
        Files.createDirectories(root);

        // pack.mcmeta
        Map<String, Object> packSection = new LinkedHashMap<>();
        packSection.put("pack_format", 15);
        packSection.put("description", "NewEndEyes auto-generated models");
        Map<String, Object> mcmeta = new LinkedHashMap<>();
        mcmeta.put("pack", packSection);
        Files.writeString(root.resolve("pack.mcmeta"), GSON.toJson(mcmeta));

        Path assets = root.resolve("assets").resolve("newendeyes");

        // Each definition's name becomes the file names, so two definitions with the same name
        // write to the same files and the later one wins.
        for (EyeDefinition def : EyeConfig.getEyes()) {
            String name = def.getName();

            // models/item/<name>.json
            writeJson(assets.resolve("models").resolve("item").resolve(name + ".json"),
                    buildItemModel(def.getItemTexture()));

            // models/block/<name>.json
            writeJson(assets.resolve("models").resolve("block").resolve(name + ".json"),
                    buildBlockModel(def.getBlockTexture()));

            // blockstates/<name>.json
            writeJson(assets.resolve("blockstates").resolve(name + ".json"),
                    buildBlockstate(name));

            // Копируем текстуры из jar в assets/newendeyes/textures/<path>.png
            copyTexture(assets, def.getItemTexture());
            // Item and block textures are copied separately; if both name the same reference, it
            // is simply copied twice.
            copyTexture(assets, def.getBlockTexture());
        }

        LOGGER.info("[NewEndEyes] Сгенерировано моделей для {} глаз.", EyeConfig.getEyes().size());
    }

    /**
     * Копирует текстуру из classpath в packAssetsDir/textures/<path>.png
     */
    private static void copyTexture(Path packAssetsDir, String textureRef) {
        if (textureRef == null) return;

        // A reference without a colon is skipped. For example, "mymod:item/red_eye" is read from
        // assets/mymod/textures/item/red_eye.png and written to textures/item/red_eye.png under
        // the newendeyes assets, so the namespace is dropped.
        int colon = textureRef.indexOf(':');
        if (colon < 0) return;
        String namespace = textureRef.substring(0, colon);
        String path = textureRef.substring(colon + 1);

        String classpathPath = "assets/" + namespace + "/textures/" + path + ".png";

        try (InputStream in = ClientModelSetup.class.getClassLoader().getResourceAsStream(classpathPath)) {
            if (in == null) {
                // Тихо пропускаем, если текстуры нет в jar
                return;
            }
            Path dest = packAssetsDir.resolve("textures").resolve(path + ".png");
            Files.createDirectories(dest.getParent());
            Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            LOGGER.error("Ошибка копирования текстуры {}", classpathPath, e);
            // If the texture copy fails, the .mcmeta step is skipped as well.
            return;
        }

        // Также попробуем скопировать .mcmeta, если он есть
        String mcmetaClasspath = classpathPath + ".mcmeta";
        // A missing .mcmeta is passed over without a message; a copy error here only logs a
        // warning and keeps the texture already copied.
        try (InputStream in = ClientModelSetup.class.getClassLoader().getResourceAsStream(mcmetaClasspath)) {
            if (in != null) {
                Path destMeta = packAssetsDir.resolve("textures").resolve(path + ".png.mcmeta");
                // The parent directory already exists from the texture copy above.
                Files.copy(in, destMeta, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            LOGGER.warn("Не удалось скопировать .mcmeta для {}", classpathPath, e);
        }
    }

    // --- Модель предмета ---

    private static Map<String, Object> buildItemModel(String texture) {
        Map<String, Object> model = new LinkedHashMap<>();
        // A flat item model drawn from the single layer0 texture.
        model.put("parent", "item/generated");
        Map<String, Object> textures = new LinkedHashMap<>();
        textures.put("layer0", texture);
        model.put("textures", textures);
        return model;
    }

    // --- Модель блока ---

    private static Map<String, Object> buildBlockModel(String texture) {
        Map<String, Object> model = new LinkedHashMap<>();
        // One texture, used on every face of the cube model.
        model.put("parent", "block/cube_all");
        Map<String, Object> textures = new LinkedHashMap<>();
        textures.put("all", texture);
        model.put("textures", textures);
        return model;
    }

    // --- Blockstate ---

    private static Map<String, Object> buildBlockstate(String name) {
        Map<String, Object> modelRef = new LinkedHashMap<>();
        // Points at the block model written under the same name in this pack.
        modelRef.put("model", "newendeyes:block/" + name);

        Map<String, Object> variants = new LinkedHashMap<>();
        variants.put("", modelRef);

        Map<String, Object> blockstate = new LinkedHashMap<>();
        blockstate.put("variants", variants);
        return blockstate;
    }

    private static void writeJson(Path path, Object obj) throws IOException {
        // Parent folders are created first, so the write also works in a fresh config directory.
        Files.createDirectories(path.getParent());
        Files.writeString(path, GSON.toJson(obj));
    }
}
