// Stand-in for Minecraft's Formatting (class_124), not the game's code.
package net.minecraft;

public enum class_124 {
    field_1061(0xFF5555), // RED
    field_1065(0xFFAA00), // GOLD
    field_1075(0x55FFFF), // AQUA
    field_1079(0xAA0000), // DARK_RED
    field_1067(null);     // BOLD, a modifier with no colour

    public final Integer colorValue;

    class_124(Integer colorValue) {
        this.colorValue = colorValue;
    }
}
