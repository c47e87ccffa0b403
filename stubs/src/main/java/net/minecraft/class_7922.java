// Stand-in for Minecraft 1.21.1's net.minecraft.registry.DefaultedRegistry (intermediary class_7922): a plain replacement, not the real class.
package net.minecraft;

/**
 * Adds nothing here, where the game's DefaultedRegistry falls back to a default entry for ids it
 * lacks.
 */
public interface class_7922<T> extends class_2378<T> {
}
