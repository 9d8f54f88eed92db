// Stand-in for Minecraft's ChunkGenerator: knows where structures were generated and finds the nearest.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;

public class ChunkGenerator {
    private final List<Pair<BlockPos, Holder<Structure>>> structures = new ArrayList<>();

    public void addStructure(Holder<Structure> structure, BlockPos pos) { structures.add(Pair.of(pos, structure)); }

    /**
     * Searches only positions given to addStructure, within a square of radius chunks, and ignores
     * skipKnown, unlike Minecraft, which searches structure placements.
     */
    public Pair<BlockPos, Holder<Structure>> m_223037_(ServerLevel level, HolderSet<Structure> set, BlockPos pos, int radius, boolean skipKnown) {
        Pair<BlockPos, Holder<Structure>> nearest = null;
        long nearestDistance = Long.MAX_VALUE;
        for (Pair<BlockPos, Holder<Structure>> structure : structures) {
            long dx = (structure.getFirst().x() >> 4) - (pos.x() >> 4);
            long dz = (structure.getFirst().z() >> 4) - (pos.z() >> 4);
            if (set.m_203333_(structure.getSecond()) && Math.abs(dx) <= radius && Math.abs(dz) <= radius
                    && dx * dx + dz * dz < nearestDistance) {
                nearest = structure;
                nearestDistance = dx * dx + dz * dz;
            }
        }
        return nearest;
    }
}
