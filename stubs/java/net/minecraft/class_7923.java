// Stand-in for Minecraft's Registries (class_7923), not the game's code.
package net.minecraft;

public class class_7923 {
    /** SOUND_EVENT */
    public static final class_2378<class_3414> field_41172 = sound -> () -> sound;
}
