// Stand-in for CobbleNav's com.metacontent.cobblenav.networking.packet.client.FishingMapPacket: a plain replacement, not the real class.
package com.metacontent.cobblenav.networking.packet.client;

import com.metacontent.cobblenav.spawndata.SpawnData;
import net.minecraft.class_3222;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class FishingMapPacket {
    public FishingMapPacket(Map<String, List<SpawnData>> spawnData) {
    }
    public void sendToPlayer(class_3222 player) {
        throw new UnsupportedOperationException();
    }
    protected FishingMapPacket() {
    }
}
