/*
 * Declares one creative tab whose contents and icon both come from looking up, for each EyeConfig
 * definition, the item registered as newendeyes:<name>. Both lookups run only when the tab's
 * builder callbacks are invoked. They find items only if item registration has already happened,
 * and they skip ids that yield no item.
 */
package com.example.examplemod.registry;

import com.example.examplemod.config.EyeConfig;
import com.example.examplemod.config.EyeDefinition;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
        DeferredRegister.create(Registries.f_279569_, "newendeyes");

    /**
     * Registered as newendeyes:eyes, with its title taken from a translation key rather than fixed
     * text.
     */
    public static final RegistryObject<CreativeModeTab> EYES_TAB =
        TABS.register("eyes", () ->
            CreativeModeTab.builder()
                .m_257941_(Component.m_237115_("itemGroup.newendeyes.eyes"))
                .m_257737_(ModCreativeTabs::getTabIcon)
                .m_257501_((params, output) -> {
                    // Items appear in the same order as EyeConfig.getEyes(). A definition whose id
                    // cannot be built or resolved is left out without stopping the loop.
                    for (EyeDefinition definition : EyeConfig.getEyes()) {
                        ResourceLocation id = ResourceLocation.m_135820_("newendeyes:" + definition.getName());
                        if (id == null) continue;
                        Item item = ForgeRegistries.ITEMS.getValue(id);
                        if (item == null) continue;
                        output.m_246342_(new ItemStack(item));
                    }
                })
                .m_257652_()
        );

    /**
     * Returns the first definition whose item resolves, so the icon follows config order. With no
     * definitions, or none resolving, it falls through to a vanilla item.
     */
    private static ItemStack getTabIcon() {
        for (EyeDefinition definition : EyeConfig.getEyes()) {
            ResourceLocation id = ResourceLocation.m_135820_("newendeyes:" + definition.getName());
            if (id == null) continue;
            Item item = ForgeRegistries.ITEMS.getValue(id);
            if (item != null) {
                return new ItemStack(item);
            }
        }
        // The fallback keeps the tab with a real icon even when the config is empty.
        return new ItemStack(Items.f_42545_);
    }
}
