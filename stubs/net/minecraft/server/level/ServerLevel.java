// Stand-in for Minecraft's ServerLevel: a server world with the vanilla structures and a chunk generator.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.structure.Structure;

public class ServerLevel extends Level implements WorldGenLevel {
    private final RegistryAccess registryAccess;
    private final ServerChunkCache chunkSource = new ServerChunkCache();

    public ServerLevel() {
        super(false);
        Registry<Structure> structures = new Registry<>(Registries.f_256944_);
        // Only seven structures are registered, while Minecraft's registry holds every vanilla
        // structure and any added by data packs.
        for (String id : List.of("stronghold", "mansion", "monument", "fortress", "end_city", "ancient_city", "village_plains")) {
            structures.register(new ResourceLocation(id), new Structure());
        }
        registryAccess = new RegistryAccess(structures);
    }

    public RegistryAccess m_9598_() { return registryAccess; }

    public ServerChunkCache m_7726_() { return chunkSource; }
}
