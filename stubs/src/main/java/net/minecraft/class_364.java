// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.Element (intermediary class_364): a plain replacement, not the real class.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }
    default boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }
    default boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }
    default boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }
    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }
    default boolean method_25400(char chr, int modifiers) {
        return false;
    }
    default boolean method_25405(double mouseX, double mouseY) {
        return false;
    }
    /**
     * A no-op default here; Minecraft's Element declares it abstract.
     */
    default void method_25365(boolean focused) {
    }
    default boolean method_25370() {
        return false;
    }
}
