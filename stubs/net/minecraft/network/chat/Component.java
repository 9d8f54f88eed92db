// Stand-in for Minecraft's Component: literal or translated text, translated with the loaded mods' en_us lang files.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraftforge.fml.ModLoader;

public class Component {
    private static final Map<String, Map<String, String>> LANGS = new ConcurrentHashMap<>();
    private final String text;
    private final boolean translatable;
    private final Object[] args;
    private ChatFormatting style;

    private Component(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public static Component m_237113_(String text) { return new Component(text, false, new Object[0]); }

    public static Component m_237115_(String key) { return m_237110_(key); }

    public static Component m_237110_(String key, Object... args) { return new Component(key, true, args); }

    public Component m_130940_(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public ChatFormatting getStyle() { return style; }

    public String getString() {
        if (!translatable) return text;
        for (String modId : ModLoader.getModIds()) {
            // Keys are looked up in each loaded mod's en_us file and filled in with String.format,
            // not through Minecraft's current Language.
            String format = LANGS.computeIfAbsent(modId, Component::readLang).get(text);
            if (format != null) return String.format(format, args);
        }
        return text;
    }

    private static Map<String, String> readLang(String modId) {
        try (InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
            if (in == null) return Map.of();
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
