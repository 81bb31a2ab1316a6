// Stand-in for Minecraft's ReadableScoreboardScore (class_9013), not the game's code.
package net.minecraft;

public interface class_9013 {
    /** getScore */
    int method_55397();
}
