// Stand-in for Minecraft 1.21.1's net.minecraft.sound.SoundEvents (intermediary class_3417): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_3417 {
    public static final class_3414 field_15197 = null;
    public static final class_3414 field_14879 = null;
}
