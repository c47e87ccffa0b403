// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.VertexConsumerProvider (intermediary class_4597): a plain replacement, not the real class.
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);
}
