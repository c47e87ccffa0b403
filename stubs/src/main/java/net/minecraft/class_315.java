// Stand-in for Minecraft 1.21.1's net.minecraft.client.option.GameOptions (intermediary class_315): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_315 {
    public void method_1640() {
        throw new UnsupportedOperationException();
    }
}
