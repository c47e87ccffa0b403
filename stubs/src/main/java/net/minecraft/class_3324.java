// Stand-in for Minecraft 1.21.1's net.minecraft.server.PlayerManager (intermediary class_3324): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_3324 {
    public List<class_3222> method_14571() {
        throw new UnsupportedOperationException();
    }
    public class_3222 method_14602(UUID uuid) {
        throw new UnsupportedOperationException();
    }
}
