// Stand-in for Minecraft's ServerPlayerGameMode: a player's use of items and blocks, as the server runs it.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    public static InteractionResult useItem(Player player, Level level, InteractionHand hand) {
        // A cancelled event always gives PASS here; Minecraft returns the event's cancellation
        // result, which a listener can set.
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand))) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = player.m_21120_(hand).m_41720_().m_7203_(level, player, hand);
        player.m_21008_(hand, result.m_19095_());
        return result.m_19089_();
    }

    public static InteractionResult useItemOn(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.m_82425_();
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit))) return InteractionResult.PASS;
        BlockState state = level.m_8055_(pos);
        InteractionResult result = state.m_60734_().m_6227_(state, level, pos, player, hand, hit);
        ItemStack stack = player.m_21120_(hand);
        if (result != InteractionResult.PASS || stack.m_41619_()) return result;
        return stack.m_41720_().m_6225_(new UseOnContext(player, hand, hit));
    }

    public static boolean destroyBlock(Player player, Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        BlockEntity blockEntity = level.m_7702_(pos);
        // No break event, game-mode or harvest check runs here, unlike Minecraft with Forge.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        state.m_60734_().m_6240_(level, player, pos, state, blockEntity, player.m_21120_(InteractionHand.MAIN_HAND));
        return true;
    }
}
