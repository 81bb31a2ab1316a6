// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244), not the game's code.
package net.minecraft;

public class class_3244 {
    private final class_3222 player;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    /** sendPacket */
    public void method_14364(class_2596<?> packet) {
        // The game sends the packet over the player's connection instead; here it is only recorded
        // and reported.
        player.receive(packet);
    }

    /** getPlayer */
    public class_3222 method_32311() {
        return player;
    }
}
