// Stand-in for Minecraft's Entity (class_1297), not the game's code. Every entity stands at the origin.
package net.minecraft;

import java.util.Random;
import java.util.UUID;

public class class_1297 implements class_9015 {
    private final class_1937 world;
    /**
     * A random UUID that nothing here can change, unlike the game's Entity, where setUuid replaces
     * it.
     */
    private final String uuid = UUID.randomUUID().toString();
    private final class_5819 random = new Random()::nextLong;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    /** getWorld */
    public class_1937 method_37908() {
        return world;
    }

    /** getX */
    public double method_23317() {
        return 0;
    }

    /** getY */
    public double method_23318() {
        return 0;
    }

    /** getZ */
    public double method_23321() {
        return 0;
    }

    /** getRandom */
    public class_5819 method_59922() {
        return random;
    }

    /** getNameForScoreboard: an entity's UUID. */
    @Override
    public String method_5820() {
        return uuid;
    }
}
