// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.random.Random (intermediary class_5819): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public interface class_5819 {
    double method_43058();
    int method_43048(int bound);
    int method_39332(int min, int max);
}
