// Stand-in for CobbleNav's com.metacontent.cobblenav.networking.handler.server.RequestLocationScreenInitDataHandler: a plain replacement, not the real class.
package com.metacontent.cobblenav.networking.handler.server;

import net.minecraft.server.MinecraftServer;
import com.metacontent.cobblenav.networking.packet.server.RequestLocationScreenInitDataPacket;
import net.minecraft.class_3222;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class RequestLocationScreenInitDataHandler {
    public void handle(RequestLocationScreenInitDataPacket packet, MinecraftServer server, class_3222 player) {
        throw new UnsupportedOperationException();
    }
}
