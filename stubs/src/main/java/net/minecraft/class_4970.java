// Stand-in for Minecraft 1.21.1's net.minecraft.block.AbstractBlock (intermediary class_4970): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public abstract class class_4970 {
    public abstract static class class_4971 {
        public class_2248 method_26204() {
            throw new UnsupportedOperationException();
        }
        public class_265 method_26220(class_1922 world, class_2338 pos) {
            throw new UnsupportedOperationException();
        }
    }
}
