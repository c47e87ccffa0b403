// Stand-in for Fabric API's net.fabricmc.fabric.api.event.Event: a plain replacement, not the real class.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    // The stand-in game fires an event by calling each listener in turn.
    public List<T> listeners() {
        return listeners;
    }
}
