// Stand-in for CobbleNav's com.metacontent.cobblenav.networking.packet.server.RequestLocationScreenInitDataPacket: a plain replacement, not the real class.
package com.metacontent.cobblenav.networking.packet.server;

public class RequestLocationScreenInitDataPacket {
}
