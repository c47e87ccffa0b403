// Stand-in for Cobblemon's com.cobblemon.mod.common.api.events.fishing.PokerodReelEvent: a plain replacement, not the real class.
// Only its type is used (the mod's registerPokerodReel is never called), so nothing posts it.
package com.cobblemon.mod.common.api.events.fishing;

public class PokerodReelEvent {
}
