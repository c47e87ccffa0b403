// Stand-in for Cobblemon's com.cobblemon.mod.common.battles.BattleStartResult: a plain replacement, not the real class.
package com.cobblemon.mod.common.battles;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public interface BattleStartResult {
}
