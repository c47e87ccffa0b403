// Stand-in for Minecraft 1.21.1's net.minecraft.client.texture.NativeImageBackedTexture (intermediary class_1043): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_1043 extends class_1044 {
    public class_1043(class_1011 image) {
    }
    protected class_1043() {
    }
}
