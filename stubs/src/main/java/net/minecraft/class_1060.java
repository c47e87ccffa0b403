// Stand-in for Minecraft 1.21.1's net.minecraft.client.texture.TextureManager (intermediary class_1060): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_1060 {
    public void method_4615(class_2960 id) {
        throw new UnsupportedOperationException();
    }
    public class_2960 method_4617(String prefix, class_1043 texture) {
        throw new UnsupportedOperationException();
    }
}
