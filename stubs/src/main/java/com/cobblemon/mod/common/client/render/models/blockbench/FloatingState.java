// Stand-in for Cobblemon 1.6's com.cobblemon.mod.common.client.render.models.blockbench.FloatingState: a plain replacement, not the real class.
// The pose state of a model drawn outside the world (GUI previews).
package com.cobblemon.mod.common.client.render.models.blockbench;

public class FloatingState extends PosableState {
}
