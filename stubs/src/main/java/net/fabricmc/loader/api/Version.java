// Stand-in for Fabric Loader's net.fabricmc.loader.api.Version: a plain replacement, not the real class.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public interface Version {
    String getFriendlyString();
}
