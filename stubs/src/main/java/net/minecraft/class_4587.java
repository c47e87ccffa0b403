// Stand-in for Minecraft 1.21.1's net.minecraft.client.util.math.MatrixStack (intermediary class_4587): a plain replacement, not the real class.
// GUI drawing is flat: each entry is a 2D transform (z is ignored; rotations are about the z axis).
package net.minecraft;

import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<AffineTransform> stack = new ArrayDeque<>();
    private final class_332 context;

    public class_4587() {
        this(null);
    }

    // The matrices of a draw context, for drawing calls that are handed only the matrices.
    public class_4587(class_332 context) {
        this.context = context;
        stack.push(new AffineTransform());
    }

    public void method_22903() {
        stack.push(new AffineTransform(stack.peek()));
    }
    public void method_22909() {
        stack.pop();
    }
    public void method_46416(float x, float y, float z) {
        stack.peek().translate(x, y);
    }
    public void method_22907(Quaternionf quaternion) {
        stack.peek().rotate(2.0D * Math.atan2(quaternion.z, quaternion.w));
    }
    public void method_22905(float x, float y, float z) {
        stack.peek().scale(x, y);
    }

    public class_332 context() {
        return context;
    }

    // The current entry's transform.
    public AffineTransform transform() {
        return stack.peek();
    }
}
