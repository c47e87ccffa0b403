// Stand-in for Minecraft 1.21.1's net.minecraft.util.Util (intermediary class_156): a plain replacement, not the real class.
package net.minecraft;

public class class_156 {
    // The game's clock: the stand-in runs its ticks without waiting, so time is 50 ms a server tick.
    public static long method_658() {
        return standin.Game.server == null ? 0L : standin.Game.server.method_3780() * 50L;
    }
}
