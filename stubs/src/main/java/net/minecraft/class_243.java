// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.Vec3d (intermediary class_243): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_243 {
    public final double field_1352 = 0.0;
    public final double field_1351 = 0.0;
    public final double field_1350 = 0.0;
}
