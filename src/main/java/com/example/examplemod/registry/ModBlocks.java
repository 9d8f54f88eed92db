/*
 * Declares the deferred eye_frame block, built as a CustomEyeFrameBlock, under the newendeyes
 * namespace. Both the portal room mixin and the block entity type read it.
 */
package com.example.examplemod.registry;

import com.example.examplemod.block.CustomEyeFrameBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
        DeferredRegister.create(ForgeRegistries.BLOCKS, "newendeyes");

    /**
     * The block is created only when the deferred register fires, so EYE_FRAME.get() is valid from
     * then on. BLOCKS has to be attached to the mod bus for that to happen.
     */
    public static final RegistryObject<Block> EYE_FRAME = BLOCKS.register(
        "eye_frame",
        () -> new CustomEyeFrameBlock(
            BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283784_)
                .m_60913_(-1.0f, 3600000.0f)
                .m_222994_()
                .m_60953_(state -> 1)
        )
    );
}
