// Stand-in for Minecraft 1.21.1's net.minecraft.text.Style (intermediary class_2583): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_2583 {
    public static final class_2583 field_24360 = null;
    public class_2583 method_27706(class_124 formatting) {
        throw new UnsupportedOperationException();
    }
}
