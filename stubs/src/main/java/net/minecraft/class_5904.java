// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.s2c.play.TitleS2CPacket (intermediary class_5904): a plain replacement, not the real class.
package net.minecraft;

public record class_5904(class_2561 text) implements class_2596<class_2602> {
    @Override
    public String describe() {
        return "[title] " + text.describe();
    }
}
