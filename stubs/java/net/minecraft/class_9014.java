// Stand-in for Minecraft's ScoreAccess (class_9014), not the game's code.
package net.minecraft;

public interface class_9014 {
    /** setScore */
    void method_55410(int score);

    /** setDisplayText */
    void method_55411(class_2561 text);

    /** setNumberFormat */
    void method_55412(class_9022 numberFormat);

    /** incrementScore: adds 1, returns the new score. */
    int method_55413();
}
