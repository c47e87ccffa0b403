// Stand-in for Fabric Loader's net.fabricmc.api.ModInitializer: a plain replacement, not the real class.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
