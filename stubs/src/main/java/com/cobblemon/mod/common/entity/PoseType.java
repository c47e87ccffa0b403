// Stand-in for Cobblemon 1.6's com.cobblemon.mod.common.entity.PoseType: a plain replacement, not the real enum; only the pose the mod uses.
package com.cobblemon.mod.common.entity;

public enum PoseType {
    PROFILE
}
