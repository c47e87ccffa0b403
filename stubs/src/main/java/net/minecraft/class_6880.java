// Stand-in for Minecraft 1.21.1's net.minecraft.registry.entry.RegistryEntry (intermediary class_6880): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public interface class_6880<T> {
    Optional<class_5321<T>> method_40230();
    T comp_349();
}
