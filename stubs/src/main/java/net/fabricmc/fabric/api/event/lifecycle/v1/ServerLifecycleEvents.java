// Stand-in for Fabric API's net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents: a plain replacement, not the real class.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
    public static final Event<ServerLifecycleEvents.ServerStopping> SERVER_STOPPING = new Event<>();
    public interface ServerStopping {
        void onServerStopping(MinecraftServer server);
    }
}
