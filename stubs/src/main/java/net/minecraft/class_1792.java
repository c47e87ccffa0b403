// Stand-in for Minecraft 1.21.1's net.minecraft.item.Item (intermediary class_1792): a plain replacement, not the real class.
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount;

    public class_1792(class_1792.class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    protected class_1792() {
        this(new class_1793());
    }

    public int method_7882() {
        return maxCount;
    }

    public static class class_1793 {
        private int maxCount = 64;

        public class_1793() {
        }

        public class_1792.class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
