// Stand-in for Minecraft's Level: blocks, block entities and entities of one world.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final RandomSource random = RandomSource.m_216327_();

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /**
     * Flags are ignored and no neighbour updates, onPlace or onRemove calls happen, unlike
     * Minecraft.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && !state.m_60713_(m_8055_(pos).m_60734_())) {
            blockEntities.remove(pos);
            blockEntity = null;
        }
        blocks.put(pos, state);
        if (blockEntity != null) {
            blockEntity.m_155250_(state);
        } else if (state.m_60734_() instanceof EntityBlock entityBlock && (blockEntity = entityBlock.m_142194_(pos, state)) != null) {
            blockEntity.m_142339_(this);
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    /**
     * Empty here; Minecraft plays the sound to nearby players.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public RandomSource m_213780_() { return random; }

    public void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context) {}

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public void m_5898_(Player player, int type, BlockPos pos, int data) {}

    public List<Entity> getEntities() { return entities; }
}
