// Stand-in for CobbleNav's com.metacontent.cobblenav.networking.handler.server.RequestLocationScreenInitDataHandler: a plain replacement, not the real class.
package com.metacontent.cobblenav.networking.handler.server;

import com.metacontent.cobblenav.networking.packet.client.LocationScreenInitDataPacket;
import com.metacontent.cobblenav.networking.packet.server.RequestLocationScreenInitDataPacket;
import com.metacontent.cobblenav.util.WeightedBucket;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class RequestLocationScreenInitDataHandler {
    // CobbleNav's own answer: the spawn buckets and the biome where the player stands.
    public void handle(RequestLocationScreenInitDataPacket packet, MinecraftServer server, class_3222 player) {
        String biome = player.method_51469().method_23753(player.method_24515()).method_40230()
                .map(key -> key.method_29177().toString()).orElse("");
        new LocationScreenInitDataPacket(WeightedBucket.SPAWN_BUCKETS, biome).sendToPlayer(player);
    }
}
