// Stand-in for Minecraft's GameMode (class_1934), not the game's code.
package net.minecraft;

public enum class_1934 {
    /**
     * Only two modes here; the game also has creative and adventure.
     */
    field_9215("survival"),
    field_9219("spectator");

    public final String id;

    class_1934(String id) {
        this.id = id;
    }
}
