// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.VertexConsumer (intermediary class_4588): a plain replacement, not the real class.
// Lines drawn into it are kept as boxes (world renderers here draw only boxes).
package net.minecraft;

public interface class_4588 {
    void box(double x1, double y1, double z1, double x2, double y2, double z2, float red, float green, float blue, float alpha);
}
