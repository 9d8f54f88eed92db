// Stand-in for Minecraft's Registries: the registries' keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.structure.Structure;

public class Registries {
    public static final ResourceKey<Registry<Block>> f_256747_ = ResourceKey.m_135788_("block");
    public static final ResourceKey<Registry<Item>> f_256913_ = ResourceKey.m_135788_("item");
    public static final ResourceKey<Registry<BlockEntityType<?>>> f_256922_ = ResourceKey.m_135788_("block_entity_type");
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = ResourceKey.m_135788_("creative_mode_tab");
    public static final ResourceKey<Registry<Structure>> f_256944_ = ResourceKey.m_135788_("worldgen/structure");
}
