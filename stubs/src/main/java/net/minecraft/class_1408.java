// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.pathing.EntityNavigation (intermediary class_1408): a plain replacement, not the real class.
package net.minecraft;

// A mob's navigation; no paths are followed in the stand-in, so stopping it stops the mob's horizontal motion.
public abstract class class_1408 {
    protected final class_1308 field_6684;

    protected class_1408(class_1308 mob) {
        this.field_6684 = mob;
    }

    public void method_6340() {
        field_6684.method_18800(0.0, field_6684.method_18798().field_1351, 0.0);
    }
}
