// Stand-in for Minecraft's Blocks: the vanilla blocks the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    /**
     * Air and end_portal are plain Blocks here, while Minecraft makes them an AirBlock and an
     * EndPortalBlock.
     */
    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50069_ = register("stone", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50752_ = register("bedrock", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50257_ = register("end_portal", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50258_ = register("end_portal_frame", new EndPortalFrameBlock(BlockBehaviour.Properties.m_284310_()));

    private static Block register(String id, Block block) {
        return BuiltInRegistries.f_256975_.register(new ResourceLocation(id), block);
    }
}
