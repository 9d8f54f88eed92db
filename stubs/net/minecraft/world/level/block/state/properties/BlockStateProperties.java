// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final Property<Boolean> f_61433_ = new Property<>("eye");
    /**
     * This stub accepts any Direction, where Minecraft limits this property to the four horizontal
     * ones.
     */
    public static final Property<Direction> f_61374_ = new Property<>("facing");
}
