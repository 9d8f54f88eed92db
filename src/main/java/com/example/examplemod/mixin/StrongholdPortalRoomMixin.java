/*
 * Runs after the stronghold portal room's postProcess and scans every position in the bounding box
 * passed to that call. Each block of one vanilla type is replaced with this mod's EYE_FRAME state,
 * which takes one property value from the state it replaces. All reads and writes go through the
 * WorldGenLevel given to postProcess, and no position outside the box is touched.
 */
package com.example.examplemod.mixin;

import com.example.examplemod.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.world.level.levelgen.structure.structures.StrongholdPieces$PortalRoom")
public class StrongholdPortalRoomMixin {

    /**
     * TAIL places the scan after the original method body has run, so the level already holds
     * whatever that body left in the box.
     */
    @Inject(method = "postProcess", at = @At("TAIL"))
    private void newendeyes$replacePortalFrames(
            WorldGenLevel level,
            StructureManager structureManager,
            ChunkGenerator chunkGenerator,
            RandomSource random,
            BoundingBox box,
            ChunkPos chunkPos,
            BlockPos pos,
            CallbackInfo ci) {

        // One state is built before the loops; each replaced position keeps its own facing.
        BlockState ourFrame = ModBlocks.EYE_FRAME.get().m_49966_();

        // Both ends of each axis are inclusive, hence <=. A box one block wide still gets one pass
        // per axis.
        for (int x = box.m_162395_(); x <= box.m_162399_(); x++) {
            for (int y = box.m_162396_(); y <= box.m_162400_(); y++) {
                for (int z = box.m_162398_(); z <= box.m_162401_(); z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    // The state is read at the same position it is written to. Replacing one cell
                    // never changes what a later cell reads, because each cell is visited once.
                    BlockState s = level.m_8055_(p);
                    if (s.m_60713_(Blocks.f_50258_)) {
                        // The copied value comes from s, the state being replaced, so the value
                        // cannot come from a neighbouring cell. 2 is the flags argument of this
                        // write.
                        level.m_7731_(p, ourFrame.m_61124_(BlockStateProperties.f_61374_,
                                s.m_61143_(BlockStateProperties.f_61374_)), 2);
                    }
                }
            }
        }
    }
}
