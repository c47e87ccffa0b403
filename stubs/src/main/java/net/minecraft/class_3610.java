// Stand-in for Minecraft 1.21.1's net.minecraft.fluid.FluidState (intermediary class_3610): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public final class class_3610 {
    public class_3611 method_15772() {
        throw new UnsupportedOperationException();
    }
    public boolean method_15769() {
        throw new UnsupportedOperationException();
    }
}
