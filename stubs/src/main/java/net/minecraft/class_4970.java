// Stand-in for Minecraft 1.21.1's net.minecraft.block.AbstractBlock (intermediary class_4970): a plain replacement, not the real class.
package net.minecraft;

public abstract class class_4970 {
    public abstract static class class_4971 {
        private final class_2248 block;

        protected class_4971(class_2248 block) {
            this.block = block;
        }

        public class_2248 method_26204() {
            return block;
        }

        public class_265 method_26220(class_1922 world, class_2338 pos) {
            return block.solid() ? class_265.FULL : class_265.EMPTY;
        }
    }
}
