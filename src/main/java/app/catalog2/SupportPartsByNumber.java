/*
 * Builds the same mounting-hardware catalogue as SupportPartsByDescription, but with the
 * part-number string as the first constructor argument and the descriptive label as the second.
 * The 51 entries match that file pair for pair and in the same order, so any part that is added,
 * removed or changed has to be changed in both files to keep them in step. Each call allocates a
 * new list and new entries and touches no shared state.
 */
package app.catalog2;

import java.util.ArrayList;

public class SupportPartsByNumber {
    /**
     * Returns 51 entries in insertion order. Every part number appears only once, so a search or
     * map keyed by the first argument yields exactly one label per number, with no collisions.
     */
    public static ArrayList<model.CabinetOption> getPartsByNumber() {
        ArrayList<model.CabinetOption> items = new ArrayList<>();

        // ===== Mounting Hardware & Supports =====
        items.add(new model.CabinetOption("34731-501", "Edge Hangers (Zinc)"));
        items.add(new model.CabinetOption("34731-601", "Edge Hangers (Pre-Galv)"));
        items.add(new model.CabinetOption("34731-701", "Edge Hangers (Black)"));
        // Within each product family, entries run from the smallest size to the largest, but the
        // list as a whole is not sorted by part number: these 34729 entries follow the 34731 Edge
        // Hangers. A binary search on part number would need a sorted copy first.
        items.add(new model.CabinetOption("34729-504", "Center Support 4\""));
        items.add(new model.CabinetOption("34729-508", "Center Support 8\""));
        items.add(new model.CabinetOption("34729-512", "Center Support 12\""));
        items.add(new model.CabinetOption("34729-516", "Center Support 16\""));
        items.add(new model.CabinetOption("34729-520", "Center Support 20\""));
        items.add(new model.CabinetOption("34729-524", "Center Support 24\""));
        // Twelve Trapeze entries follow as three finishes of four sizes each. Their labels match
        // the corresponding SupportPartsByDescription entries character for character, which an
        // exact text match between the two lists depends on.
        items.add(new model.CabinetOption("34730-512", "Trapeze Support Bracket 12\" (Zinc)"));
        items.add(new model.CabinetOption("34730-516", "Trapeze Support Bracket 16\" (Zinc)"));
        items.add(new model.CabinetOption("34730-520", "Trapeze Support Bracket 20\" (Zinc)"));
        items.add(new model.CabinetOption("34730-524", "Trapeze Support Bracket 24\" (Zinc)"));
        items.add(new model.CabinetOption("34730-612", "Trapeze Support Bracket 12\" (Pre-Galv)"));
        items.add(new model.CabinetOption("34730-616", "Trapeze Support Bracket 16\" (Pre-Galv)"));
        items.add(new model.CabinetOption("34730-620", "Trapeze Support Bracket 20\" (Pre-Galv)"));
        items.add(new model.CabinetOption("34730-624", "Trapeze Support Bracket 24\" (Pre-Galv)"));
        items.add(new model.CabinetOption("34730-712", "Trapeze Support Bracket 12\" (Black)"));
        items.add(new model.CabinetOption("34730-716", "Trapeze Support Bracket 16\" (Black)"));
        items.add(new model.CabinetOption("34730-720", "Trapeze Support Bracket 20\" (Black)"));
        items.add(new model.CabinetOption("34730-724", "Trapeze Support Bracket 24\" (Black)"));

        // The labels here contain literal double-quote characters, escaped as \" in the source,
        // after each dimension. Because the label is the second argument, anything that prints or
        // exports it must handle that character.
        items.add(new model.CabinetOption("34736-643", "Underfloor Support (Pre-Galv) 3\"H x 4\"W"));
        items.add(new model.CabinetOption("34736-646", "Underfloor Support (Pre-Galv) 6\"H x 4\"W"));
        items.add(new model.CabinetOption("34736-683", "Underfloor Support (Pre-Galv) 3\"H x 8\"W"));
        items.add(new model.CabinetOption("34736-686", "Underfloor Support (Pre-Galv) 6\"Hx 8\"W"));
        items.add(new model.CabinetOption("34736-689", "Underfloor Support (Pre-Galv) 9\"H x 8\"W"));
        items.add(new model.CabinetOption("34736-743", "Underfloor Support (Black) 3\"H x 4\"W"));
        items.add(new model.CabinetOption("34736-746", "Underfloor Support (Black) 6\"H x 4\"W"));
        items.add(new model.CabinetOption("34736-783", "Underfloor Support (Black) 3\"H x 8\"W"));
        items.add(new model.CabinetOption("34736-786", "Underfloor Support (Black) 6\"Hx 8\"W"));
        items.add(new model.CabinetOption("34736-789", "Underfloor Support (Black) 9\"H x 8\"W"));
        // These two entries keep the same positions as in SupportPartsByDescription. Moving them
        // in only one file shifts every later index and breaks index-by-index pairing of the two
        // lists.
        items.add(new model.CabinetOption("34737-502", "Pedestal Clamp Bracket Kit"));
        items.add(new model.CabinetOption("34732-701", "Rack-Mount Hook (Package of 4)"));
        // Triangle brackets cover three finishes with six sizes each, 4 to 24, and make up the
        // last 18 entries of the list.
        items.add(new model.CabinetOption("34733-504", "Triangle Support Bracket (Zinc) 4\""));
        items.add(new model.CabinetOption("34733-508", "Triangle Support Bracket (Zinc) 8\""));
        items.add(new model.CabinetOption("34733-512", "Triangle Support Bracket (Zinc) 12\""));
        items.add(new model.CabinetOption("34733-516", "Triangle Support Bracket (Zinc) 16\""));
        items.add(new model.CabinetOption("34733-520", "Triangle Support Bracket (Zinc) 20\""));
        items.add(new model.CabinetOption("34733-524", "Triangle Support Bracket (Zinc) 24\""));
        items.add(new model.CabinetOption("34733-604", "Triangle Support Bracket (Pre-Galv) 4\""));
        items.add(new model.CabinetOption("34733-608", "Triangle Support Bracket (Pre-Galv) 8\""));
        items.add(new model.CabinetOption("34733-612", "Triangle Support Bracket (Pre-Galv) 12\""));
        items.add(new model.CabinetOption("34733-616", "Triangle Support Bracket (Pre-Galv) 16\""));
        items.add(new model.CabinetOption("34733-620", "Triangle Support Bracket (Pre-Galv) 20\""));
        items.add(new model.CabinetOption("34733-624", "Triangle Support Bracket (Pre-Galv) 24\""));
        items.add(new model.CabinetOption("34733-704", "Triangle Support Bracket (Black) 4\""));
        items.add(new model.CabinetOption("34733-708", "Triangle Support Bracket (Black) 8\""));
        items.add(new model.CabinetOption("34733-712", "Triangle Support Bracket (Black) 12\""));
        items.add(new model.CabinetOption("34733-716", "Triangle Support Bracket (Black) 16\""));
        items.add(new model.CabinetOption("34733-720", "Triangle Support Bracket (Black) 20\""));
        items.add(new model.CabinetOption("34733-724", "Triangle Support Bracket (Black) 24\""));


        // A new list is built on every call and returned as is, so a caller's edits never reach
        // other callers.
        return items;
    }
}
