// Stand-in for Minecraft's ScoreboardObjective (class_266), not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_266 {
    private class_2561 displayName;
    private class_9022 numberFormat;
    /** Scores by holder name. */
    final Map<String, Score> scores = new LinkedHashMap<>();

    /**
     * Unlike Minecraft's objective, takes no scoreboard, name or criterion, and holds its own
     * scores.
     */
    class_266(class_2561 displayName, class_9022 numberFormat) {
        this.displayName = displayName;
        this.numberFormat = numberFormat;
    }

    /** setDisplayName */
    public void method_1121(class_2561 displayName) {
        this.displayName = displayName;
    }

    /** setNumberFormat */
    public void method_55382(class_9022 numberFormat) {
        this.numberFormat = numberFormat;
    }

    public class_2561 getDisplayName() {
        return displayName;
    }

    public class_9022 getNumberFormat() {
        return numberFormat;
    }

    public Map<String, Score> getScores() {
        return scores;
    }

    /** One holder's score: its number, and the display text and number format of its line. */
    public static final class Score implements class_9013, class_9014 {
        private int score;
        public class_2561 displayText;
        public class_9022 numberFormat;

        @Override
        public int method_55397() {
            return score;
        }

        @Override
        public void method_55410(int score) {
            // Only stores it; Minecraft also notifies the scoreboard.
            this.score = score;
        }

        @Override
        public void method_55411(class_2561 text) {
            displayText = text;
        }

        @Override
        public void method_55412(class_9022 numberFormat) {
            this.numberFormat = numberFormat;
        }

        @Override
        public int method_55413() {
            return ++score;
        }
    }
}
