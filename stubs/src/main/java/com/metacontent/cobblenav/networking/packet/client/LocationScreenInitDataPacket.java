// Stand-in for CobbleNav's com.metacontent.cobblenav.networking.packet.client.LocationScreenInitDataPacket: a plain replacement, not the real class.
package com.metacontent.cobblenav.networking.packet.client;

import com.metacontent.cobblenav.util.WeightedBucket;
import net.minecraft.class_3222;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class LocationScreenInitDataPacket {
    public LocationScreenInitDataPacket(List buckets, String biome) {
    }
    public void sendToPlayer(class_3222 player) {
        throw new UnsupportedOperationException();
    }
    private final List<WeightedBucket> buckets = null;
    protected LocationScreenInitDataPacket() {
    }
}
