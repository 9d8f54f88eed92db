/*
 * Registers one block and one item for each definition in EyeConfig.getEyes(), both named
 * newendeyes:<definition name>, when RegisterEvent fires on the mod bus. Each event carries a
 * single registry key, so at most one of the two branches runs per event. EyeConfig must already
 * hold its definitions when those events arrive, or nothing gets registered. Because both loops
 * derive ids from the same names, a definition's block and item always share an id.
 */
package com.example.examplemod.registry;

import com.example.examplemod.block.CustomEyeBlock;
import com.example.examplemod.config.EyeConfig;
import com.example.examplemod.config.EyeDefinition;
import com.example.examplemod.item.CustomEyeItem;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "newendeyes", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DynamicRegistry {

    private static final Logger LOGGER = LogUtils.getLogger();

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        if (event.getRegistryKey() == ForgeRegistries.Keys.BLOCKS) {
            event.register(ForgeRegistries.Keys.BLOCKS, registry -> {
                for (EyeDefinition def : EyeConfig.getEyes()) {
                    // The id comes straight from the configured name, so names must be distinct to
                    // avoid registering one id twice.
                    ResourceLocation id = ResourceLocation.m_135820_("newendeyes:" + def.getName());
                    // Only the definition's name reaches the registry; every block gets identical
                    // properties regardless of which definition produced it.
                    Block block = new CustomEyeBlock(
                        BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283784_)
                            .m_60913_(1.5f, 6.0f)
                    );
                    registry.register(id, block);
                    LOGGER.info("[NewEndEyes] Зарегистрирован блок {}", id);
                }
            });
        }

        if (event.getRegistryKey() == ForgeRegistries.Keys.ITEMS) {
            event.register(ForgeRegistries.Keys.ITEMS, registry -> {
                for (EyeDefinition def : EyeConfig.getEyes()) {
                    ResourceLocation id = ResourceLocation.m_135820_("newendeyes:" + def.getName());
                    // The item is built from properties alone and holds no reference to the block
                    // registered under the same id.
                    Item item = new CustomEyeItem(
                        new Item.Properties().m_41487_(16)
                    );
                    registry.register(id, item);
                    LOGGER.info("[NewEndEyes] Зарегистрирован предмет {}", id);
                }
            });
        }
    }
}
