// Stand-in for CobbleNav's com.metacontent.cobblenav.networking.packet.client.FishingMapPacket: a plain replacement, not the real class.
package com.metacontent.cobblenav.networking.packet.client;

import com.metacontent.cobblenav.spawndata.SpawnData;
import net.minecraft.class_3222;
import java.util.List;
import java.util.Map;

public class FishingMapPacket {
    private final Map<String, List<SpawnData>> spawnData;

    public FishingMapPacket(Map<String, List<SpawnData>> spawnData) {
        this.spawnData = spawnData;
    }

    // The client receives it: prints the fishing map by bucket, one line an entry.
    public void sendToPlayer(class_3222 player) {
        System.out.println("[cobblenav] FishingMapPacket buckets=" + spawnData.keySet()
                + " spawns=" + spawnData.values().stream().mapToInt(List::size).sum());
        spawnData.forEach((bucket, list) -> list.forEach(data -> System.out.println("[cobblenav]   " + bucket + ": " + data)));
    }
}
