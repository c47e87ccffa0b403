// Stand-in for CobbleNav's com.metacontent.cobblenav.networking.packet.server.RequestFishingnavScreenInitDataPacket: a plain replacement, not the real class.
package com.metacontent.cobblenav.networking.packet.server;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class RequestFishingnavScreenInitDataPacket {
}
