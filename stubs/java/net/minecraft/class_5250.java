// Stand-in for Minecraft's MutableText (class_5250), not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String string;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String string) {
        this.string = string;
    }

    /** append */
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /** formatted */
    public class_5250 method_27692(class_124 formatting) {
        style = style.withFormatting(formatting);
        return this;
    }

    /** formatted */
    public class_5250 method_27695(class_124... formattings) {
        for (class_124 formatting : formattings) {
            method_27692(formatting);
        }
        return this;
    }

    /** fillStyle: fills only the parts this text's style leaves unset. */
    public class_5250 method_27696(class_2583 style) {
        // Here this text's own set parts win; in the game's fillStyle the argument's set parts win
        // and this text only fills the rest.
        this.style = this.style.withParent(style);
        return this;
    }

    @Override
    public String getLiteralString() {
        return string;
    }

    @Override
    public class_2583 getStyle() {
        return style;
    }

    @Override
    public List<class_2561> getSiblings() {
        return siblings;
    }
}
