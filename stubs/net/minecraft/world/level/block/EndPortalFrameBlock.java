// Stand-in for Minecraft's EndPortalFrameBlock: a block facing a horizontal way, with or without an eye.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class EndPortalFrameBlock extends Block {
    public static final Property<Direction> f_61374_ = BlockStateProperties.f_61374_;
    public static final Property<Boolean> f_61433_ = BlockStateProperties.f_61433_;

    public EndPortalFrameBlock(BlockBehaviour.Properties properties) {
        super(properties);
        defaultState = new BlockState(this, Map.of(f_61374_, Direction.NORTH, f_61433_, false));
    }
}
