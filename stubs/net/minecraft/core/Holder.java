// Stand-in for Minecraft's Holder: a registry entry's handle, one per entry.
package net.minecraft.core;

public interface Holder<T> {
    class Reference<T> implements Holder<T> {}
}
