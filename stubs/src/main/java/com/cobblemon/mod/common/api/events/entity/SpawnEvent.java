// Stand-in for Cobblemon's com.cobblemon.mod.common.api.events.entity.SpawnEvent: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.events.entity;

// Posted by the natural spawner before it spawns an entity; a subscriber may cancel the spawn.
public class SpawnEvent<T> {
    private final T entity;
    private boolean canceled;

    public SpawnEvent(T entity) {
        this.entity = entity;
    }

    public T getEntity() {
        return entity;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
