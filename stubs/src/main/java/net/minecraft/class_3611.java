// Stand-in for Minecraft 1.21.1's net.minecraft.fluid.Fluid (intermediary class_3611): a plain replacement, not the real class.
package net.minecraft;

public class class_3611 {
}
