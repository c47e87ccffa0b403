// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.Camera (intermediary class_4184): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_4184 {
    public final class_243 method_19326() {
        throw new UnsupportedOperationException();
    }
}
