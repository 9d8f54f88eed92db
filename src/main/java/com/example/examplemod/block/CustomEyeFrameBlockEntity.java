/*
 * Block entity that stores an optional ResourceLocation for the eye in a frame and saves it under
 * the tag key "EyeId" as a string. setEyeId marks the entity with m_6596_ and, once a level is set
 * and f_46443_ is false, calls m_7260_ with the same state as both old and new. m_5995_,
 * handleUpdateTag, onDataPacket and m_58483_ carry the same tag contents along the update paths,
 * and the renderer reads the id from here.
 */
package com.example.examplemod.block;

import com.example.examplemod.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * BlockEntity для рамки с глазом. Хранит ResourceLocation
 * конкретного глаза, чтобы рендерер мог правильно выбрать текстуру.
 */
public class CustomEyeFrameBlockEntity extends BlockEntity {

    @Nullable
    private ResourceLocation eyeId;

    public CustomEyeFrameBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CUSTOM_EYE_FRAME.get(), pos, state);
    }

    @Nullable
    public ResourceLocation getEyeId() {
        return eyeId;
    }

    public void setEyeId(@Nullable ResourceLocation id) {
        this.eyeId = id;
        this.m_6596_();
        // f_58857_ is null before the entity belongs to a level, so the m_7260_ call is skipped
        // then.
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (eyeId != null) {
            tag.m_128359_("EyeId", eyeId.toString());
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A tag without the key sets the id to null, so loading it resets any earlier value
        // instead of keeping it.
        this.eyeId = tag.m_128441_("EyeId") ? ResourceLocation.m_135820_(tag.m_128461_("EyeId")) : null;
    }

    /**
     * Данные для синхронизации с клиентом.
     */
    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // Reusing m_183515_ puts the id into the update tag in the same form as in saved data.
        m_183515_(tag);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        // A packet with a null tag leaves the current id unchanged.
        if (pkt.m_131708_() != null) {
            m_142466_(pkt.m_131708_());
        }
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
