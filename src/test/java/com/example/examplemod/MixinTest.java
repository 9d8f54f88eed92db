/*
 * Tests what the mod adds to vanilla classes: the break chance on an EyeOfEnder and the stronghold
 * portal room piece. survivors throws many eyes with one chance and counts those that survive, and
 * the assertions bound those counts statistically. The second test generates a portal room clipped
 * to a small box and checks which positions changed.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.api.EyeOfEnderExt;
import com.example.examplemod.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.projectile.EyeOfEnder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.structures.StrongholdPieces;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MixinTest {
    @BeforeAll
    static void load() { TestGame.load(); }

    /**
     * Each eye gets the chance through EyeOfEnderExt and a target 100 blocks along x; the result
     * is how many eyes report surviving.
     */
    private static int survivors(float chance, int eyes) {
        ServerLevel level = new ServerLevel();
        int survivors = 0;
        for (int i = 0; i < eyes; i++) {
            EyeOfEnder eye = new EyeOfEnder(level, 0, 0, 0);
            ((EyeOfEnderExt) eye).setBreakChance(chance);
            eye.m_36967_(new BlockPos(100, 0, 0));
            if (eye.survivesAfterDeath()) survivors++;
        }
        return survivors;
    }

    @Test
    void breakChanceSetsTheSurvivalBound() {
        // Chances of 1 or more let no eye survive and 0 lets all 200 survive.
        assertEquals(0, survivors(1f, 200));
        assertEquals(0, survivors(1.5f, 200));
        assertEquals(200, survivors(0f, 200));
        // A chance of 0.5 breaks about one eye in two and 0.2 about one in five, so near 2000 and
        // 3200 of 4000 survive; the windows allow about 200 either way.
        int half = survivors(0.5f, 4000);
        assertTrue(half > 1800 && half < 2200, "0.5 gives the bound 2: " + half);
        int five = survivors(0.2f, 4000);
        assertTrue(five > 3000 && five < 3400, "0.2 keeps the bound 5: " + five);
    }

    @Test
    void portalRoomFramesInsideTheBoxBecomeEyeFrames() {
        ServerLevel level = new ServerLevel();
        BlockPos outside = new BlockPos(4, 10, 2);
        level.m_7731_(outside, Blocks.f_50258_.m_49966_(), 2);
        // Only the box from 0 to 2 in x, 0 to 20 in y and 0 to 4 in z is generated, so (4,10,2)
        // lies outside it and must keep Blocks.f_50258_.
        new StrongholdPieces.PortalRoom(new BlockPos(0, 10, 0)).m_213694_(level, new StructureManager(),
                level.m_7726_().m_8481_(), RandomSource.m_216327_(), new BoundingBox(0, 0, 0, 2, 20, 4), new ChunkPos(0, 0), new BlockPos(0, 0, 0));
        // These four frame positions lie inside the box and must become the mod's eye frame.
        for (BlockPos inside : new BlockPos[] {new BlockPos(0, 10, 1), new BlockPos(0, 10, 3), new BlockPos(1, 10, 0), new BlockPos(2, 10, 4)}) {
            assertTrue(level.m_8055_(inside).m_60713_(ModBlocks.EYE_FRAME.get()), inside.toString());
        }
        assertTrue(level.m_8055_(outside).m_60713_(Blocks.f_50258_));
        // (3,10,0) is outside the box on x, so it must still be Blocks.f_50016_ after generation.
        assertTrue(level.m_8055_(new BlockPos(3, 10, 0)).m_60713_(Blocks.f_50016_));
    }
}
