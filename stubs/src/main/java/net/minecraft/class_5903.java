// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.s2c.play.SubtitleS2CPacket (intermediary class_5903): a plain replacement, not the real class.
package net.minecraft;

public record class_5903(class_2561 text) implements class_2596<class_2602> {
    @Override
    public String describe() {
        return "[subtitle] " + text.describe();
    }
}
