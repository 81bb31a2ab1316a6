// Stand-in for Minecraft's MinecraftServer, not the game's code: the hardcore flag, tick count,
// scoreboard, overworld and players. standin.DedicatedServer runs it.
package net.minecraft.server;

import net.minecraft.class_2561;
import net.minecraft.class_2995;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public abstract class MinecraftServer {
    /**
     * Set directly here and by the subclass; the game reads hardcore from the world's save
     * properties.
     */
    protected boolean hardcore;
    protected int ticks;
    private final class_2995 scoreboard = new class_2995();
    private final class_3218 overworld = new class_3218(this);
    private final class_3324 playerManager = new class_3324(this);

    /** isHardcore */
    public boolean method_3754() {
        return hardcore;
    }

    /** getScoreboard */
    public class_2995 method_3845() {
        return scoreboard;
    }

    /** getTicks */
    public int method_3780() {
        return ticks;
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 getOverworld() {
        return overworld;
    }

    /** A message to the server console. */
    public abstract void sendMessage(class_2561 message);

    /** Told of everything a player receives, as it arrives. */
    public abstract void onPlayerReceived(class_3222 player, Object received);
}
