/*
 * Builds the mod when the loader constructs it: reads the eye list from EyeConfig, then attaches
 * the block, block entity and creative tab registers to the mod event bus.
 */
package com.example.examplemod;

import com.example.examplemod.config.EyeConfig;
import com.example.examplemod.registry.ModBlockEntities;
import com.example.examplemod.registry.ModBlocks;
import com.example.examplemod.registry.ModCreativeTabs;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Точка входа мода. Конфиг читается до заполнения реестров, DynamicRegistry берёт из него глаза.
 */
@Mod("newendeyes")
public class NewEndEyes {

    public NewEndEyes() {
        EyeConfig.load();

        // Registers attached to this bus get their entries filled when the mod bus fires its
        // registry events.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
    }
}
