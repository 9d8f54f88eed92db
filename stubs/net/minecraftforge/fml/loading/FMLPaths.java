// Stand-in for Forge's FMLPaths: the game directory is the system property gameDir, else the working directory.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() { return Path.of(System.getProperty("gameDir", "")).toAbsolutePath().resolve("config"); }
}
