// Stand-in for CobbleNav's com.metacontent.cobblenav.networking.packet.client.LocationScreenInitDataPacket: a plain replacement, not the real class.
package com.metacontent.cobblenav.networking.packet.client;

import com.metacontent.cobblenav.util.WeightedBucket;
import net.minecraft.class_3222;
import java.util.List;

public class LocationScreenInitDataPacket {
    private final List<WeightedBucket> buckets;
    private final String biome;

    public LocationScreenInitDataPacket(List buckets, String biome) {
        this.buckets = buckets;
        this.biome = biome;
    }

    // The client receives it: prints what the location screen gets.
    public void sendToPlayer(class_3222 player) {
        System.out.println("[cobblenav] LocationScreenInitDataPacket buckets=" + buckets + " biome=" + biome);
    }
}
