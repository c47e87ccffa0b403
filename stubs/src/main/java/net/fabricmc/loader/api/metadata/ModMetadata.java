// Stand-in for Fabric Loader's net.fabricmc.loader.api.metadata.ModMetadata: a plain replacement, not the real class.
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public interface ModMetadata {
    Version getVersion();
}
