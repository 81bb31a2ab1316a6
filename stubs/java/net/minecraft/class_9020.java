// Stand-in for Minecraft's BlankNumberFormat (class_9020), not the game's code: the number is hidden.
package net.minecraft;

public class class_9020 implements class_9022 {
    /** INSTANCE */
    public static final class_9020 field_47557 = new class_9020();
}
