// Stand-in for Cobblemon's com.cobblemon.mod.common.battles.ErroredBattleStart: a plain replacement, not the real class.
package com.cobblemon.mod.common.battles;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class ErroredBattleStart implements BattleStartResult {
}
