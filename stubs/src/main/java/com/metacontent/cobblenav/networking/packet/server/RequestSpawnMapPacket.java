// Stand-in for CobbleNav's com.metacontent.cobblenav.networking.packet.server.RequestSpawnMapPacket: a plain replacement, not the real class.
package com.metacontent.cobblenav.networking.packet.server;

public class RequestSpawnMapPacket {
    private final String bucket;

    public RequestSpawnMapPacket(String bucket) {
        this.bucket = bucket;
    }

    public String getBucket() {
        return bucket;
    }
}
