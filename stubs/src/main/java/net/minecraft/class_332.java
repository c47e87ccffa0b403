// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.DrawContext (intermediary class_332): a plain replacement, not the real class.
// Draws one frame of the 480 x 270 GUI into a Java2D image (2 image pixels a GUI pixel) through the matrix stack;
// the scissor is in GUI coordinates as in 1.21.1. It also keeps where each widget was drawn.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_332 {
    private static final int PIXELS = 2;
    private final BufferedImage image = new BufferedImage(class_310.WIDTH * PIXELS, class_310.HEIGHT * PIXELS, BufferedImage.TYPE_INT_ARGB);
    private final Graphics2D graphics = image.createGraphics();
    private final class_4587 matrices = new class_4587(this);
    private final Deque<Rectangle> scissors = new ArrayDeque<>();
    public final Map<class_339, Rectangle2D> widgets = new LinkedHashMap<>();

    // The frame starts as the sky behind the GUI.
    public class_332() {
        graphics.setColor(new Color(0xFF78A7FF, true));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 9));
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        Rectangle rect = new Rectangle(x1, y1, Math.max(0, x2 - x1), Math.max(0, y2 - y1));
        scissors.push(scissors.isEmpty() ? rect : rect.intersection(scissors.peek()));
        applyScissor();
    }
    public void method_44380() {
        scissors.pop();
        applyScissor();
    }
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        if ((color >>> 24) == 0) {
            return;
        }
        use(color);
        graphics.fill(new Rectangle2D.Float(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1)));
    }
    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_51433(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color, true);
    }
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) {
            color |= 0xFF000000;
        }
        if (shadow) {
            drawChars(text, x + 1, y + 1, (color & 0xFF000000) | ((color & 0xFCFCFC) >> 2));
        }
        drawChars(text, x, y, color);
        return x + textRenderer.method_1727(text) + (shadow ? 1 : 0);
    }
    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        return method_51433(textRenderer, text, x, y, color, true);
    }
    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return method_51433(textRenderer, text.getString(), x, y, color, true);
    }
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_25300(textRenderer, text.getString(), centerX, y, color);
    }
    public void method_49601(int x, int y, int width, int height, int color) {
        method_25294(x, y, x + width, y + 1, color);
        method_25294(x, y + height - 1, x + width, y + height, color);
        method_25294(x, y + 1, x + 1, y + height - 1, color);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }
    public int method_51421() {
        return class_310.WIDTH;
    }
    public int method_51443() {
        return class_310.HEIGHT;
    }
    public class_4587 method_51448() {
        return matrices;
    }
    // The region (u, v, width, height) of a texture of textureWidth x textureHeight drawn at x, y; the pixels come
    // from the texture manager's image under that id (magenta when none is registered, as the missing texture).
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        class_1044 registered = class_310.method_1551().method_1531().method_4619(texture);
        BufferedImage pixels = registered instanceof class_1043 backed ? backed.method_4525().pixels() : null;
        if (pixels == null) {
            method_25294(x, y, x + width, y + height, 0xFFF800F8);
            return;
        }
        use(0xFFFFFFFF);
        double sx = pixels.getWidth() / (double) textureWidth;
        double sy = pixels.getHeight() / (double) textureHeight;
        graphics.drawImage(pixels, x, y, x + width, y + height, (int) Math.round(u * sx), (int) Math.round(v * sy),
                (int) Math.round((u + width) * sx), (int) Math.round((v + height) * sy), null);
    }

    public boolean scissorContains(int x, int y) {
        return scissors.isEmpty() || scissors.peek().contains(x, y);
    }

    // Where a widget was drawn, in GUI coordinates (through the matrix, within the scissor).
    public void widgetDrawn(class_339 widget, int x, int y, int width, int height) {
        Rectangle2D drawn = matrices.transform().createTransformedShape(new Rectangle2D.Double(x, y, width, height)).getBounds2D();
        if (!scissors.isEmpty()) {
            drawn = drawn.createIntersection(scissors.peek());
        }
        if (!drawn.isEmpty()) {
            widgets.put(widget, drawn);
        }
    }

    public BufferedImage image() {
        return image;
    }

    private void use(int color) {
        AffineTransform transform = AffineTransform.getScaleInstance(PIXELS, PIXELS);
        transform.concatenate(matrices.transform());
        graphics.setTransform(transform);
        graphics.setColor(new Color(color, true));
    }

    private void applyScissor() {
        graphics.setTransform(new AffineTransform());
        Rectangle rect = scissors.peek();
        graphics.setClip(rect == null ? null : new Rectangle(rect.x * PIXELS, rect.y * PIXELS, rect.width * PIXELS, rect.height * PIXELS));
    }

    // Each character in its 6 px cell; the baseline 7 px below the top. A JDK without fonts draws no text.
    private void drawChars(String text, int x, int y, int color) {
        use(color);
        try {
            for (int index = 0; index < text.length(); index++) {
                graphics.drawString(String.valueOf(text.charAt(index)), x + index * 6, y + 7);
            }
        } catch (RuntimeException | Error noFonts) {
            // Headless JDKs without fontconfig fail here; the frame keeps its fills and images.
        }
    }
}
