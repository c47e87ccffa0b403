// Stand-in for Minecraft 1.21.1's net.minecraft.util.hit.HitResult (intermediary class_239): a plain replacement, not the real class.
package net.minecraft;

public abstract class class_239 {
}
