// Stand-in for Minecraft 1.21.1's net.minecraft.client.util.InputUtil (intermediary class_3675): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_3675 {
    public static final class class_306 {
    }
    public enum class_307 {
        field_1668;
    }
}
