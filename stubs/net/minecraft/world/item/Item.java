// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class Item {
    public Item(Item.Properties properties) {}

    public Component m_7626_(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this);
        return Component.m_237115_("item." + id.m_135827_() + "." + id.m_135815_());
    }

    public Rarity m_41460_(ItemStack stack) { return Rarity.COMMON; }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    public static class Properties {
        /**
         * Ignores the size; Minecraft's Properties keeps it as the item's max stack size.
         */
        public Properties m_41487_(int maxStackSize) { return this; }
    }
}
