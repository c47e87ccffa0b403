// Stand-in for CobbleNav's com.metacontent.cobblenav.networking.handler.server.RequestFishingMapHandler: a plain replacement, not the real class.
package com.metacontent.cobblenav.networking.handler.server;

import com.metacontent.cobblenav.networking.packet.client.FishingMapPacket;
import com.metacontent.cobblenav.networking.packet.server.RequestFishingMapPacket;
import com.metacontent.cobblenav.spawndata.SpawnData;
import com.metacontent.cobblenav.util.WeightedBucket;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestFishingMapHandler {
    // CobbleNav's own answer: each spawn bucket with the stand-in's (empty) fishing spawn data.
    public void handle(RequestFishingMapPacket packet, MinecraftServer server, class_3222 player) {
        Map<String, List<SpawnData>> spawnData = new LinkedHashMap<>();
        WeightedBucket.SPAWN_BUCKETS.forEach(bucket -> spawnData.put(bucket.getName(), List.of()));
        new FishingMapPacket(spawnData).sendToPlayer(player);
    }
}
