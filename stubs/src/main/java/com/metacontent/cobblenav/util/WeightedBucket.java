// Stand-in for CobbleNav's com.metacontent.cobblenav.util.WeightedBucket: a plain replacement, not the real class.
package com.metacontent.cobblenav.util;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class WeightedBucket {
    public WeightedBucket(String name, float weight) {
    }
    protected WeightedBucket() {
    }
}
