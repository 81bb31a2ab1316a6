// Stand-in for Minecraft's ServerPlayerEntity (class_3222), not the game's code: a name, a game mode,
// and what the player received, in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 extends class_1309 {
    /** networkHandler */
    public class_3244 field_13987 = new class_3244(this);
    /** Chat messages, packets and game-mode changes, in order. */
    public final List<Object> received = new ArrayList<>();
    private final String name;
    private class_1934 gameMode = class_1934.field_9215;

    public class_3222(class_3218 world, String name) {
        super(world);
        this.name = name;
    }

    @Override
    public String method_5820() {
        return name;
    }

    /** sendMessage */
    public void method_43496(class_2561 message) {
        receive(message);
    }

    /** changeGameMode: true when the mode changed. */
    public boolean method_7336(class_1934 gameMode) {
        if (gameMode == this.gameMode) {
            return false;
        }
        this.gameMode = gameMode;
        // The game tells the client with a game-state-change packet; here the mode object itself
        // is recorded.
        receive(gameMode);
        return true;
    }

    public class_1934 getGameMode() {
        return gameMode;
    }

    void receive(Object what) {
        received.add(what);
        ((class_3218) method_37908()).method_8503().onPlayerReceived(this, what);
    }
}
