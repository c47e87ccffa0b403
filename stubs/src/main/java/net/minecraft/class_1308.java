// Stand-in for Minecraft 1.21.1's net.minecraft.entity.mob.MobEntity (intermediary class_1308): a plain replacement, not the real class.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected boolean persistent;
    protected class_2338 positionTarget = class_2338.field_10980;
    protected int positionTargetRange = -1;

    protected class_1308(class_1937 world) {
        super(world);
    }

    public void method_5971() {
        persistent = true;
    }

    /**
     * Only returns entityData; the game's MobEntity also rolls a follow-range bonus and
     * left-handedness here.
     */
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData) {
        return entityData;
    }

    public void method_18408(class_2338 target, int range) {
        positionTarget = target;
        positionTargetRange = range;
    }
}
