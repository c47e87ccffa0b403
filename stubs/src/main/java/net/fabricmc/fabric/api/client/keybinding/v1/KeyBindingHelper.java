// Stand-in for Fabric API's net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper: a plain replacement, not the real class.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        throw new UnsupportedOperationException();
    }
}
