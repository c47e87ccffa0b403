// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.widget.PressableWidget (intermediary class_4264): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
    }
    public abstract void method_25306();
    protected class_4264() {
    }
}
