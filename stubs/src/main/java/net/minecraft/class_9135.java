// Stand-in for Minecraft 1.21.1's net.minecraft.network.codec.PacketCodecs (intermediary class_9135): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public interface class_9135 {
    class_9139<class_2540, Boolean> field_48547 = null;
    class_9139<class_2540, String> field_48554 = null;
    class_9139<class_2540, byte[]> field_48987 = null;
}
