// Stand-in for Minecraft's Scoreboard (class_269), not the game's code: objectives by name, what each
// display slot shows; each objective keeps its own scores.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_266> objectives = new LinkedHashMap<>();
    private final Map<class_8646, class_266> slots = new EnumMap<>(class_8646.class);

    /** getNullableObjective */
    public class_266 method_1170(String name) {
        return objectives.get(name);
    }

    /** addObjective */
    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName,
            class_274.class_275 renderType, boolean displayAutoUpdate, class_9022 numberFormat) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective with the name '" + name + "' already exists");
        }
        class_266 objective = new class_266(displayName, numberFormat);
        objectives.put(name, objective);
        return objective;
    }

    /** removeObjective: also empties each display slot that showed it. */
    public void method_1194(class_266 objective) {
        objectives.values().remove(objective);
        slots.values().removeIf(objective::equals);
    }

    /** getObjectiveForSlot */
    public class_266 method_1189(class_8646 slot) {
        return slots.get(slot);
    }

    /** setObjectiveSlot; null empties the slot. */
    public void method_1158(class_8646 slot, class_266 objective) {
        if (objective == null) {
            slots.remove(slot);
        } else {
            slots.put(slot, objective);
        }
    }

    /** getOrCreateScore: a new score starts at 0. */
    public class_9014 method_1180(class_9015 holder, class_266 objective) {
        return objective.scores.computeIfAbsent(holder.method_5820(), name -> new class_266.Score());
    }

    /** getScore: null when the holder has no score there. */
    public class_9013 method_55430(class_9015 holder, class_266 objective) {
        return objective.scores.get(holder.method_5820());
    }

    /** removeScore */
    public void method_1155(class_9015 holder, class_266 objective) {
        objective.scores.remove(holder.method_5820());
    }
}
