// Stand-in for Minecraft 1.21.1's net.minecraft.command.CommandRegistryAccess (intermediary class_7157): a plain replacement, not the real class.
package net.minecraft;

public interface class_7157 {
}
