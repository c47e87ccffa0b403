// Stand-in for Fabric Loader's net.fabricmc.loader.api.FabricLoader: a plain replacement, not the real class.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Optional;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return standin.Loader.INSTANCE;
    }
    Path getConfigDir();
    boolean isModLoaded(String id);
    Optional<ModContainer> getModContainer(String id);
}
