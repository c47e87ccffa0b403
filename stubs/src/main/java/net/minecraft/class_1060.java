// Stand-in for Minecraft 1.21.1's net.minecraft.client.texture.TextureManager (intermediary class_1060): a plain replacement, not the real class.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();
    private final Map<String, Integer> dynamicIds = new HashMap<>();

    public void method_4615(class_2960 id) {
        class_1044 texture = textures.remove(id);
        if (texture instanceof class_1043 image) {
            image.method_4525().close();
        }
    }
    // As the game: "minecraft:dynamic/<prefix>_<n>", n counting from 1 for each prefix.
    public class_2960 method_4617(String prefix, class_1043 texture) {
        int n = dynamicIds.merge(prefix, 1, Integer::sum);
        class_2960 id = class_2960.method_60655("minecraft", "dynamic/" + prefix + "_" + n);
        textures.put(id, texture);
        return id;
    }
    // getTexture; null when none is registered under the id.
    public class_1044 method_4619(class_2960 id) {
        return textures.get(id);
    }
}
