// Stand-in for Minecraft 1.21.1's net.minecraft.registry.RegistryKeys (intermediary class_7924): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_7924 {
    public static final class_5321<class_2378<class_1937>> field_41223 = null;
}
