// Stand-in for Minecraft 1.21.1's net.minecraft.entity.SpawnReason (intermediary class_3730): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public enum class_3730 {
    field_16462;
}
