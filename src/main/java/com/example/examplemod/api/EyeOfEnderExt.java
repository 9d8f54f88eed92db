package com.example.examplemod.api;

/**
 * Интерфейс-расширение для EyeOfEnder.
 * Добавляет поддержку breakChance.
 */
public interface EyeOfEnderExt {
    /**
     * Interface only: no range or meaning for the chance is enforced here.
     */
    void setBreakChance(float chance);

    float getBreakChance();
}
