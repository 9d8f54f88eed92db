// Stand-in for Minecraft's PathPackResources: a pack read from the files under a folder.
package net.minecraft.server.packs;

import java.nio.file.Files;
import java.nio.file.Path;

public class PathPackResources {
    private final Path root;

    public PathPackResources(String name, Path root, boolean isBuiltin) { this.root = root; }

    public Path getRootResource(String path) {
        Path file = root.resolve(path);
        return Files.isRegularFile(file) ? file : null;
    }
}
