/*
 * A portal frame block that gives each frame a CustomEyeFrameBlockEntity and uses it to hold the
 * ResourceLocation of an eye item. m_6227_ handles a hand interaction when the state's boolean
 * f_61433_ property is true and the hand's stack passes m_41619_: it gives the stored item back,
 * clears the id, sets the property to false and plays a sound. m_6240_ instead drops the stored
 * item, then runs the parent's handling. Both paths return or drop nothing while isPortalActive
 * finds a Blocks.f_50257_ block near the frame, and in that case m_6227_ changes nothing at all.
 */
package com.example.examplemod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * Рамка портала с нестандартным глазом. Хранит «id» глаза
 * в BlockEntity, рендерер рисует текстуру глаза сверху.
 * Взаимодействие:
 * - Пустой рукой вставленный глаз можно извлечь, пока портал не активен
 * - При разрушении рамки выпадает вставленный глаз
 */
public class CustomEyeFrameBlock extends EndPortalFrameBlock implements EntityBlock {

    public CustomEyeFrameBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Every frame needs this entity; without it the instanceof checks below fail, and no eye
        // is returned or dropped.
        return new CustomEyeFrameBlockEntity(pos, state);
    }

    // --- Взаимодействие ---

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand,
                                     BlockHitResult hit) {
        if (state.m_61143_(BlockStateProperties.f_61433_) && player.m_21120_(hand).m_41619_()) {
            // While f_46443_ is set, the method reports SUCCESS but leaves the entity and state
            // alone, so that all changes come from the branch below.
            if (level.f_46443_) {
                return InteractionResult.SUCCESS;
            }
            // Из активного портала глаз не извлекается
            if (isPortalActive(level, pos)) {
                return InteractionResult.SUCCESS;
            }

            // Возвращаем игроку вставленный глаз
            if (level.m_7702_(pos) instanceof CustomEyeFrameBlockEntity be) {
                ResourceLocation eyeId = be.getEyeId();
                if (eyeId != null) {
                    Item item = ForgeRegistries.ITEMS.getValue(eyeId);
                    if (item != null) {
                        ItemStack stack = new ItemStack(item);
                        // When m_36356_ reports false for the stack, the stack is passed to
                        // m_36176_ instead.
                        if (!player.m_36356_(stack)) {
                            player.m_36176_(stack, false);
                        }
                    }
                }
                be.setEyeId(null);
            }
            // Setting the property to false after clearing the id means a second click with the
            // same hand fails the first check and returns PASS.
            level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61433_, false), 3);
            level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 1.0F, 1.0F);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state,
                        @Nullable BlockEntity blockEntity, ItemStack tool) {
        // The drop needs all of: f_46443_ unset, the property true, the matching entity and no
        // portal block nearby; the parent call below runs in every case.
        if (!level.f_46443_ && state.m_61143_(BlockStateProperties.f_61433_)
                && blockEntity instanceof CustomEyeFrameBlockEntity be
                && !isPortalActive(level, pos)) {
            ResourceLocation eyeId = be.getEyeId();
            if (eyeId != null) {
                Item item = ForgeRegistries.ITEMS.getValue(eyeId);
                if (item != null) {
                    m_49840_(level, pos, new ItemStack(item));
                }
            }
        }
        super.m_6240_(level, player, pos, state, blockEntity, tool);
    }

    /**
     * Проверяет, есть ли рядом блок портала Края.
     */
    private static boolean isPortalActive(Level level, BlockPos pos) {
        // Scans a 7 x 3 x 7 box of 147 positions around the frame and returns on the first match.
        // For example, a frame at (0, 64, 0) checks x and z from -3 to 3 and y from 63 to 65.
        for (int x = -3; x <= 3; ++x) {
            for (int y = -1; y <= 1; ++y) {
                for (int z = -3; z <= 3; ++z) {
                    BlockPos p = pos.m_7918_(x, y, z);
                    if (level.m_8055_(p).m_60713_(Blocks.f_50257_)) return true;
                }
            }
        }
        return false;
    }
}
