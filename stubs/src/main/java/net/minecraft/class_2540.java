// Stand-in for Minecraft 1.21.1's net.minecraft.network.PacketByteBuf (intermediary class_2540): a plain replacement, not the real class.
// A plain growable byte buffer (the real one wraps a Netty ByteBuf): what the codecs write is read back in order.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_2540 {
    private byte[] bytes = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    public void writeByte(int value) {
        if (writerIndex == bytes.length) {
            bytes = Arrays.copyOf(bytes, bytes.length * 2);
        }
        bytes[writerIndex++] = (byte) value;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") exceeds writerIndex(" + writerIndex + ")");
        }
        return bytes[readerIndex++];
    }

    // VarInt as the game writes it: 7 bits a byte, high bit set while more follow.
    public void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte(value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte next = readByte();
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt too big");
    }

    public void writeByteArray(byte[] value) {
        writeVarInt(value.length);
        for (byte b : value) {
            writeByte(b);
        }
    }

    public byte[] readByteArray() {
        int length = readVarInt();
        if (length < 0 || length > readableBytes()) {
            throw new IllegalStateException("ByteArray with size " + length + " is bigger than allowed " + readableBytes());
        }
        byte[] value = Arrays.copyOfRange(bytes, readerIndex, readerIndex + length);
        readerIndex += length;
        return value;
    }

    // Strings: VarInt byte length + UTF-8, at most maxLength chars (the real STRING codec allows 32767).
    public void writeString(String value, int maxLength) {
        if (value.length() > maxLength) {
            throw new IllegalStateException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
        }
        writeByteArray(value.getBytes(StandardCharsets.UTF_8));
    }

    public String readString(int maxLength) {
        String value = new String(readByteArray(), StandardCharsets.UTF_8);
        if (value.length() > maxLength) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + value.length() + " > " + maxLength + ")");
        }
        return value;
    }
}
