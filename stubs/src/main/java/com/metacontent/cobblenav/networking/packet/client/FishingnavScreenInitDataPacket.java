// Stand-in for CobbleNav's com.metacontent.cobblenav.networking.packet.client.FishingnavScreenInitDataPacket: a plain replacement, not the real class.
package com.metacontent.cobblenav.networking.packet.client;

import com.metacontent.cobblenav.util.WeightedBucket;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class FishingnavScreenInitDataPacket {
    public FishingnavScreenInitDataPacket(List buckets, class_2960 id, String name, class_1799 stack) {
    }
    public void sendToPlayer(class_3222 player) {
        throw new UnsupportedOperationException();
    }
    private final List<WeightedBucket> buckets = null;
    protected FishingnavScreenInitDataPacket() {
    }
}
