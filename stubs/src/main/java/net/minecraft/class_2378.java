// Stand-in for Minecraft 1.21.1's net.minecraft.registry.Registry (intermediary class_2378): a plain replacement, not the real class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_2378<T> {
    /**
     * A repeated id silently replaces the entry in this stub, whereas Minecraft's registry rejects
     * duplicate ids and any addition once it is frozen.
     */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        ((Simple<V>) registry).add(id, entry);
        return entry;
    }

    class_2960 method_10221(T value);

    T method_10223(class_2960 id);

    boolean method_10250(class_2960 id);

    // The stand-in's registry: ids and entries, both ways.
    class Simple<T> implements class_7922<T> {
        private final Map<class_2960, T> byId = new LinkedHashMap<>();
        private final Map<T, class_2960> ids = new LinkedHashMap<>();

        public void add(class_2960 id, T entry) {
            byId.put(id, entry);
            ids.put(entry, id);
        }

        @Override
        public class_2960 method_10221(T value) {
            return ids.get(value);
        }

        @Override
        public T method_10223(class_2960 id) {
            return byId.get(id);
        }

        @Override
        public boolean method_10250(class_2960 id) {
            return byId.containsKey(id);
        }
    }
}
