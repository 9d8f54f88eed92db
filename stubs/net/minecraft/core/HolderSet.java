// Stand-in for Minecraft's HolderSet.
package net.minecraft.core;

import java.util.List;

public interface HolderSet<T> {
    boolean m_203333_(Holder<T> holder);

    @SafeVarargs
    static <T> HolderSet<T> m_205809_(Holder<T>... holders) { return List.of(holders)::contains; }
}
