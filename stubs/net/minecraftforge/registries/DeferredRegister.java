// Stand-in for Forge's DeferredRegister: its entries are made and registered when their registry's RegisterEvent comes.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final List<Consumer<RegisterEvent.RegisterHelper<T>>> entries = new ArrayList<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryKey(), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    /**
     * Neither a duplicate name nor an entry added after the RegisterEvent is caught here; Forge's
     * register rejects both with an exception.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.add(helper -> {
            object.value = supplier.get();
            helper.register(object.getId(), object.value);
        });
        return object;
    }

    public void register(IEventBus bus) { bus.register(this); }

    @SubscribeEvent
    private void addEntries(RegisterEvent event) {
        event.register(registryKey, helper -> entries.forEach(entry -> entry.accept(helper)));
    }
}
