// Stand-in for Minecraft's ServerScoreboard (class_2995), not the game's code.
package net.minecraft;

public class class_2995 extends class_269 {
}
