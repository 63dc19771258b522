/*
 * Builds the mounting-hardware and support catalogue as a list of model.CabinetOption, with a
 * descriptive label as the first constructor argument and a part-number string as the second.
 * SupportPartsByNumber holds the same 51 pairs in the same order with the two arguments swapped,
 * so the two lists line up index by index. Each call creates a new list and new entries, with no
 * shared state and no required call order.
 */
package app.catalog2;

import java.util.ArrayList;

public class SupportPartsByDescription {
    /**
     * Returns 51 entries in insertion order: 21 in the first block and 30 after the blank line. No
     * two entries share a label or a part number, so a lookup keyed on either string finds at most
     * one match.
     */
    public static ArrayList<model.CabinetOption> getPartsByDescription() {
        ArrayList<model.CabinetOption> items = new ArrayList<>();

        // ===== Mounting Hardware & Supports =====
        items.add(new model.CabinetOption("Edge Hangers (Zinc)", "34731-501"));
        items.add(new model.CabinetOption("Edge Hangers (Pre-Galv)", "34731-601"));
        items.add(new model.CabinetOption("Edge Hangers (Black)", "34731-701"));
        // These labels end in a literal double-quote character, written as \" inside the Java
        // string. Code that places a label inside quoted text, such as CSV or JSON, must escape
        // that character.
        items.add(new model.CabinetOption("Center Support 4\"", "34729-504"));
        items.add(new model.CabinetOption("Center Support 8\"", "34729-508"));
        items.add(new model.CabinetOption("Center Support 12\"", "34729-512"));
        items.add(new model.CabinetOption("Center Support 16\"", "34729-516"));
        items.add(new model.CabinetOption("Center Support 20\"", "34729-520"));
        items.add(new model.CabinetOption("Center Support 24\"", "34729-524"));
        // Trapeze brackets form three finish groups of four sizes, 12 to 24, with the finish at
        // the end of the label. The Triangle brackets below put the finish before the size, so
        // code that parses labels cannot expect the finish in one fixed position.
        items.add(new model.CabinetOption("Trapeze Support Bracket 12\" (Zinc)", "34730-512"));
        items.add(new model.CabinetOption("Trapeze Support Bracket 16\" (Zinc)", "34730-516"));
        items.add(new model.CabinetOption("Trapeze Support Bracket 20\" (Zinc)", "34730-520"));
        items.add(new model.CabinetOption("Trapeze Support Bracket 24\" (Zinc)", "34730-524"));
        items.add(new model.CabinetOption("Trapeze Support Bracket 12\" (Pre-Galv)", "34730-612"));
        items.add(new model.CabinetOption("Trapeze Support Bracket 16\" (Pre-Galv)", "34730-616"));
        items.add(new model.CabinetOption("Trapeze Support Bracket 20\" (Pre-Galv)", "34730-620"));
        items.add(new model.CabinetOption("Trapeze Support Bracket 24\" (Pre-Galv)", "34730-624"));
        items.add(new model.CabinetOption("Trapeze Support Bracket 12\" (Black)", "34730-712"));
        items.add(new model.CabinetOption("Trapeze Support Bracket 16\" (Black)", "34730-716"));
        items.add(new model.CabinetOption("Trapeze Support Bracket 20\" (Black)", "34730-720"));
        items.add(new model.CabinetOption("Trapeze Support Bracket 24\" (Black)", "34730-724"));

        // Ten Underfloor Support entries, five for each finish, give both a height and a width in
        // the label rather than a single size.
        items.add(new model.CabinetOption("Underfloor Support (Pre-Galv) 3\"H x 4\"W", "34736-643"));
        items.add(new model.CabinetOption("Underfloor Support (Pre-Galv) 6\"H x 4\"W", "34736-646"));
        items.add(new model.CabinetOption("Underfloor Support (Pre-Galv) 3\"H x 8\"W", "34736-683"));
        items.add(new model.CabinetOption("Underfloor Support (Pre-Galv) 6\"Hx 8\"W", "34736-686"));
        items.add(new model.CabinetOption("Underfloor Support (Pre-Galv) 9\"H x 8\"W", "34736-689"));
        items.add(new model.CabinetOption("Underfloor Support (Black) 3\"H x 4\"W", "34736-743"));
        items.add(new model.CabinetOption("Underfloor Support (Black) 6\"H x 4\"W", "34736-746"));
        items.add(new model.CabinetOption("Underfloor Support (Black) 3\"H x 8\"W", "34736-783"));
        items.add(new model.CabinetOption("Underfloor Support (Black) 6\"Hx 8\"W", "34736-786"));
        items.add(new model.CabinetOption("Underfloor Support (Black) 9\"H x 8\"W", "34736-789"));
        // These two single entries sit between the Underfloor and Triangle groups. Moving or
        // removing one here shifts every later index, so SupportPartsByNumber must be edited in
        // the same way to keep index-based pairing correct.
        items.add(new model.CabinetOption("Pedestal Clamp Bracket Kit", "34737-502"));
        items.add(new model.CabinetOption("Rack-Mount Hook (Package of 4)", "34732-701"));
        items.add(new model.CabinetOption("Triangle Support Bracket (Zinc) 4\"", "34733-504"));
        items.add(new model.CabinetOption("Triangle Support Bracket (Zinc) 8\"", "34733-508"));
        items.add(new model.CabinetOption("Triangle Support Bracket (Zinc) 12\"", "34733-512"));
        items.add(new model.CabinetOption("Triangle Support Bracket (Zinc) 16\"", "34733-516"));
        items.add(new model.CabinetOption("Triangle Support Bracket (Zinc) 20\"", "34733-520"));
        items.add(new model.CabinetOption("Triangle Support Bracket (Zinc) 24\"", "34733-524"));
        items.add(new model.CabinetOption("Triangle Support Bracket (Pre-Galv) 4\"", "34733-604"));
        items.add(new model.CabinetOption("Triangle Support Bracket (Pre-Galv) 8\"", "34733-608"));
        items.add(new model.CabinetOption("Triangle Support Bracket (Pre-Galv) 12\"", "34733-612"));
        items.add(new model.CabinetOption("Triangle Support Bracket (Pre-Galv) 16\"", "34733-616"));
        items.add(new model.CabinetOption("Triangle Support Bracket (Pre-Galv) 20\"", "34733-620"));
        items.add(new model.CabinetOption("Triangle Support Bracket (Pre-Galv) 24\"", "34733-624"));
        items.add(new model.CabinetOption("Triangle Support Bracket (Black) 4\"", "34733-704"));
        items.add(new model.CabinetOption("Triangle Support Bracket (Black) 8\"", "34733-708"));
        items.add(new model.CabinetOption("Triangle Support Bracket (Black) 12\"", "34733-712"));
        items.add(new model.CabinetOption("Triangle Support Bracket (Black) 16\"", "34733-716"));
        items.add(new model.CabinetOption("Triangle Support Bracket (Black) 20\"", "34733-720"));
        items.add(new model.CabinetOption("Triangle Support Bracket (Black) 24\"", "34733-724"));

        // The list itself is returned rather than a read-only view, so a caller may add, remove or
        // reorder entries without affecting later calls.
        return items;
    }
}
