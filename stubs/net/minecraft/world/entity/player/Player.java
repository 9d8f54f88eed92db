// Stand-in for Minecraft's Player: a survival player with two hands and 36 inventory slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private final List<ItemStack> inventory = new ArrayList<>();
    private final Abilities abilities = new Abilities();
    private Component lastMessage;

    public Player(Level level) {
        super(level);
        height = 1.8f;
    }

    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.f_41583_); }

    public void m_21008_(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    public void m_21011_(InteractionHand hand, boolean updateSelf) {}

    /**
     * Each call takes one slot with no merging and leaves the stack's count alone; Minecraft's
     * inventory fills matching stacks first and shrinks the given stack.
     */
    public boolean m_36356_(ItemStack stack) { return inventory.size() < 36 && inventory.add(stack); }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        ItemEntity entity = new ItemEntity(level, m_20185_(), m_20227_(0.8), m_20189_(), stack);
        level.m_7967_(entity);
        return entity;
    }

    public Abilities m_150110_() { return abilities; }

    public void m_5661_(Component message, boolean actionBar) { lastMessage = message; }

    public void m_36246_(Stat<?> stat) {}

    public List<ItemStack> getInventory() { return inventory; }

    public Component getLastMessage() { return lastMessage; }
}
