package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's client entrypoint, which cannot be had here.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
