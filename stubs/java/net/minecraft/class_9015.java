// Stand-in for Minecraft's ScoreHolder (class_9015), not the game's code.
package net.minecraft;

public interface class_9015 {
    /** fromName */
    static class_9015 method_55422(String name) {
        return () -> name;
    }

    /** getNameForScoreboard: scores are kept under this name. */
    String method_5820();
}
