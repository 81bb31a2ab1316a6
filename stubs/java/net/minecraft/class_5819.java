// Stand-in for Minecraft's Random (class_5819), not the game's code.
package net.minecraft;

public interface class_5819 {
    /** nextLong */
    long method_43055();
}
