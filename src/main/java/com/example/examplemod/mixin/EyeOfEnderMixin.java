/*
 * Stores a per-entity break chance on the thrown eye through the EyeOfEnderExt accessors. When
 * signalTo runs, it turns that chance into an integer bound that replaces the int constant 5 in
 * that method.
 */
package com.example.examplemod.mixin;

import com.example.examplemod.api.EyeOfEnderExt;

import net.minecraft.world.entity.projectile.EyeOfEnder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(EyeOfEnder.class)
public abstract class EyeOfEnderMixin implements EyeOfEnderExt {

    /**
     * Defaults to 0.2, which maps to a bound of round(1/0.2)=5, so an eye whose chance is never
     * set keeps the constant's value.
     */
    @Unique
    private float newendeyes$breakChance = 0.2f;

    @Override
    public void setBreakChance(float chance) {
        this.newendeyes$breakChance = chance;
    }

    @Override
    public float getBreakChance() {
        return this.newendeyes$breakChance;
    }

    // Replaces the random bound that decides whether the eye survives after signalling
    @ModifyConstant(
        method = "signalTo",
        constant = @Constant(intValue = 5)
    )
    private int newendeyes$modifySurviveChance(int original) {
        // Шанс 0: глаз практически никогда не разбивается
        if (this.newendeyes$breakChance <= 0f) return Integer.MAX_VALUE;
        // Any chance of 1 or more gives the smallest bound allowed.
        if (this.newendeyes$breakChance >= 1f) return 1;
        // Inverts and rounds: 0.3 gives round(3.33)=3 and 0.7 gives round(1.43)=1. The max keeps
        // the result at least 1, which also covers a NaN chance, where round yields 0.
        return Math.max(1, Math.round(1f / this.newendeyes$breakChance));
    }
}
