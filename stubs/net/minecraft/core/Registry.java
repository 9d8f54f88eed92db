// Stand-in for Minecraft's Registry, seen by Forge as an IForgeRegistry: ids, values and holders.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class Registry<T> implements IForgeRegistry<T> {
    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> holders = new LinkedHashMap<>();

    public Registry(ResourceKey<Registry<T>> key) { this.key = key; }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (values.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate id " + id + " in " + key);
        ids.put(value, id);
        holders.put(id, new Holder.Reference<>());
        return value;
    }

    /**
     * An unregistered value gives null here; in Minecraft the item and block registries are
     * defaulted and give the air id instead.
     */
    public ResourceLocation m_7981_(T value) { return ids.get(value); }

    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> entry) { return Optional.ofNullable(holders.get(entry.m_135782_())); }

    public Set<ResourceLocation> m_6566_() { return values.keySet(); }

    @Override
    public T getValue(ResourceLocation id) { return values.get(id); }

    @Override
    public ResourceKey<Registry<T>> getRegistryKey() { return key; }
}
