// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.WorldRenderer (intermediary class_761): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_761 {
    public static void method_22982(class_4587 matrices, class_4588 vertexConsumer, class_238 box, float red, float green, float blue, float alpha) {
        throw new UnsupportedOperationException();
    }
}
