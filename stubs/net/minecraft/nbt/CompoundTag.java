// Stand-in for Minecraft's CompoundTag (string values only).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, String> tags = new HashMap<>();

    public void m_128359_(String key, String value) { tags.put(key, value); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public String m_128461_(String key) { return tags.getOrDefault(key, ""); }
}
