// Stand-in for Minecraft 1.21.1's net.minecraft.client.world.ClientWorld (intermediary class_638): a plain replacement, not the real class.
// The client world is the world the player is in.
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_3222 player;

    public class_638(class_3222 player) {
        super(player.method_37908().method_27983(), 0L);
        this.player = player;
    }

    @Override
    public class_5321<class_1937> method_27983() {
        return player.method_37908().method_27983();
    }
}
