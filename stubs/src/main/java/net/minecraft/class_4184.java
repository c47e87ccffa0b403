// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.Camera (intermediary class_4184): a plain replacement, not the real class.
// First person: the camera is at the player's eyes (1.62 above the feet, 1.27 when sneaking).
package net.minecraft;

public class class_4184 {
    public final class_243 method_19326() {
        class_3222 player = standin.Game.player;
        double eyes = player.method_5715() ? 1.27D : 1.62D;
        return new class_243(player.method_23317(), player.method_23318() + eyes, player.method_23321());
    }
}
