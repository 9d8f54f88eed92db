// Stand-in for Minecraft's EyeOfEnder: it flies to its target and survives or breaks.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EyeOfEnder extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private BlockPos target;
    private boolean surviveAfterDeath;

    public EyeOfEnder(Level level, double x, double y, double z) {
        super(level);
        height = 0.25f;
        m_6034_(x, y, z);
    }

    public void m_36972_(ItemStack stack) { item = new ItemStack(stack.m_41720_(), 1); }

    public void m_36967_(BlockPos pos) {
        // The target is stored as given; Minecraft aims at most 12 blocks toward a farther one.
        target = pos;
        surviveAfterDeath = level.m_213780_().m_188503_(5) > 0;
    }

    public BlockPos getTarget() { return target; }

    public boolean survivesAfterDeath() { return surviveAfterDeath; }

    public ItemStack getItem() { return item; }
}
