/*
 * Provides a fixed table pairing size labels such as "2x4" with part-number strings, returned as a
 * list of model.CabinetOption. It reads nothing from outside and shares no state, so it can be
 * called at any time and in any order.
 */
package app.catalog2;

import java.util.ArrayList;

public class DimensionPartList {
    /**
     * Each call builds a new list of 23 entries in insertion order: eight in the 2x group, eight
     * in the 4x group, then seven in the 6x group, which starts at 6x6. Editing one result leaves
     * other callers' lists unchanged.
     */
    public static ArrayList<model.CabinetOption> getSizeParts() {
        ArrayList<model.CabinetOption> items = new ArrayList<>();

        // The size label is the first constructor argument and the part number the second, the
        // same order as in SupportPartsByDescription.
        items.add(new model.CabinetOption("2x4", "34811-604"));
        items.add(new model.CabinetOption("2x6", "34811-606"));
        items.add(new model.CabinetOption("2x8", "34811-608"));
        items.add(new model.CabinetOption("2x12", "34811-612"));
        items.add(new model.CabinetOption("2x16", "34811-616"));
        items.add(new model.CabinetOption("2x18", "34811-618"));
        items.add(new model.CabinetOption("2x20", "34811-620"));
        items.add(new model.CabinetOption("2x24", "34811-624"));

        items.add(new model.CabinetOption("4x4", "34821-604"));
        items.add(new model.CabinetOption("4x6", "34821-606"));
        items.add(new model.CabinetOption("4x8", "34821-608"));
        items.add(new model.CabinetOption("4x12", "34821-612"));
        items.add(new model.CabinetOption("4x16", "34821-616"));
        items.add(new model.CabinetOption("4x18", "34821-618"));
        items.add(new model.CabinetOption("4x20", "34821-620"));
        items.add(new model.CabinetOption("4x24", "34821-624"));

        items.add(new model.CabinetOption("6x6", "34831-606"));
        items.add(new model.CabinetOption("6x8", "34831-608"));
        items.add(new model.CabinetOption("6x12", "34831-612"));
        items.add(new model.CabinetOption("6x16", "34831-616"));
        items.add(new model.CabinetOption("6x18", "34831-618"));
        items.add(new model.CabinetOption("6x20", "34831-620"));
        items.add(new model.CabinetOption("6x24", "34831-624"));

        return items;
    }


}
