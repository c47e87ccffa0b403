// Stand-in for Cobblemon's com.cobblemon.mod.common.api.events.entity.SpawnEvent: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.events.entity;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class SpawnEvent<T> {
    public T getEntity() {
        throw new UnsupportedOperationException();
    }
    public void cancel() {
        throw new UnsupportedOperationException();
    }
}
