// Stand-in for Minecraft 1.21.1's net.minecraft.client.util.math.MatrixStack (intermediary class_4587): a plain replacement, not the real class.
package net.minecraft;

import org.joml.Quaternionf;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_4587 {
    public void method_22903() {
        throw new UnsupportedOperationException();
    }
    public void method_22909() {
        throw new UnsupportedOperationException();
    }
    public void method_46416(float x, float y, float z) {
        throw new UnsupportedOperationException();
    }
    public void method_22907(Quaternionf quaternion) {
        throw new UnsupportedOperationException();
    }
    public void method_22905(float x, float y, float z) {
        throw new UnsupportedOperationException();
    }
}
