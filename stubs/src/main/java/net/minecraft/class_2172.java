// Stand-in for Minecraft 1.21.1's net.minecraft.command.CommandSource (intermediary class_2172): a plain replacement, not the real class.
package net.minecraft;

public interface class_2172 {
    boolean method_9259(int level);
}
