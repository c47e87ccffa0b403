// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.pathing.EntityNavigation (intermediary class_1408): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public abstract class class_1408 {
    public void method_6340() {
        throw new UnsupportedOperationException();
    }
}
