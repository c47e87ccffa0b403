// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.Direction (intermediary class_2350): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public enum class_2350 {
    ;
}
