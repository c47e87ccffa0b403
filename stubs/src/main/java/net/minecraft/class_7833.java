// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.RotationAxis (intermediary class_7833): a plain replacement, not the real class.
package net.minecraft;

import org.joml.Quaternionf;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public interface class_7833 {
    public static final class_7833 field_40718 = null;
    default Quaternionf rotationDegrees(float deg) {
        throw new UnsupportedOperationException();
    }
}
