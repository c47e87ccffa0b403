// Stand-in for Fabric API's net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents: a plain replacement, not the real class.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerTickEvents {
    public static final Event<ServerTickEvents.EndTick> END_SERVER_TICK = new Event<>();
    public interface EndTick {
        void onEndTick(MinecraftServer server);
    }
}
