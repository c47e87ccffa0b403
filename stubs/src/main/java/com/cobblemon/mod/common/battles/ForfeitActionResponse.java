// Stand-in for Cobblemon's com.cobblemon.mod.common.battles.ForfeitActionResponse: a plain replacement, not the real class.
package com.cobblemon.mod.common.battles;

// The response an actor gives when it runs from the battle.
public class ForfeitActionResponse {
}
