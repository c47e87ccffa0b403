// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.s2c.play.TitleFadeS2CPacket (intermediary class_5905): a plain replacement, not the real class.
package net.minecraft;

public record class_5905(int fadeInTicks, int stayTicks, int fadeOutTicks) implements class_2596<class_2602> {
    @Override
    public String describe() {
        return "[title-times] " + fadeInTicks + " " + stayTicks + " " + fadeOutTicks;
    }
}
