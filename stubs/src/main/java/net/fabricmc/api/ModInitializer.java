// Stand-in for Fabric Loader's main entrypoint type; the host start calls it.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
