// Stand-in for Cobblemon's com.cobblemon.mod.common.api.battles.model.PokemonBattle: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.battles.model;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.client.CobblemonClient;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// A battle between actors; no moves are played: it runs until it is ended (won, or fled by a forfeit).
public class PokemonBattle {
    private final UUID battleId = UUID.randomUUID();
    private final List<BattleActor> actors;
    private final List<Function1<PokemonBattle, Unit>> onEndHandlers = new ArrayList<>();
    private boolean ended;

    public PokemonBattle(List<BattleActor> actors) {
        this.actors = actors;
    }

    public UUID getBattleId() {
        return battleId;
    }

    public boolean getEnded() {
        return ended;
    }

    public void end() {
        if (ended) {
            return;
        }
        ended = true;
        BattleRegistry.closeBattle(this);
        // The stub prints battle ends to standard output for tests to read; Cobblemon itself does
        // not print them there.
        System.out.println("[battle] end " + battleId);
        if (CobblemonClient.INSTANCE.getBattle() != null && battleId.equals(CobblemonClient.INSTANCE.getBattle().getBattleId())) {
            CobblemonClient.INSTANCE.setBattle(null);
        }
        for (Function1<PokemonBattle, Unit> handler : new ArrayList<>(onEndHandlers)) {
            handler.invoke(this);
        }
    }

    public Iterable<BattleActor> getActors() {
        return actors;
    }

    public List<Function1<PokemonBattle, Unit>> getOnEndHandlers() {
        return onEndHandlers;
    }
}
