// Stand-in for Minecraft 1.21.1's net.minecraft.util.Hand (intermediary class_1268): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public enum class_1268 {
    ;
}
