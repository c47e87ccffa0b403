// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.RotationAxis (intermediary class_7833): a plain replacement, not the real class.
package net.minecraft;

import org.joml.Quaternionf;

public interface class_7833 {
    /**
     * Only one axis here, where the game's RotationAxis has six: positive and negative X, Y and Z.
     */
    class_7833 field_40718 = radians -> new Quaternionf().rotationZ(radians);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float deg) {
        return rotation((float) Math.toRadians(deg));
    }
}
