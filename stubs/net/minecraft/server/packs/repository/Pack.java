// Stand-in for Minecraft's Pack: a resource pack whose pack.mcmeta was read.
package net.minecraft.server.packs.repository;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;

public class Pack {
    private final String id;
    private final PathPackResources resources;

    private Pack(String id, PathPackResources resources) {
        this.id = id;
        this.resources = resources;
    }

    public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier supplier,
                                 PackType type, Position position, PackSource source) {
        PathPackResources resources = supplier.m_247679_(id);
        Path meta = resources.getRootResource("pack.mcmeta");
        try {
            // Only checks for a pack object; title, required, type, position and source are
            // dropped, though Minecraft's Pack keeps them.
            if (meta == null || !JsonParser.parseString(Files.readString(meta)).getAsJsonObject().get("pack").isJsonObject()) return null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return new Pack(id, resources);
    }

    public String m_10446_() { return id; }

    public PathPackResources m_10445_() { return resources; }

    public enum Position { TOP, BOTTOM }

    public interface ResourcesSupplier {
        PathPackResources m_247679_(String id);
    }
}
