// Stand-in for Minecraft's StrongholdPieces: the portal room places its ring of end portal frames.
package net.minecraft.world.level.levelgen.structure.structures;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StrongholdPieces {
    public static class PortalRoom {
        private final BlockPos origin;

        public PortalRoom(BlockPos origin) { this.origin = origin; }

        /**
         * Sets just the twelve ring frames, all facing north without an eye; Minecraft builds the
         * whole room and turns each frame inward with a random eye.
         */
        public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                              RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pos) {
            for (int x = 0; x <= 4; x++) {
                for (int z = 0; z <= 4; z++) {
                    boolean edgeX = x == 0 || x == 4;
                    boolean edgeZ = z == 0 || z == 4;
                    BlockPos p = origin.m_7918_(x, 0, z);
                    if (edgeX != edgeZ && p.x() >= box.m_162395_() && p.x() <= box.m_162399_() && p.y() >= box.m_162396_()
                            && p.y() <= box.m_162400_() && p.z() >= box.m_162398_() && p.z() <= box.m_162401_()) {
                        level.m_7731_(p, Blocks.f_50258_.m_49966_(), 2);
                    }
                }
            }
        }
    }
}
