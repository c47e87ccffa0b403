// Stand-in for CobbleNav's com.metacontent.cobblenav.networking.handler.server.RequestSpawnMapHandler: a plain replacement, not the real class.
package com.metacontent.cobblenav.networking.handler.server;

import com.metacontent.cobblenav.networking.packet.client.SpawnMapPacket;
import com.metacontent.cobblenav.networking.packet.server.RequestSpawnMapPacket;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import java.util.List;

public class RequestSpawnMapHandler {
    // CobbleNav's own answer: the stand-in has no natural spawn pool, so the bucket's spawn data is empty.
    public void handle(RequestSpawnMapPacket packet, MinecraftServer server, class_3222 player) {
        new SpawnMapPacket(packet.getBucket(), List.of()).sendToPlayer(player);
    }
}
