// Part of the stand-in game (not Minecraft, Fabric or Cobblemon code): the CobbleNav client in the stand-in game: the console's cobblenav verb.
package standin;

import com.metacontent.cobblenav.networking.handler.server.RequestFishingMapHandler;
import com.metacontent.cobblenav.networking.handler.server.RequestFishingnavScreenInitDataHandler;
import com.metacontent.cobblenav.networking.handler.server.RequestLocationScreenInitDataHandler;
import com.metacontent.cobblenav.networking.handler.server.RequestSpawnMapHandler;
import com.metacontent.cobblenav.networking.packet.server.RequestFishingMapPacket;
import com.metacontent.cobblenav.networking.packet.server.RequestFishingnavScreenInitDataPacket;
import com.metacontent.cobblenav.networking.packet.server.RequestLocationScreenInitDataPacket;
import com.metacontent.cobblenav.networking.packet.server.RequestSpawnMapPacket;
import net.fabricmc.loader.api.FabricLoader;

public final class CobbleNavHost {
    private CobbleNavHost() {
    }

    // Handles one console verb; false when the verb is not this part's.
    // cobblenav location|spawnmap [BUCKET]|fishingnav|fishingmap: the CobbleNav client sends its request and
    // the server's handler answers (the packet it sends back prints when the client receives it).
    public static boolean verb(String verb, String[] args) {
        if (!verb.equals("cobblenav")) {
            return false;
        }
        if (!FabricLoader.getInstance().isModLoaded("cobblenav")) {
            System.out.println("[error] cobblenav is not loaded");
            return true;
        }
        switch (args.length == 0 ? "" : args[0]) {
            // The packet reaches its handler at once, never encoded or decoded, where the game
            // sends it to the server first.
            case "location" -> new RequestLocationScreenInitDataHandler().handle(new RequestLocationScreenInitDataPacket(), Game.server, Game.player);
            case "spawnmap" -> new RequestSpawnMapHandler().handle(new RequestSpawnMapPacket(args.length > 1 ? args[1] : "common"), Game.server, Game.player);
            case "fishingnav" -> new RequestFishingnavScreenInitDataHandler().handle(new RequestFishingnavScreenInitDataPacket(), Game.server, Game.player);
            case "fishingmap" -> new RequestFishingMapHandler().handle(new RequestFishingMapPacket(), Game.server, Game.player);
            default -> System.out.println("[error] usage: cobblenav location|spawnmap [BUCKET]|fishingnav|fishingmap");
        }
        return true;
    }
}
