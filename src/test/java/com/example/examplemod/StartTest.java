/*
 * Checks start-up results. It covers how EyeConfig.load handles a missing, sparse, empty and
 * malformed file, and what gets registered for the twelve configured eyes. It also checks the
 * name, rarity and tooltip of an eye item. The config test rewrites the shared file in place, so
 * its finally block restores TestGame.EYES and reloads, leaving the twelve-eye setup for the other
 * tests. tab reads the creative tab registered as newendeyes:eyes.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.block.CustomEyeBlock;
import com.example.examplemod.block.CustomEyeFrameBlock;
import com.example.examplemod.config.EyeConfig;
import com.example.examplemod.config.EyeDefinition;
import com.example.examplemod.item.CustomEyeItem;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    @BeforeAll
    static void load() { TestGame.load(); }

    private static CreativeModeTab tab() { return BuiltInRegistries.f_279662_.getValue(new ResourceLocation("newendeyes", "eyes")); }

    @Test
    void configDefaultsAbsentKeysEmptyAndBrokenFile() throws Exception {
        try {
            // With no file, load writes a default one that holds a single eye named example and
            // requires unique eyes.
            Files.delete(TestGame.CONFIG);
            EyeConfig.load();
            assertTrue(Files.exists(TestGame.CONFIG));
            assertEquals(List.of("example"), EyeConfig.getEyes().stream().map(EyeDefinition::getName).toList());
            assertTrue(EyeConfig.isRequireUniqueEyes());

            // An eye given only a name leaves structure, break chance and search radius null, and
            // a file without require_unique_eyes reads it as false, unlike the default file.
            TestGame.write("{\"eyes\": [{\"name\": \"bare\"}]}");
            EyeConfig.load();
            EyeDefinition bare = EyeConfig.getEyes().get(0);
            assertEquals(1, EyeConfig.getEyes().size());
            assertNull(bare.getStructure());
            assertNull(bare.getBreakChance());
            assertNull(bare.getSearchRadius());
            assertFalse(EyeConfig.isRequireUniqueEyes());

            // An empty file and a file with a syntax error both give an empty eye list instead of
            // an exception.
            TestGame.write("");
            EyeConfig.load();
            assertTrue(EyeConfig.getEyes().isEmpty());

            TestGame.write("{\"eyes\": [{\"name\": \"a\",, }");
            EyeConfig.load();
            assertTrue(EyeConfig.getEyes().isEmpty());
            // With no eyes the tab icon falls back to Items.f_42545_.
            assertSame(Items.f_42545_, tab().getIconItem().m_41720_());
        } finally {
            // Runs even after a failed assertion, since later tests read the same config file.
            TestGame.write(TestGame.EYES);
            EyeConfig.load();
        }
    }

    @Test
    void registersEyesFrameAndTab() {
        List<String> names = EyeConfig.getEyes().stream().map(EyeDefinition::getName).toList();
        // 12 is example, eye2 and eye3 to eye12 from TestGame's config.
        assertEquals(12, names.size());
        for (String name : names) {
            ResourceLocation id = new ResourceLocation("newendeyes", name);
            // Each name gets both a CustomEyeBlock and a CustomEyeItem under the same newendeyes
            // id.
            assertInstanceOf(CustomEyeBlock.class, ForgeRegistries.BLOCKS.getValue(id));
            assertInstanceOf(CustomEyeItem.class, ForgeRegistries.ITEMS.getValue(id));
        }
        assertInstanceOf(CustomEyeFrameBlock.class, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("newendeyes:eye_frame")));
        assertNotNull(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation("newendeyes:custom_eye_frame")));

        // The tab's items must follow config order exactly, compared by registry path, and its
        // icon must be the example eye.
        assertEquals(names, tab().getDisplayItems().stream().map(s -> BuiltInRegistries.f_257033_.m_7981_(s.m_41720_()).m_135815_()).toList());
        assertSame(ForgeRegistries.ITEMS.getValue(new ResourceLocation("newendeyes:example")), tab().getIconItem().m_41720_());
        assertEquals("New End Eyes", tab().getDisplayName().getString());
    }

    @Test
    void itemNameRarityAndTooltip() {
        ItemStack example = TestGame.eye("example", 1);
        // display_name, the two description lines and rarity come from the example entry, and
        // every tooltip line must be gray.
        assertEquals("Ancient Eye", example.m_41720_().m_7626_(example).getString());
        assertEquals(Rarity.RARE, example.m_41720_().m_41460_(example));
        List<Component> tooltip = new ArrayList<>();
        example.m_41720_().m_7373_(example, null, tooltip, null);
        assertEquals(List.of("Old", "Deep"), tooltip.stream().map(Component::getString).toList());
        assertTrue(tooltip.stream().allMatch(line -> line.getStyle() == ChatFormatting.GRAY));

        // eye2's rarity shiny is no known rarity and falls back to COMMON.
        ItemStack unknown = TestGame.eye("eye2", 1);
        assertEquals(Rarity.COMMON, unknown.m_41720_().m_41460_(unknown));
    }
}
