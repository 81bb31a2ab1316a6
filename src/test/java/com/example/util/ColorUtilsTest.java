/*
 * Checks ColorUtils through the appended parts of its text: colours reads one 0xRRGGBB value per
 * part, and the animated methods make one part per character.
 */
package com.example.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import net.minecraft.class_2561;
import org.junit.jupiter.api.Test;

class ColorUtilsTest {
    private static List<Integer> colours(class_2561 text) {
        return text.getSiblings().stream().map(part -> part.getStyle().getColor().getRgb()).toList();
    }

    @Test
    void rainbowDiffersAlongTheTextAndMovesWithTheClock() {
        // A millisecond clock value of present-day size.
        long now = 1_765_000_000_000L;
        class_2561 rainbow = ColorUtils.getAnimatedRainbowText("HARDCORE", now, 1.5f, true);
        assertEquals("HARDCORE", rainbow.getString());
        // Eight letters at hues 0.125 apart give eight distinct colours.
        assertEquals(8, new HashSet<>(colours(rainbow)).size());
        assertTrue(rainbow.getSiblings().get(0).getStyle().isBold());
        // 100 ms at 1.5 cycles a second moves every hue by 0.15 of a cycle.
        assertNotEquals(colours(rainbow), colours(ColorUtils.getAnimatedRainbowText("HARDCORE", now + 100, 1.5f, true)));
    }

    @Test
    void gradientGoesFromTheStartColourToTheEndAndBack() {
        List<Integer> gradient = colours(ColorUtils.getAnimatedGradientText("HARDCORE [COMPLETED]", 0xF1C40F, 0x2ECC71, 0, 1.2f, true));
        assertEquals(0xF1C40F, gradient.get(0));
        // Character 10 of 20 sits at 0.5, the far end of the gradient; characters 5 and 15 sit at
        // 0.25 and 0.75, both get mix 0.5, and so they match.
        assertEquals(0x2ECC71, gradient.get(10));
        assertEquals(gradient.get(5), gradient.get(15));
    }

    @Test
    void bossLineIsIconAndNameInItsColour() {
        class_2561 line = ColorUtils.formatBossLine("◈", "Warden", 0x00CEC9, true);
        assertEquals("◈ Warden", line.getString());
        assertEquals(0x00CEC9, line.getStyle().getColor().getRgb());
        assertTrue(line.getStyle().isBold());
    }
}
