/*
 * Plays the mod's eyes through server-side interactions on a level and player made fresh for each
 * test. It covers throwing an eye toward a structure, filling and emptying eye frames and opening
 * a portal from a ring of twelve frames. It also covers saving and syncing a frame's eye and
 * blocking vanilla eyes. useOn puts an eye in the main hand and uses it on a block's top face. use
 * uses a given stack without a block, and ring places twelve frames around a 3 by 3 center.
 * Results are read back from block states, the frame block entity, stack counts, level entities
 * and the player's last message.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.api.EyeOfEnderExt;
import com.example.examplemod.block.CustomEyeFrameBlockEntity;
import com.example.examplemod.registry.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EyeOfEnder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlayTest {
    private static final ResourceLocation EXAMPLE = new ResourceLocation("newendeyes:example");
    /**
     * Instance fields, so JUnit's new test instance per method gives each test an empty level and
     * a new player.
     */
    private final ServerLevel level = new ServerLevel();
    private final Player player = new Player(level);

    @BeforeAll
    static void load() { TestGame.load(); }

    private InteractionResult useOn(String eye, BlockPos pos) {
        // A null eye puts ItemStack.f_41583_ in the hand, which the tests use as the empty hand;
        // otherwise a one-item stack of the named eye.
        player.m_21008_(InteractionHand.MAIN_HAND, eye == null ? ItemStack.f_41583_ : TestGame.eye(eye, 1));
        // The hit is always on the block's top face with a zero hit location.
        return ServerPlayerGameMode.useItemOn(player, level, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0, 0, 0), Direction.UP, pos, false));
    }

    private InteractionResult use(ItemStack stack) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // Takes the caller's stack so the test can watch its count change after each use.
        return ServerPlayerGameMode.useItem(player, level, InteractionHand.MAIN_HAND);
    }

    /**
     * The unchecked cast throws ClassCastException if another block entity type is there, and
     * passes null through if there is none.
     */
    private CustomEyeFrameBlockEntity frame(BlockPos pos) { return (CustomEyeFrameBlockEntity) level.m_7702_(pos); }

    /** The 12 frames of a ring whose corner is at 0, 64, 0: vanilla frames on two sides, the mod's on the others. */
    private List<BlockPos> ring() {
        List<BlockPos> ring = new ArrayList<>();
        for (int x = 0; x <= 4; x++) {
            for (int z = 0; z <= 4; z++) {
                // Keeps a cell only when exactly one of x and z is on the border 0 or 4; corners
                // and inner cells are skipped, so each side gives 3 cells and the 5 by 5 square
                // gives 12.
                if ((x == 0 || x == 4) == (z == 0 || z == 4)) continue;
                BlockPos pos = new BlockPos(x, 64, z);
                // Cells with x 0 or z 0 get Blocks.f_50258_ and the rest the mod's frame, six of
                // each; the list runs x outer, z inner, so ring.get(0) is (0,64,1).
                level.m_7731_(pos, (x == 0 || z == 0 ? Blocks.f_50258_ : ModBlocks.EYE_FRAME.get()).m_49966_(), 3);
                ring.add(pos);
            }
        }
        return ring;
    }

    @Test
    void throwingFindsTheStructure() {
        // Resolves the minecraft:stronghold key to a holder, failing the test if the registry
        // lacks it.
        Holder<Structure> stronghold = level.m_9598_().m_175515_(Registries.f_256944_)
                .m_203636_(ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation("stronghold"))).orElseThrow();
        level.m_7726_().m_8481_().addStructure(stronghold, new BlockPos(3000, 30, 0));
        ItemStack stack = TestGame.eye("example", 16);
        // With only the stronghold 3000 blocks away, use passes, keeps all 16 eyes and spawns
        // nothing, so the example eye's search does not reach that far.
        assertEquals(InteractionResult.PASS, use(stack));
        assertEquals(16, stack.m_41613_());
        assertTrue(level.getEntities().isEmpty());

        // A second stronghold at (200,30,40) is in reach; each of 8 throws then consumes one eye,
        // taking 16 down to 8, and spawns one eye entity.
        level.m_7726_().m_8481_().addStructure(stronghold, new BlockPos(200, 30, 40));
        for (int i = 0; i < 8; i++) assertEquals(InteractionResult.CONSUME, use(stack));
        assertEquals(8, stack.m_41613_());
        assertEquals(8, level.getEntities().size());
        for (Object entity : level.getEntities()) {
            EyeOfEnder eye = (EyeOfEnder) entity;
            // Every eye targets the nearer stronghold and carries the example config's
            // break_chance of 1.0, so none survives.
            assertEquals(new BlockPos(200, 30, 40), eye.getTarget());
            assertEquals(1f, ((EyeOfEnderExt) eye).getBreakChance());
            assertFalse(eye.survivesAfterDeath());
        }

        // With the ability flag f_35937_ set, a further throw leaves the count at 8.
        player.m_150110_().f_35937_ = true;
        use(stack);
        assertEquals(8, stack.m_41613_());

        // eye2's structure minecraft:nowhere gives FAIL, while eye3 has no structure and gives
        // PASS.
        assertEquals(InteractionResult.FAIL, use(TestGame.eye("eye2", 1)));
        assertEquals(InteractionResult.PASS, use(TestGame.eye("eye3", 1)));
    }

    @Test
    void fillingAVanillaFrameKeepsItsFacing() {
        BlockPos pos = new BlockPos(5, 64, 5);
        // The Blocks.f_50258_ starts with f_61374_ set to EAST, so the check below shows the
        // facing carried over to the mod's frame.
        level.m_7731_(pos, Blocks.f_50258_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.EAST), 3);
        ItemStack stack = TestGame.eye("example", 2);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        ServerPlayerGameMode.useItemOn(player, level, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0, 0, 0), Direction.UP, pos, false));
        BlockState state = level.m_8055_(pos);
        assertTrue(state.m_60713_(ModBlocks.EYE_FRAME.get()));
        assertEquals(Direction.EAST, state.m_61143_(BlockStateProperties.f_61374_));
        assertTrue(state.m_61143_(BlockStateProperties.f_61433_));
        assertEquals(EXAMPLE, frame(pos).getEyeId());
        // One of the two eyes was used, so the stack drops from 2 to 1.
        assertEquals(1, stack.m_41613_());

        player.m_150110_().f_35937_ = true;
        // With f_35937_ set and a fresh empty mod frame, the same use stores the eye again but
        // leaves the count at 1.
        level.m_7731_(pos, ModBlocks.EYE_FRAME.get().m_49966_(), 3);
        ServerPlayerGameMode.useItemOn(player, level, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0, 0, 0), Direction.UP, pos, false));
        assertEquals(EXAMPLE, frame(pos).getEyeId());
        assertEquals(1, stack.m_41613_());
    }

    @Test
    void twelveDistinctEyesOpenThePortalAndItsEyesStay() {
        List<BlockPos> ring = ring();
        // Slot 0 gets example and slot i the eye named eye(i+1), so all twelve frames hold
        // different eyes, among them six Blocks.f_50258_ that are filled by use.
        for (int i = 0; i < 12; i++) useOn(i == 0 ? "example" : "eye" + (i + 1), ring.get(i));
        for (int x = 1; x <= 3; x++) {
            // All nine cells inside the ring, x and z from 1 to 3, must be Blocks.f_50257_.
            for (int z = 1; z <= 3; z++) assertTrue(level.m_8055_(new BlockPos(x, 64, z)).m_60713_(Blocks.f_50257_));
        }
        // Taking the eye from a frame of an open portal still returns SUCCESS, yet the frame keeps
        // its eye and the inventory stays empty.
        assertEquals(InteractionResult.SUCCESS, useOn(null, ring.get(0)));
        assertEquals(EXAMPLE, frame(ring.get(0)).getEyeId());
        assertTrue(player.getInventory().isEmpty());
        // Breaking that frame must drop no item entity.
        ServerPlayerGameMode.destroyBlock(player, level, ring.get(0));
        assertTrue(level.getEntities().isEmpty());
    }

    @Test
    void fewerThanTwelveDistinctEyesOpenNothingInUniqueMode() {
        List<BlockPos> ring = ring();
        // Slot 0 starts as a Blocks.f_50258_ with f_61433_ already true, so only the other 11
        // frames get a mod eye by use.
        level.m_7731_(ring.get(0), Blocks.f_50258_.m_49966_().m_61124_(BlockStateProperties.f_61433_, true), 3);
        for (int i = 1; i < 12; i++) useOn("eye" + (i + 1), ring.get(i));
        assertTrue(level.m_8055_(ring.get(0)).m_60713_(ModBlocks.EYE_FRAME.get()));
        assertTrue(level.m_8055_(new BlockPos(2, 64, 2)).m_60713_(Blocks.f_50016_));
        // The filled slot 0 counts toward no distinct eye, so the message reports 11 and the
        // center at (2,64,2) stays Blocks.f_50016_.
        assertEquals("The portal needs 12 different eyes; these frames hold 11", player.getLastMessage().getString());
    }

    @Test
    void emptyHandTakesTheEyeBackAndBreakingDropsIt() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_7731_(pos, ModBlocks.EYE_FRAME.get().m_49966_(), 3);
        useOn("example", pos);
        // Taking the example eye back returns SUCCESS, puts it in the first inventory slot and
        // clears both f_61433_ and the stored id.
        assertEquals(InteractionResult.SUCCESS, useOn(null, pos));
        assertSame(TestGame.eye("example", 1).m_41720_(), player.getInventory().get(0).m_41720_());
        assertFalse(level.m_8055_(pos).m_61143_(BlockStateProperties.f_61433_));
        assertNull(frame(pos).getEyeId());

        // Fills the inventory up to 36 stacks of Items.f_42545_, so the next eye taken back has no
        // room and becomes the first entity in the level.
        for (int i = player.getInventory().size(); i < 36; i++) player.getInventory().add(new ItemStack(Items.f_42545_));
        useOn("eye3", pos);
        useOn(null, pos);
        assertSame(TestGame.eye("eye3", 1).m_41720_(), ((ItemEntity) level.getEntities().get(0)).m_32055_().m_41720_());

        useOn("eye4", pos);
        // Breaking a filled frame drops its eye as a second entity, after the one dropped above.
        ServerPlayerGameMode.destroyBlock(player, level, pos);
        assertSame(TestGame.eye("eye4", 1).m_41720_(), ((ItemEntity) level.getEntities().get(1)).m_32055_().m_41720_());
    }

    @Test
    void frameRemembersItsEye() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_7731_(pos, ModBlocks.EYE_FRAME.get().m_49966_(), 3);
        frame(pos).setEyeId(EXAMPLE);
        CustomEyeFrameBlockEntity loaded = new CustomEyeFrameBlockEntity(pos, level.m_8055_(pos));
        // A new block entity loaded from the saved tag gets the same id back.
        loaded.m_142466_(frame(pos).saveWithoutMetadata());
        assertEquals(EXAMPLE, loaded.getEyeId());

        CustomEyeFrameBlockEntity client = new CustomEyeFrameBlockEntity(pos, level.m_8055_(pos));
        // The frame's update packet alone carries enough to restore the id on a separate block
        // entity.
        client.onDataPacket(null, (ClientboundBlockEntityDataPacket) frame(pos).m_58483_());
        assertEquals(EXAMPLE, client.getEyeId());
        // An update tag without the eye clears the id to null instead of keeping the earlier one.
        client.handleUpdateTag(new CompoundTag());
        assertNull(client.getEyeId());
    }

    @Test
    void vanillaEyesAreBlockedOnTheServerOnly() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_7731_(pos, Blocks.f_50258_.m_49966_(), 3);
        BlockHitResult hit = new BlockHitResult(new Vec3(0, 0, 0), Direction.UP, pos, false);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42545_));
        // On the server level, both right-click events holding Items.f_42545_ on the frame are
        // cancelled, as post returns true, and the use leaves f_61433_ false.
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, hit)));
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND)));
        ServerPlayerGameMode.useItemOn(player, level, InteractionHand.MAIN_HAND, hit);
        assertFalse(level.m_8055_(pos).m_61143_(BlockStateProperties.f_61433_));

        // None is cancelled for a player in a client-side level, at (9,9,9) where no frame was
        // placed, or when the hand holds the example eye.
        Player client = new Player(new Level(true));
        client.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42545_));
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(client, InteractionHand.MAIN_HAND)));
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(client, InteractionHand.MAIN_HAND, pos, hit)));
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, new BlockPos(9, 9, 9), hit)));
        player.m_21008_(InteractionHand.MAIN_HAND, TestGame.eye("example", 1));
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, hit)));
    }
}
