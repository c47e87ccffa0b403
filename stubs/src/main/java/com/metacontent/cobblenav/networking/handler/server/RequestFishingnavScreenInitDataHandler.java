// Stand-in for CobbleNav's com.metacontent.cobblenav.networking.handler.server.RequestFishingnavScreenInitDataHandler: a plain replacement, not the real class.
package com.metacontent.cobblenav.networking.handler.server;

import com.metacontent.cobblenav.networking.packet.client.FishingnavScreenInitDataPacket;
import com.metacontent.cobblenav.networking.packet.server.RequestFishingnavScreenInitDataPacket;
import com.metacontent.cobblenav.util.WeightedBucket;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class RequestFishingnavScreenInitDataHandler {
    // CobbleNav's own answer: the spawn buckets; the stand-in knows no bait, so none.
    public void handle(RequestFishingnavScreenInitDataPacket packet, MinecraftServer server, class_3222 player) {
        new FishingnavScreenInitDataPacket(WeightedBucket.SPAWN_BUCKETS, class_2960.method_60655("minecraft", "air"), "", class_1799.field_8037)
                .sendToPlayer(player);
    }
}
