// Stand-in for Minecraft's PlayerManager (class_3324), not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /** getPlayerList: the online players. */
    public List<class_3222> method_14571() {
        return players;
    }

    /** broadcast: to the console once, and to every online player. */
    public void method_43514(class_2561 message, boolean overlay) {
        server.sendMessage(message);
        for (class_3222 player : players) {
            // overlay is ignored here; in the game it shows the message in the action bar.
            player.received.add(message);
        }
    }
}
