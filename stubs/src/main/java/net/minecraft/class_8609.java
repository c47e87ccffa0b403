// Stand-in for Minecraft 1.21.1's net.minecraft.server.network.ServerCommonNetworkHandler (intermediary class_8609): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public abstract class class_8609 {
    public void method_14364(class_2596<?> packet) {
        throw new UnsupportedOperationException();
    }
}
