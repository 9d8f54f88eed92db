package com.example.examplemod.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Простой блок глаза Края без собственной логики.
 */
public class CustomEyeBlock extends Block {

    /**
     * Passes properties straight to Block and adds no state of its own.
     */
    public CustomEyeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
