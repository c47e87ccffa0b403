// Stand-in for Cobblemon's com.cobblemon.mod.common.api.events.fishing.PokerodReelEvent: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.events.fishing;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class PokerodReelEvent {
}
