/*
 * Checks client-side rules without starting a game. Each network payload goes through roundTrip,
 * which encodes it into a new class_9129, caps the encoded size and decodes it again, so each test
 * fixes both the wire format and how compact it is. LegacyTextFormatter.parse is judged through
 * describe() and getString(). TitleTextureProcessor.normalizePng is fed blank PNGs of chosen sizes
 * and several kinds of bad input. The tests share only the BIG constant and the png helper, and
 * they need no call order.
 */
package com.brarorel.cobblezones.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblezones.network.CobbleZonesNetworking.*;
import com.brarorel.cobblezones.util.LegacyTextFormatter;
import com.brarorel.cobblezones.util.TitleTextureProcessor;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import net.minecraft.class_9129;
import net.minecraft.class_9139;
import org.junit.jupiter.api.Test;

class ClientRulesTest {
    /**
     * Each repeat is 43 characters, so BIG is 215000 characters of highly repetitive JSON; the
     * size caps below are fractions of that length, e.g. BIG.length() / 20 is 10750 bytes.
     */
    private static final String BIG = "{\"name\":\"zone\",\"pos1\":{\"x\":1,\"y\":2,\"z\":3}},".repeat(5000);

    // Encodes into a fresh buffer, checks the byte count and that decoding reads exactly what was written.
    private static <T> T roundTrip(class_9139<class_9129, T> codec, T payload, int maxBytes) {
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        // The cap is an upper bound only: a caller passing 1 demands the whole payload fit in one
        // byte, and the message reports the real size when it does not.
        assertTrue(buf.readableBytes() <= maxBytes, payload.getClass().getSimpleName() + " took " + buf.readableBytes());
        T decoded = codec.decode(buf);
        assertEquals(0, buf.readableBytes());
        return decoded;
    }

    @Test
    void everyPayloadRoundTripsThroughItsCodec() {
        // Large JSON goes gzip-compressed (far smaller than its text); null large strings arrive empty.
        assertEquals(new PreviewStatePayload(BIG, ""), roundTrip(PreviewStatePayload.CODEC, new PreviewStatePayload(BIG, null), BIG.length() / 20));
        // Two BIG fields share a cap of BIG.length() / 10, which is 21500 bytes, so each copy
        // averages within one twentieth of its text.
        assertEquals(new EditorStatePayload(BIG, "{}", "", BIG, "[]"),
                roundTrip(EditorStatePayload.CODEC, new EditorStatePayload(BIG, "{}", "", BIG, "[]"), BIG.length() / 10));
        assertEquals(new SaveZonePayload("Route 1", BIG), roundTrip(SaveZonePayload.CODEC, new SaveZonePayload("Route 1", BIG), BIG.length() / 20));
        assertEquals(new SaveDefaultsPayload(""), roundTrip(SaveDefaultsPayload.CODEC, new SaveDefaultsPayload(""), 100));
        assertEquals(new ManagedBattleStatePayload("", true), roundTrip(ManagedBattleStatePayload.CODEC, new ManagedBattleStatePayload("", true), 2));
        // "é zone" is 7 bytes in UTF-8 because é takes two, so the cap of 8 leaves one byte beyond
        // the text.
        assertEquals(new DeleteZonePayload("é zone"), roundTrip(DeleteZonePayload.CODEC, new DeleteZonePayload("é zone"), 8));
        assertEquals(new TeleportZonePayload(""), roundTrip(TeleportZonePayload.CODEC, new TeleportZonePayload(""), 1));
        assertEquals(new CreateZonePayload("a"), roundTrip(CreateZonePayload.CODEC, new CreateZonePayload("a"), 2));
        assertEquals(new OpenEditorPayload(true), roundTrip(OpenEditorPayload.CODEC, new OpenEditorPayload(true), 1));
        assertEquals(new RunManagedBattlePayload(false), roundTrip(RunManagedBattlePayload.CODEC, new RunManagedBattlePayload(false), 1));
        assertEquals(new RequestZoneTexturePayload("t.png"), roundTrip(RequestZoneTexturePayload.CODEC, new RequestZoneTexturePayload("t.png"), 6));

        byte[] bytes = new byte[70000];
        // Bytes 3 to 8 become -7 because the end index is exclusive, so a codec that loses or
        // shifts the array's content fails the comparison below.
        Arrays.fill(bytes, 3, 9, (byte) -7);
        // A cap of 72000 leaves 2000 bytes beyond the raw image for the 215000-character JSON and
        // the file name; the fields are then checked one by one, with assertArrayEquals for the
        // bytes.
        ZoneTitlePayload title = roundTrip(ZoneTitlePayload.CODEC, new ZoneTitlePayload(BIG, "banner.png", bytes), bytes.length + 2000);
        assertEquals(BIG, title.titleJson());
        assertEquals("banner.png", title.fileName());
        assertArrayEquals(bytes, title.imageBytes());
        ZoneTexturePayload texture = roundTrip(ZoneTexturePayload.CODEC, new ZoneTexturePayload("", new byte[0]), 2);
        assertEquals("", texture.fileName());
        assertEquals(0, texture.imageBytes().length);
        UploadZoneTexturePayload upload = roundTrip(UploadZoneTexturePayload.CODEC, new UploadZoneTexturePayload("x.png", new byte[] {1, 2}), 9);
        assertArrayEquals(new byte[] {1, 2}, upload.imageBytes());
    }

    @Test
    void legacyCodesBecomeColoursAndStyles() {
        // An upper-case code letter acts like the lower-case one, and describe() prints the text
        // followed by its colour and styles in braces.
        assertEquals("Route 1 {yellow,bold}", LegacyTextFormatter.parse("&e&LRoute 1").describe());
        // A colour resets the styles before it; a style adds to the colour; &r resets; unknown codes stay text.
        assertEquals("A {bold} B {red}", LegacyTextFormatter.parse("&lA&cB").describe());
        assertEquals("A {red} B {red,italic}", LegacyTextFormatter.parse("&cA&oB").describe());
        assertEquals("A {red} B", LegacyTextFormatter.parse("&cA&rB").describe());
        // An unknown code letter and a lone trailing & are both kept as literal text.
        assertEquals("&zA 100%&", LegacyTextFormatter.parse("&zA 100%&").getString());
        assertEquals("", LegacyTextFormatter.parse(null).getString());
        assertEquals("", LegacyTextFormatter.parse("&a&l").getString());
    }

    /**
     * Encodes a blank transparent ARGB image, so only the width and height reach the processor.
     */
    private static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    @Test
    void titleTexturesAreShrunkToTheLimitsAndOnlyPngIsAccepted() throws IOException {
        TitleTextureProcessor.NormalizedTitleTexture small = TitleTextureProcessor.normalizePng(png(100, 40));
        assertEquals(100, small.width());
        assertFalse(small.resized());
        // Bounded by width (512), height (256) and pixel count (131072), whichever shrinks most; the ratio stays.
        TitleTextureProcessor.NormalizedTitleTexture wide = TitleTextureProcessor.normalizePng(png(1024, 100));
        assertEquals(512, wide.width());
        assertEquals(50, wide.height());
        // Height gives 256/1000 = 0.256, and 100 x 0.256 = 25.6 comes out as 26.
        TitleTextureProcessor.NormalizedTitleTexture tall = TitleTextureProcessor.normalizePng(png(100, 1000));
        assertEquals(26, tall.width());
        assertEquals(256, tall.height());
        // Height gives 0.512, pixel count about 0.72 and width more than 1, so 500 x 500 becomes
        // 256 x 256.
        TitleTextureProcessor.NormalizedTitleTexture square = TitleTextureProcessor.normalizePng(png(500, 500));
        assertEquals(256, square.width());
        assertEquals(256, square.height());
        assertTrue(square.resized());

        // Empty input and bytes that do not form a PNG are both refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> TitleTextureProcessor.normalizePng(new byte[0]));
        assertThrows(IllegalArgumentException.class, () -> TitleTextureProcessor.normalizePng("GIF89a-not-a-png".getBytes()));
        // A valid 4 x 4 PNG padded with zeros to one byte over MAX_SOURCE_BYTES, so the size, not
        // the image content, is what breaks the limit.
        byte[] huge = Arrays.copyOf(png(4, 4), TitleTextureProcessor.MAX_SOURCE_BYTES + 1);
        assertThrows(IllegalArgumentException.class, () -> TitleTextureProcessor.normalizePng(huge));
    }
}
