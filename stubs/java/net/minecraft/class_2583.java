// Stand-in for Minecraft's Style (class_2583), not the game's code: a colour and bold, each may be unset.
package net.minecraft;

public final class class_2583 {
    /** EMPTY */
    public static final class_2583 field_24360 = new class_2583(null, null);

    private final class_5251 color;
    private final Boolean bold;

    private class_2583(class_5251 color, Boolean bold) {
        this.color = color;
        this.bold = bold;
    }

    /** withColor */
    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color, bold);
    }

    /** withBold */
    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold);
    }

    /** A colour formatting sets the colour; BOLD sets bold. */
    public class_2583 withFormatting(class_124 formatting) {
        return formatting.colorValue == null ? method_10982(true)
                : method_27703(class_5251.method_27717(formatting.colorValue));
    }

    /** This style, with what it leaves unset taken from the parent. */
    public class_2583 withParent(class_2583 parent) {
        return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold);
    }

    public class_5251 getColor() {
        return color;
    }

    public boolean isBold() {
        return Boolean.TRUE.equals(bold);
    }
}
