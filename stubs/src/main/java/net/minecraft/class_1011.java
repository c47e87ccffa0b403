// Stand-in for Minecraft 1.21.1's net.minecraft.client.texture.NativeImage (intermediary class_1011): a plain replacement, not the real class.
// The pixels of a PNG, read with ImageIO.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

public final class class_1011 implements AutoCloseable {
    private BufferedImage image;

    private class_1011(BufferedImage image) {
        this.image = image;
    }

    public static class_1011 method_49277(byte[] bytes) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) {
            throw new IOException("Could not load image: not a PNG");
        }
        return new class_1011(image);
    }
    public int method_4307() {
        return image.getWidth();
    }
    public int method_4323() {
        return image.getHeight();
    }
    public void close() {
        image = null;
    }

    // The pixels, for the draw context; null once closed.
    public BufferedImage pixels() {
        return image;
    }
}
