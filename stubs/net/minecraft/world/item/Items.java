// Stand-in for Minecraft's Items: the vanilla items the mod uses.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item f_41852_ = register("air");
    public static final Item f_42545_ = register("ender_eye");

    private static Item register(String id) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation(id), new Item(new Item.Properties()));
    }
}
