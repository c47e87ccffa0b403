// Stand-in for Minecraft 1.21.1's net.minecraft.client.network.ClientPlayNetworkHandler (intermediary class_634): a plain replacement, not the real class.
package net.minecraft;

public class class_634 {
}
