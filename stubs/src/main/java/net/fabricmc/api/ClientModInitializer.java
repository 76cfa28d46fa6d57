// Stand-in for Fabric Loader's client entrypoint type; the host start calls it.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
