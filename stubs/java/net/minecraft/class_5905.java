// Stand-in for Minecraft's TitleFadeS2CPacket (class_5905), not the game's code.
package net.minecraft;

public class class_5905 implements class_2596<Object> {
    public final int fadeInTicks;
    public final int stayTicks;
    public final int fadeOutTicks;

    public class_5905(int fadeInTicks, int stayTicks, int fadeOutTicks) {
        this.fadeInTicks = fadeInTicks;
        this.stayTicks = stayTicks;
        this.fadeOutTicks = fadeOutTicks;
    }
}
