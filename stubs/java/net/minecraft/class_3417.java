// Stand-in for Minecraft's SoundEvents (class_3417), not the game's code: the three sounds the mod plays.
package net.minecraft;

public class class_3417 {
    /** ENTITY_WITHER_DEATH */
    public static final class_3414 field_15136 = new class_3414(class_2960.method_60655("minecraft", "entity.wither.death"));
    /** ENTITY_LIGHTNING_BOLT_THUNDER */
    public static final class_3414 field_14865 = new class_3414(class_2960.method_60655("minecraft", "entity.lightning_bolt.thunder"));
    /** UI_TOAST_CHALLENGE_COMPLETE */
    public static final class_3414 field_15195 = new class_3414(class_2960.method_60655("minecraft", "ui.toast.challenge_complete"));
}
