// Stand-in for Minecraft's LivingEntity (class_1309), not the game's code.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    public class_1309(class_1937 world) {
        super(world);
    }
}
