// Stand-in for Minecraft's NumberFormat (class_9022), not the game's code.
package net.minecraft;

public interface class_9022 {
}
