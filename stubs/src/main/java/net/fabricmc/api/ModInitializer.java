// Stand-in for Fabric Loader's net.fabricmc.api.ModInitializer: a plain replacement, not the real class.
package net.fabricmc.api;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public interface ModInitializer {
    void onInitialize();
}
