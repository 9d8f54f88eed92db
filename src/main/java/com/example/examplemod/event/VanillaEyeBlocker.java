/*
 * Two highest-priority Forge event handlers cancel right-click interactions with stacks matching
 * Items.f_42545_ whenever m_5776_ on the level returns false. The block handler cancels only
 * clicks on a block matching Blocks.f_50258_, while the item handler cancels every such use.
 */
package com.example.examplemod.event;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Блокирует использование vanilla eye_of_ender и размещение через right click block.
 */
@Mod.EventBusSubscriber(modid = "newendeyes")
public class VanillaEyeBlocker {

    /**
     * Highest priority makes this handler run before lower-priority listeners of the same event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().m_5776_()) return;
        if (!event.getItemStack().m_150930_(Items.f_42545_)) return;
        // Отменяем только клик по ванильной рамке портала
        if (!event.getLevel().m_8055_(event.getPos()).m_60713_(Blocks.f_50258_)) return;
        event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (event.getLevel().m_5776_()) return;
        if (!event.getItemStack().m_150930_(Items.f_42545_)) return;
        event.setCanceled(true);
    }
}
