// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.WorldRenderer (intermediary class_761): a plain replacement, not the real class.
package net.minecraft;

public class class_761 {
    // Callers draw camera-relative boxes with the world render's own (identity) matrix; the line buffer keeps
    // each box in world coordinates, so the camera position is added back.
    public static void method_22982(class_4587 matrices, class_4588 vertexConsumer, class_238 box, float red, float green, float blue, float alpha) {
        class_243 camera = class_310.method_1551().field_1773.method_19418().method_19326();
        vertexConsumer.box(box.field_1323 + camera.field_1352, box.field_1322 + camera.field_1351, box.field_1321 + camera.field_1350,
                box.field_1320 + camera.field_1352, box.field_1325 + camera.field_1351, box.field_1324 + camera.field_1350, red, green, blue, alpha);
    }
}
