// Stand-in for Fabric Loader's net.fabricmc.api.ClientModInitializer: a plain replacement, not the real class.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
