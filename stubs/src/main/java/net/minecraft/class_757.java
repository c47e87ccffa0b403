// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.GameRenderer (intermediary class_757): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_757 {
    public class_4184 method_19418() {
        throw new UnsupportedOperationException();
    }
}
