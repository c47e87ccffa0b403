// Stand-in for Minecraft 1.21.1's net.minecraft.client.font.TextRenderer (intermediary class_327): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_327 {
    public final int field_2000 = 0;
    public String method_27523(String text, int width) {
        throw new UnsupportedOperationException();
    }
}
