// Stand-in for Minecraft's DamageSource (class_1282), not the game's code.
package net.minecraft;

public class class_1282 {
}
