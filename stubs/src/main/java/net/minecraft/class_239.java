// Stand-in for Minecraft 1.21.1's net.minecraft.util.hit.HitResult (intermediary class_239): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public abstract class class_239 {
}
