// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.widget.Widget (intermediary class_8021): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public interface class_8021 {
    default int method_46426() {
        throw new UnsupportedOperationException();
    }
    default int method_46427() {
        throw new UnsupportedOperationException();
    }
}
