// Stand-in for Cobblemon's com.cobblemon.mod.common.api.entity.Despawner: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.entity;

public interface Despawner<T> {
    void beginTracking(T entity);
    boolean shouldDespawn(T entity);
}
