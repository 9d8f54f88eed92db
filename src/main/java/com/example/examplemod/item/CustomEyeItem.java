/*
 * Item whose name, rarity, tooltip and structure search all come from the EyeDefinition whose name
 * equals the path of this item's registry id, looked up again on every call in EyeConfig's list.
 * Using it in the air asks the chunk generator for the nearest configured structure within the
 * search radius and launches an EyeOfEnder toward it. Using it on a Blocks.f_50258_ frame first
 * swaps that block for the newendeyes:eye_frame block. Using it on a frame stores the item id in
 * the frame's block entity and sets f_61433_. It then checks for a complete ring of 12 filled
 * frames and fills the centre with Blocks.f_50257_.
 */
package com.example.examplemod.item;

import com.example.examplemod.api.EyeOfEnderExt;
import com.example.examplemod.block.CustomEyeFrameBlockEntity;
import com.example.examplemod.config.EyeConfig;
import com.example.examplemod.config.EyeDefinition;
import com.mojang.datafixers.util.Pair;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EyeOfEnder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * Универсальный предмет глаза Эндера.
 */
public class CustomEyeItem extends Item {

    public CustomEyeItem(Properties properties) {
        super(properties);
    }

    /**
     * Linear search on every call, matched by registry path only, so the namespace is ignored; the
     * first entry with that name wins. Null means no registry id or no matching entry, and every
     * caller then keeps the plain item behaviour.
     */
    @Nullable
    private EyeDefinition getDefinition() {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this);
        if (id == null) return null;
        String path = id.m_135815_();
        for (EyeDefinition def : EyeConfig.getEyes()) {
            if (path.equals(def.getName())) return def;
        }
        return null;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        EyeDefinition def = getDefinition();
        if (def != null && def.getDisplayName() != null) {
            return Component.m_237113_(def.getDisplayName());
        }
        return super.m_7626_(stack);
    }

    @Override
    public Rarity m_41460_(ItemStack stack) {
        EyeDefinition def = getDefinition();
        if (def != null && def.getRarity() != null) {
            // The rarity string is upper-cased and matched to an enum constant name, e.g. "rare"
            // becomes RARE; an unknown name falls back to COMMON instead of throwing.
            try {
                return Rarity.valueOf(def.getRarity().toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                return Rarity.COMMON;
            }
        }
        return Rarity.COMMON;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        EyeDefinition def = getDefinition();
        if (def != null && def.getDescription() != null) {
            // Each description line becomes one gray literal line, added before the superclass
            // lines; any formatting codes inside the text are kept as written.
            for (String line : def.getDescription()) {
                tooltip.add(Component.m_237113_(line).m_130940_(ChatFormatting.GRAY));
            }
        }
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Nullable
    private static Block getEyeFrameBlock() {
        // Looked up by id on every call. A null result makes frame use pass and makes portal
        // activation and filling do nothing.
        return ForgeRegistries.BLOCKS.getValue(ResourceLocation.m_135820_("newendeyes:eye_frame"));
    }

    // ── Поиск структуры при ПКМ (пускает глаз в полёт) ───────────────────────

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        EyeDefinition def = getDefinition();

        // No entry or no structure returns m_19098_ before the f_46443_ check, so nothing is
        // searched on either side.
        if (def == null || def.getStructure() == null || def.getStructure().isEmpty()) {
            return InteractionResultHolder.m_19098_(stack);
        }

        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }

        // An id that m_135820_ cannot parse yields null and ends the use with m_19100_, as does an
        // id absent from the structure registry below.
        ResourceLocation structId = ResourceLocation.m_135820_(def.getStructure());
        if (structId == null) return InteractionResultHolder.m_19100_(stack);

        // The cast relies on the f_46443_ check above having returned already.
        ServerLevel serverLevel = (ServerLevel) level;

        Registry<Structure> registry = serverLevel.m_9598_().m_175515_(Registries.f_256944_);
        Optional<Holder.Reference<Structure>> holder = registry.m_203636_(
                ResourceKey.m_135785_(Registries.f_256944_, structId));
        if (holder.isEmpty()) return InteractionResultHolder.m_19100_(stack);

        // A missing search_radius falls back to 100, and the value goes straight to m_223037_ as
        // its radius argument.
        int radius = def.getSearchRadius() != null ? def.getSearchRadius() : 100;

        HolderSet<Structure> set = HolderSet.m_205809_(holder.get());
        ChunkGenerator generator = serverLevel.m_7726_().m_8481_();
        Pair<BlockPos, Holder<Structure>> result = generator.m_223037_(serverLevel, set, player.m_20183_(), radius, false);

        // With no structure found, the same sound, stat and m_21011_ calls run as for a throw, but
        // no entity is spawned and no item is used up.
        if (result == null) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11898_, SoundSource.NEUTRAL,
                    0.5F, 0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));
            player.m_36246_(Stats.f_12982_.m_12902_(this));
            player.m_21011_(hand, true);
            return InteractionResultHolder.m_19098_(stack);
        }

        BlockPos targetPos = result.getFirst();
        EyeOfEnder eyeEntity = new EyeOfEnder(level, player.m_20185_(), player.m_20227_(0.5D), player.m_20189_());
        eyeEntity.m_36972_(stack);

        // Without break_chance this is 0.2. The cast throws ClassCastException unless the entity
        // implements EyeOfEnderExt at runtime. Set before m_36967_, which decides the survival.
        float breakChance = def.getBreakChance() != null ? def.getBreakChance() : 0.2f;
        ((EyeOfEnderExt) eyeEntity).setBreakChance(breakChance);
        eyeEntity.m_36967_(targetPos);

        level.m_214171_(GameEvent.f_157778_, eyeEntity.m_20182_(),
                GameEvent.Context.m_223717_(player));
        level.m_7967_(eyeEntity);

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11898_, SoundSource.NEUTRAL,
                0.5F, 0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));
        level.m_5898_(null, 1003, player.m_20183_(), 0);

        // One item is removed, and only when f_35937_ on m_150110_ is false.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        player.m_21011_(hand, true);
        return InteractionResultHolder.m_19092_(stack, false);
    }

    // ── Вставка в фрейм (ПКМ по блоку) ──────────────────────────────────────

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);
        // The player may be null here; the stack shrink and the uniqueness message below both
        // handle that case.
        Player player = context.m_43723_();

        Block eyeFrame = getEyeFrameBlock();
        if (eyeFrame == null) return InteractionResult.PASS;

        boolean isOurFrame = state.m_60713_(eyeFrame);
        boolean isVanillaFrame = state.m_60713_(Blocks.f_50258_);

        if (!isOurFrame && !isVanillaFrame) return InteractionResult.PASS;

        // Vanilla фрейм — заменяем на наш
        if (isVanillaFrame) {
            // The new state always starts with f_61433_ false and copies f_61374_ only when both
            // states have it, so the flow then reaches the insert branch below.
            if (level.f_46443_) return InteractionResult.SUCCESS;
            BlockState ourState = eyeFrame.m_49966_()
                    .m_61124_(BlockStateProperties.f_61433_, false);
            if (state.m_61138_(BlockStateProperties.f_61374_) && ourState.m_61138_(BlockStateProperties.f_61374_)) {
                ourState = ourState.m_61124_(BlockStateProperties.f_61374_, state.m_61143_(BlockStateProperties.f_61374_));
            }
            level.m_7731_(pos, ourState, 3);
            // Re-read so that the checks below see the replaced block and not the old state.
            state = level.m_8055_(pos);
        }

        // Глаз уже вставлен — активируем портал
        if (state.m_61143_(BlockStateProperties.f_61433_)) {
            // Clicking a frame that already has f_61433_ set uses no item and only retries
            // activation.
            if (level.f_46443_) return InteractionResult.SUCCESS;
            tryActivatePortal(level, pos, player);
            return InteractionResult.SUCCESS;
        }

        // Every step after this changes the world, so it only runs when f_46443_ is false.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        // Сохраняем ID предмета в BlockEntity
        if (level.m_7702_(pos) instanceof CustomEyeFrameBlockEntity be) {
            // The full namespaced item id is stored, so the uniqueness check compares item ids; if
            // the block entity is missing or of another type, nothing is stored, and this frame
            // later adds no id to that check.
            ResourceLocation itemId = BuiltInRegistries.f_257033_.m_7981_(this);
            be.setEyeId(itemId);
        }

        level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61433_, true), 3);
        level.m_5594_(null, pos, SoundEvents.f_11859_, SoundSource.BLOCKS, 1.0F, 1.0F);

        // With no player, the stack is always shrunk.
        if (player == null || !player.m_150110_().f_35937_) {
            context.m_43722_().m_41774_(1);
        }

        tryActivatePortal(level, pos, player);
        return InteractionResult.SUCCESS;
    }

    // ── Активация портала ─────────────────────────────────────────────────────

    private static void tryActivatePortal(Level level, BlockPos pos, Player player) {
        // Three passes run around the clicked frame: filled vanilla frames are converted, the
        // bounds of filled custom frames are measured, and then the exact ring and, in unique
        // mode, the stored ids are checked before filling.
        Block eyeFrame = getEyeFrameBlock();
        if (eyeFrame == null) return;

        // Шаг 1: заменяем vanilla фреймы с глазами в радиусе 6
        for (int dx = -6; dx <= 6; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dz = -6; dz <= 6; dz++) {
                    // This box spans 13×5×13 blocks around pos; each converted frame keeps
                    // f_61433_ true and takes f_61374_ from the old state.
                    BlockPos p = pos.m_7918_(dx, dy, dz);
                    BlockState s = level.m_8055_(p);
                    if (s.m_60713_(Blocks.f_50258_) && s.m_61143_(BlockStateProperties.f_61433_)) {
                        BlockState ourState = eyeFrame.m_49966_().m_61124_(BlockStateProperties.f_61433_, true)
                                .m_61124_(BlockStateProperties.f_61374_, s.m_61143_(BlockStateProperties.f_61374_));
                        level.m_7731_(p, ourState, 3);
                    }
                }
            }
        }

        // Шаг 2: ищем наши фреймы с глазом и их границы
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
        int count = 0;

        // The search box is wider, 17×5×17, so filled frames up to eight blocks away also count;
        // any extra filled frame in range widens the bounds and makes the size check below fail.
        for (int dx = -8; dx <= 8; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dz = -8; dz <= 8; dz++) {
                    BlockPos p = pos.m_7918_(dx, dy, dz);
                    BlockState s = level.m_8055_(p);
                    // m_61138_ guards m_61143_, so the property is only read from states that have
                    // f_61433_.
                    if (s.m_60713_(eyeFrame) && s.m_61138_(BlockStateProperties.f_61433_)
                            && s.m_61143_(BlockStateProperties.f_61433_)) {
                        minX = Math.min(minX, p.m_123341_()); minY = Math.min(minY, p.m_123342_());
                        minZ = Math.min(minZ, p.m_123343_());
                        maxX = Math.max(maxX, p.m_123341_()); maxY = Math.max(maxY, p.m_123342_());
                        maxZ = Math.max(maxZ, p.m_123343_());
                        count++;
                    }
                }
            }
        }

        if (count < 12) return; // нужно все 12 глаз
        // The frames must span a single-layer 5×5 square, e.g. minX=10, maxX=14.
        if (maxX - minX != 4 || maxZ - minZ != 4 || maxY != minY) return;

        // The corner has the smallest x and z of the square, so offsets 0 to 4 from it cover the
        // whole 5×5 layer.
        BlockPos corner = new BlockPos(minX, minY, minZ);

        // Все 12 краевых клеток без углов должны держать наш фрейм с глазом
        for (int x = 0; x <= 4; x++) {
            for (int z = 0; z <= 4; z++) {
                // The XOR keeps edge cells that are not corners. For x=0, z=2 the x side is true
                // and the z side false, so the cell counts; x=0, z=0 is true on both sides and is
                // skipped, which leaves exactly 12 cells.
                boolean isRing = (x == 0 || x == 4) != (z == 0 || z == 4);
                if (!isRing) continue;
                BlockState s = level.m_8055_(corner.m_7918_(x, 0, z));
                // The count alone would accept filled frames inside the square, so this pass
                // checks that each of the 12 ring positions holds one itself.
                if (!(s.m_60713_(eyeFrame) && s.m_61143_(BlockStateProperties.f_61433_))) return;
            }
        }

        // В режиме уникальных глаз проверяем, что все вставленные глаза разные (по ResourceLocation)
        if (EyeConfig.isRequireUniqueEyes()) {
            // This loop visits every non-corner cell, the 3×3 centre included. Ids stored in block
            // entities there are collected too, and a frame with no stored id adds nothing.
            Set<ResourceLocation> uniqueEyes = new HashSet<>();
            for (int x = 0; x <= 4; x++) {
                for (int z = 0; z <= 4; z++) {
                    boolean isCorner = (x == 0 || x == 4) && (z == 0 || z == 4);
                    if (isCorner) continue;

                    BlockPos p = corner.m_7918_(x, 0, z);
                    if (level.m_7702_(p) instanceof CustomEyeFrameBlockEntity be) {
                        ResourceLocation eyeId = be.getEyeId();
                        if (eyeId != null) {
                            uniqueEyes.add(eyeId);
                        }
                    }
                }
            }

            // Fewer than 12 distinct ids stops activation; e.g. two frames holding the same eye
            // give 11, and that count is sent to the player with the message key.
            if (uniqueEyes.size() < 12) {
                if (player != null) {
                    player.m_5661_(
                            Component.m_237110_(
                                    "message.newendeyes.unique_eyes_required", uniqueEyes.size()),
                            true);
                }
                return;
            }
        }

        fillPortal(level, corner);
    }

    private static void fillPortal(Level level, BlockPos corner) {
        // Fills the 3×3 interior at offsets 1 to 3 on the frame layer with the default state of
        // Blocks.f_50257_. Cells that already hold the custom frame, Blocks.f_50257_ or
        // Blocks.f_50752_ are left alone. One sound then plays at the corner.
        Block eyeFrame = getEyeFrameBlock();
        if (eyeFrame == null) return;
        for (int x = 1; x <= 3; x++) {
            for (int z = 1; z <= 3; z++) {
                BlockPos p = corner.m_7918_(x, 0, z);
                BlockState existing = level.m_8055_(p);
                if (!existing.m_60713_(eyeFrame) && !existing.m_60713_(Blocks.f_50257_) && !existing.m_60713_(Blocks.f_50752_)) {
                    level.m_7731_(p, Blocks.f_50257_.m_49966_(), 2);
                }
            }
        }
        level.m_5594_(null, corner, SoundEvents.f_11860_, SoundSource.BLOCKS, 1.0F, 1.0F);
    }
}
