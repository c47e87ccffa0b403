// Stand-in for CobbleNav's com.metacontent.cobblenav.networking.packet.client.FishingnavScreenInitDataPacket: a plain replacement, not the real class.
package com.metacontent.cobblenav.networking.packet.client;

import com.metacontent.cobblenav.util.WeightedBucket;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import java.util.List;

public class FishingnavScreenInitDataPacket {
    private final List<WeightedBucket> buckets;
    private final class_2960 id;
    private final String name;
    private final class_1799 stack;

    public FishingnavScreenInitDataPacket(List buckets, class_2960 id, String name, class_1799 stack) {
        this.buckets = buckets;
        this.id = id;
        this.name = name;
        this.stack = stack;
    }

    // The client receives it: prints what the fishing nav screen gets.
    public void sendToPlayer(class_3222 player) {
        System.out.println("[cobblenav] FishingnavScreenInitDataPacket buckets=" + buckets + " id=" + id + " name=" + name
                + " stack=" + (stack.method_7960() ? "empty" : stack.method_7947()));
    }
}
