// Stand-in for Minecraft's RegistryEntry (class_6880), not the game's code: holds one registered value.
package net.minecraft;

public interface class_6880<T> {
    T value();
}
