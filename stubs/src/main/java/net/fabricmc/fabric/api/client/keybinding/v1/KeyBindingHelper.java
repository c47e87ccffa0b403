// Stand-in for Fabric API's net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper: a plain replacement, not the real class.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        class_310 client = class_310.method_1551();
        if (client != null) {
            client.field_1690.loadKey(keyBinding);
        }
        return keyBinding;
    }
}
