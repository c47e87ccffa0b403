// Stand-in for CobbleNav's com.metacontent.cobblenav.util.WeightedBucket: a plain replacement, not the real class.
package com.metacontent.cobblenav.util;

import java.util.List;
import java.util.Locale;

public class WeightedBucket {
    // Cobblemon's default spawn buckets: the buckets CobbleNav's own screens show.
    public static final List<WeightedBucket> SPAWN_BUCKETS = List.of(new WeightedBucket("common", 94.1F),
            new WeightedBucket("uncommon", 5.0F), new WeightedBucket("rare", 0.8F), new WeightedBucket("ultra-rare", 0.1F));

    private final String name;
    private final float weight;

    public WeightedBucket(String name, float weight) {
        this.name = name;
        this.weight = weight;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name + " " + String.format(Locale.ROOT, "%.1f", weight);
    }
}
