// Stand-in for Minecraft 1.21.1's net.minecraft.client.texture.NativeImage (intermediary class_1011): a plain replacement, not the real class.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public final class class_1011 implements AutoCloseable {
    public static class_1011 method_49277(byte[] bytes) throws IOException {
        throw new UnsupportedOperationException();
    }
    public int method_4307() {
        throw new UnsupportedOperationException();
    }
    public int method_4323() {
        throw new UnsupportedOperationException();
    }
    public void close() {
        throw new UnsupportedOperationException();
    }
}
