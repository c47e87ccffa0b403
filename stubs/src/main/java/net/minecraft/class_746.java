// Stand-in for Minecraft 1.21.1's net.minecraft.client.network.ClientPlayerEntity (intermediary class_746): a plain replacement, not the real class.
// The client's view of the one (server) player: its position and hands are the server player's.
package net.minecraft;

public class class_746 extends class_1657 {
    private final class_3222 player;

    public class_746(class_638 world, class_3222 player) {
        super(world);
        this.player = player;
    }

    @Override
    public class_2338 method_24515() {
        return player.method_24515();
    }

    @Override
    public class_1799 method_6047() {
        return player.method_6047();
    }

    @Override
    public class_1799 method_6079() {
        return player.method_6079();
    }
}
