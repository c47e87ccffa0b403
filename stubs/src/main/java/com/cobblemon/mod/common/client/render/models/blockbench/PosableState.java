// Stand-in for Cobblemon 1.6's com.cobblemon.mod.common.client.render.models.blockbench.PosableState: a plain replacement, not the real class.
// The stand-in draws no models, so the state of a model's pose and animations holds nothing.
package com.cobblemon.mod.common.client.render.models.blockbench;

public abstract class PosableState {
}
