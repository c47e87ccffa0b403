/*
 * Validates an uploaded title image and re-encodes it as a PNG no larger than 512 by 256 pixels.
 * normalizePng checks the byte size and the PNG signature, decodes the image with ImageIO and
 * scales it down with bilinear drawing when needed. It returns the new bytes, their dimensions and
 * whether scaling happened. Bad input raises IllegalArgumentException with a readable message, and
 * a failed encode raises IOException.
 */
package com.brarorel.cobblezones.util;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public final class TitleTextureProcessor {
    /**
     * The source limit is 2,097,152 bytes; MAX_PIXELS equals 512 * 256.
     */
    public static final int MAX_SOURCE_BYTES = 2048 * 1024;
    public static final int MAX_WIDTH = 512;
    public static final int MAX_HEIGHT = 256;
    public static final int MAX_PIXELS = 131_072;

    private TitleTextureProcessor() {}

    public static NormalizedTitleTexture normalizePng(byte[] imageBytes) throws IOException {
        if (imageBytes == null || imageBytes.length == 0) {
            throw new IllegalArgumentException("Texture file is empty.");
        }
        if (imageBytes.length > MAX_SOURCE_BYTES) {
            throw new IllegalArgumentException("PNG is too large. Keep title images under 2048 KB.");
        }
        if (!looksLikePng(imageBytes)) {
            throw new IllegalArgumentException("Only PNG images are supported.");
        }

        // ImageIO.read returns null when no reader recognises the data, which becomes the error
        // below.
        BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(imageBytes));
        if (decoded == null) {
            throw new IllegalArgumentException("Failed to read PNG image data.");
        }

        int sourceWidth = decoded.getWidth();
        int sourceHeight = decoded.getHeight();
        if (sourceWidth <= 0 || sourceHeight <= 0) {
            throw new IllegalArgumentException("PNG has invalid dimensions.");
        }

        double scaleByWidth = MAX_WIDTH / (double) sourceWidth;
        double scaleByHeight = MAX_HEIGHT / (double) sourceHeight;
        double scaleByPixels = Math.sqrt(MAX_PIXELS / (double) (sourceWidth * sourceHeight));
        // The smallest factor wins and is capped at 1, so images are never enlarged. Example:
        // 1024x256 gives 0.5, 1.0 and about 0.707, so the scale is 0.5 and the result is 512x128.
        double scale = Math.min(1.0, Math.min(scaleByWidth, Math.min(scaleByHeight, scaleByPixels)));

        BufferedImage normalizedImage = decoded;
        boolean resized = scale < 1.0;
        if (resized) {
            // Math.max keeps each side at least one pixel: 4096x2 gives scale 0.125 and a height
            // of 0.25, which rounds to 0 and is raised to 1.
            int targetWidth = Math.max(1, (int) Math.round(sourceWidth * scale));
            int targetHeight = Math.max(1, (int) Math.round(sourceHeight * scale));
            normalizedImage = resize(decoded, targetWidth, targetHeight);
        }

        // Images that needed no scaling are still re-encoded, so the output bytes can differ from
        // the input.
        byte[] normalizedBytes = writePng(normalizedImage);
        return new NormalizedTitleTexture(normalizedBytes, normalizedImage.getWidth(), normalizedImage.getHeight(), resized);
    }

    private static BufferedImage resize(BufferedImage source, int targetWidth, int targetHeight) {
        // ARGB keeps transparency in the scaled copy.
        BufferedImage scaled = new BufferedImage(targetWidth, targetHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = scaled.createGraphics();
        try {
            graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            graphics.drawImage(source, 0, 0, targetWidth, targetHeight, null);
        } finally {
            // Runs even if drawing throws, releasing the graphics context.
            graphics.dispose();
        }
        return scaled;
    }

    private static byte[] writePng(BufferedImage image) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // ImageIO.write returns false when no PNG writer accepts the image.
        if (!ImageIO.write(image, "PNG", output)) {
            throw new IOException("Failed to encode normalized PNG.");
        }
        return output.toByteArray();
    }

    // Checks the 8-byte PNG file signature.
    public static boolean looksLikePng(byte[] imageBytes) {
        // Needs at least eight bytes; a null array would throw here, which normalizePng avoids by
        // checking for null first.
        return imageBytes.length >= 8
                && (imageBytes[0] & 0xFF) == 0x89
                && imageBytes[1] == 'P'
                && imageBytes[2] == 'N'
                && imageBytes[3] == 'G'
                && imageBytes[4] == '\r'
                && imageBytes[5] == '\n'
                && imageBytes[6] == 0x1A
                && imageBytes[7] == '\n';
    }

    public record NormalizedTitleTexture(byte[] imageBytes, int width, int height, boolean resized) {}
}
