// Stand-in for Minecraft 1.21.1's net.minecraft.network.codec.PacketCodecs (intermediary class_9135): a plain replacement, not the real class.
package net.minecraft;

public interface class_9135 {
    class_9139<class_2540, Boolean> field_48547 = new class_9139<>() {
        @Override
        public Boolean decode(class_2540 buf) {
            return buf.readByte() != 0;
        }

        @Override
        public void encode(class_2540 buf, Boolean value) {
            buf.writeByte(value ? 1 : 0);
        }
    };
    class_9139<class_2540, String> field_48554 = new class_9139<>() {
        @Override
        public String decode(class_2540 buf) {
            return buf.readString(32767);
        }

        @Override
        public void encode(class_2540 buf, String value) {
            buf.writeString(value, 32767);
        }
    };
    class_9139<class_2540, byte[]> field_48987 = new class_9139<>() {
        @Override
        public byte[] decode(class_2540 buf) {
            return buf.readByteArray();
        }

        @Override
        public void encode(class_2540 buf, byte[] value) {
            buf.writeByteArray(value);
        }
    };
}
