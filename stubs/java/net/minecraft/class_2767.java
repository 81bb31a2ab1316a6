// Stand-in for Minecraft's PlaySoundS2CPacket (class_2767), not the game's code: keeps the sound,
// its volume and its pitch.
package net.minecraft;

public class class_2767 implements class_2596<Object> {
    public final class_6880<class_3414> sound;
    public final float volume;
    public final float pitch;

    public class_2767(class_6880<class_3414> sound, class_3419 category, double x, double y, double z,
            float volume, float pitch, long seed) {
        // Drops the category, position and seed, which the game's packet carries.
        this.sound = sound;
        this.volume = volume;
        this.pitch = pitch;
    }
}
