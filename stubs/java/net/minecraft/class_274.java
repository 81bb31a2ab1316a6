// Stand-in for Minecraft's ScoreboardCriterion (class_274), not the game's code.
package net.minecraft;

public class class_274 {
    /** DUMMY */
    public static final class_274 field_1468 = new class_274();

    /** Stand-in for RenderType. */
    public enum class_275 {
        /**
         * Only INTEGER here; the game also has HEARTS.
         */
        field_1472 // INTEGER
    }
}
