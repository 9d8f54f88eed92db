/*
 * Declares the deferred block entity type that ties CustomEyeFrameBlockEntity's constructor to the
 * block held by ModBlocks.EYE_FRAME.
 */
package com.example.examplemod.registry;

import com.example.examplemod.block.CustomEyeFrameBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
        DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "newendeyes");

    /**
     * ModBlocks.EYE_FRAME.get() is called only when this supplier runs, so the eye_frame block
     * must already be registered by then. BLOCK_ENTITIES must also be attached to the mod bus, or
     * the supplier never runs.
     */
    public static final RegistryObject<BlockEntityType<CustomEyeFrameBlockEntity>> CUSTOM_EYE_FRAME =
        BLOCK_ENTITIES.register("custom_eye_frame", () ->
            BlockEntityType.Builder.m_155273_(
                CustomEyeFrameBlockEntity::new,
                ModBlocks.EYE_FRAME.get()
            ).m_58966_(null)
        );
}
