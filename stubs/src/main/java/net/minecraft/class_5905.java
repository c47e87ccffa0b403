// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.s2c.play.TitleFadeS2CPacket (intermediary class_5905): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_5905 implements class_2596<class_2602> {
    public class_5905(int fadeInTicks, int stayTicks, int fadeOutTicks) {
    }
    protected class_5905() {
    }
}
