// Stand-in for Minecraft's World (class_1937), not the game's code.
package net.minecraft;

public abstract class class_1937 {
}
