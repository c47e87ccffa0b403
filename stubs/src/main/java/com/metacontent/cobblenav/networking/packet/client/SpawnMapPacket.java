// Stand-in for CobbleNav's com.metacontent.cobblenav.networking.packet.client.SpawnMapPacket: a plain replacement, not the real class.
package com.metacontent.cobblenav.networking.packet.client;

import com.metacontent.cobblenav.spawndata.SpawnData;
import net.minecraft.class_3222;
import java.util.List;

public class SpawnMapPacket {
    private final String bucket;
    private final List<SpawnData> spawnData;

    public SpawnMapPacket(String bucket, List<SpawnData> spawnData) {
        this.bucket = bucket;
        this.spawnData = spawnData;
    }

    // The client receives it: prints the spawn map, one line an entry.
    public void sendToPlayer(class_3222 player) {
        System.out.println("[cobblenav] SpawnMapPacket bucket=" + bucket + " spawns=" + spawnData.size());
        spawnData.forEach(data -> System.out.println("[cobblenav]   " + data));
    }
}
