/*
 * Colours Minecraft text per character from a millisecond clock, as a moving rainbow or a
 * there-and-back gradient, and colours a boss line in a single colour. The animated methods append
 * one styled literal per character to an empty literal, so appended part i is character i. Nothing
 * is kept between calls, so equal arguments give equal text.
 */
package com.example.util;

import java.awt.Color;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

/**
 * サイドバーの見出しとボス行を色付きテキストに組み立てるユーティリティ
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /**
     * One part per character, each its own colour from a rainbow spread along the text. The rainbow
     * moves by {@code speed} full hue cycles a second, so the same time gives the same colours.
     */
    public static class_5250 getAnimatedRainbowText(String text, long timeMillis, float speed, boolean bold) {
        // The phase is taken modulo 1 in double precision; a float loses it at today's clock values.
        double phase = (timeMillis / 1000.0 * speed) % 1.0;
        class_5250 result = class_2561.method_43470("");
        // Empty text skips the loop, so text.length() is never used as a zero divisor and the
        // empty literal is returned.
        for (int i = 0; i < text.length(); i++) {
            // Character i sits i/length of a cycle ahead of the phase: for the 8 letters of
            // HARDCORE the hues step by 0.125, so all 8 differ.
            float hue = (float) ((phase + (double) i / text.length()) % 1.0);
            // HSBtoRGB sets the alpha byte to 0xFF; the mask keeps only red, green and blue.
            int rgb = Color.HSBtoRGB(hue, 0.75f, 1.0f) & 0xFFFFFF;
            result.method_10852(class_2561.method_43470(String.valueOf(text.charAt(i)))
                    .method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(rgb)).method_10982(bold)));
        }
        return result;
    }

    /**
     * One part per character, coloured along a gradient from startColor to endColor and back, so the
     * moving gradient has no seam. It moves by {@code speed} cycles a second; at time 0 the first
     * character has startColor.
     */
    public static class_5250 getAnimatedGradientText(String text, int startColor, int endColor, long timeMillis, float speed, boolean bold) {
        double phase = (timeMillis / 1000.0 * speed) % 1.0;
        class_5250 result = class_2561.method_43470("");
        for (int i = 0; i < text.length(); i++) {
            // At time 0 with 20 characters, character 10 sits at 0.5 and gets mix 1, which is
            // endColor exactly.
            double position = (phase + (double) i / text.length()) % 1.0;
            // 0 → 0.5 goes from start to end, 0.5 → 1 comes back.
            double mix = position < 0.5 ? position * 2 : (1 - position) * 2;
            int rgb = 0;
            for (int shift = 16; shift >= 0; shift -= 8) {
                int from = startColor >> shift & 0xFF;
                int to = endColor >> shift & 0xFF;
                // Red going from 0xF1 (241) to 0x2E (46) at mix 0.5 gives 143.5, which rounds to
                // 144.
                rgb |= (int) Math.round(from + (to - from) * mix) << shift;
            }
            result.method_10852(class_2561.method_43470(String.valueOf(text.charAt(i)))
                    .method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(rgb)).method_10982(bold)));
        }
        return result;
    }

    /**
     * The boss line "ICON NAME", all in hexColor, bold when asked.
     */
    public static class_5250 formatBossLine(String icon, String name, int hexColor, boolean bold) {
        // A single literal styled as a whole, not per character, so the colour sits in this text's
        // own style.
        return class_2561.method_43470(icon + " " + name)
                .method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(hexColor)).method_10982(bold));
    }
}
