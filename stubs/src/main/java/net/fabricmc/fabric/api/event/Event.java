// Stand-in for Fabric API's net.fabricmc.fabric.api.event.Event: a plain replacement, not the real class.
package net.fabricmc.fabric.api.event;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public abstract class Event<T> {
    public abstract void register(T listener);
}
