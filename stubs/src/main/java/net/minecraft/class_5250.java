// Stand-in for Minecraft 1.21.1's net.minecraft.text.MutableText (intermediary class_5250): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public final class class_5250 implements class_2561 {
    public class_5250 method_10852(class_2561 text) {
        throw new UnsupportedOperationException();
    }
    public class_5250 method_10862(class_2583 style) {
        throw new UnsupportedOperationException();
    }
    public String getString() {
        throw new UnsupportedOperationException();
    }
}
