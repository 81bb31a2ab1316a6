// Stand-in for Minecraft's Text (class_2561), not the game's code.
package net.minecraft;

import java.util.List;
import java.util.stream.Collectors;

public interface class_2561 {
    /** literal */
    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }

    /** This text's own string, without its appended parts. */
    String getLiteralString();

    class_2583 getStyle();

    List<class_2561> getSiblings();

    /** The plain string: this text's own string, then its appended parts'. */
    default String getString() {
        return getLiteralString() + getSiblings().stream().map(class_2561::getString).collect(Collectors.joining());
    }
}
