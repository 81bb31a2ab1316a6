// Stand-in for Fabric Loader's ModInitializer, not Fabric's code: the type of a `main` entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
