// Stand-in for Minecraft's EnderDragonEntity (class_1510), not the game's code.
package net.minecraft;

public class class_1510 extends class_1309 {
    public class_1510(class_1937 world) {
        super(world);
    }
}
