// Stand-in for Fabric Loader's net.fabricmc.loader.api.Version: a plain replacement, not the real class.
package net.fabricmc.loader.api;

public interface Version {
    String getFriendlyString();
}
