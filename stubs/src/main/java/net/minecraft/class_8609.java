// Stand-in for Minecraft 1.21.1's net.minecraft.server.network.ServerCommonNetworkHandler (intermediary class_8609): a plain replacement, not the real class.
package net.minecraft;

// Title packets print what the player's client shows.
public abstract class class_8609 {
    public void method_14364(class_2596<?> packet) {
        System.out.println(packet.describe());
    }
}
