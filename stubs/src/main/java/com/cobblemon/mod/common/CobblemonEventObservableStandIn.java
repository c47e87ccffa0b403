// Stand-in for Cobblemon's com.cobblemon.mod.common.CobblemonEventObservableStandIn: a plain replacement, not the real class.
package com.cobblemon.mod.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

// Cobblemon's event observable: subscribers get each posted event in order.
public class CobblemonEventObservableStandIn<T> {
    private final List<Consumer<T>> handlers = new CopyOnWriteArrayList<>();

    public Object subscribe(Consumer<T> handler) {
        handlers.add(handler);
        return handler;
    }

    public T post(T event) {
        for (Consumer<T> handler : handlers) {
            handler.accept(event);
        }
        return event;
    }
}
