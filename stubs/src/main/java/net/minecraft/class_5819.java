// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.random.Random (intermediary class_5819): a plain replacement, not the real class.
package net.minecraft;

import java.util.Random;

public interface class_5819 {
    double method_43058();

    int method_43048(int bound);

    default int method_39332(int min, int max) {
        return min + method_43048(max - min + 1);
    }

    long nextLong();

    static class_5819 create(long seed) {
        Random random = new Random(seed);
        return new class_5819() {
            @Override
            public double method_43058() {
                return random.nextDouble();
            }

            @Override
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public long nextLong() {
                return random.nextLong();
            }
        };
    }
}
