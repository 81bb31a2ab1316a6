// Stand-in for Minecraft's Registry (class_2378), not the game's code.
package net.minecraft;

public interface class_2378<T> {
    /** getEntry */
    class_6880<T> method_47983(T value);
}
