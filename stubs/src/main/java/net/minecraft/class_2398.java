// Stand-in for Minecraft 1.21.1's net.minecraft.particle.ParticleTypes (intermediary class_2398): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_2398 {
    public static final class_2400 field_11203 = null;
}
