/*
 * Builds the fixed list of cable tray accessories, each pairing a part-number string (first) with
 * a description (second). OptionCatalog.optionsFor(31) returns this list with a blank placeholder
 * inserted at position 0, so a choice at list position k is entry k-1 here.
 */
package app.catalog2;

import java.util.ArrayList;

import model.CabinetOption;

public class CableTrayOptions {

    /**
     * Builds a new list on every call, so optionsFor can insert its placeholder without changing
     * what a later call returns. The 21 entries are added in display order, with the finishes of
     * one bracket type next to each other.
     */
    public static ArrayList<CabinetOption> options() {
        ArrayList<CabinetOption> options = new ArrayList<>();

        options.add(new CabinetOption("34839-001", "Cable Tray Cutting Tool"));
        options.add(new CabinetOption("34743-502", "Cable Tray Divider 2\""));
        options.add(new CabinetOption("34743-504", "Cable Tray Divider 4\""));
        options.add(new CabinetOption("34743-506", "Cable Tray Divider 6\""));
        options.add(new CabinetOption("34741-501", "Tool-Less Radius Drop (Black)"));
        options.add(new CabinetOption("34741-701", "Tool-Less Radius Drop (Zinc)"));
        options.add(new CabinetOption("34747-501", "Large Radius Drop (Zinc)"));
        options.add(new CabinetOption("34747-701", "Large Radius Drop (Black)"));
        options.add(new CabinetOption("34139-601", "Vertical Radius Bracket (Pre-Galv)"));
        options.add(new CabinetOption("34139-701", "Vertical Radius Bracket (Black)"));
        options.add(new CabinetOption("34136-601", "Auxiliary Side Bracket (Pre-Galv)"));
        options.add(new CabinetOption("34136-701", "Auxiliary Side Bracket (Black)"));
        options.add(new CabinetOption("34137-601", "Section Support Bracket 2\"H (Pre-Galv)"));
        options.add(new CabinetOption("34137-602", "Section Support Bracket 2\"H (Black)"));
        options.add(new CabinetOption("34137-701", "Section Support Bracket 4\" and 6\"H (Pre-Galv)"));
        options.add(new CabinetOption("34137-702", "Section Support Bracket 4\"H and 6\"H (Black)"));
        options.add(new CabinetOption("34135-601", "Conduit Bracket (Pre-Galv)"));
        options.add(new CabinetOption("34135-701", "Conduit Bracket (Black)"));
        options.add(new CabinetOption("34138-601", "Electrical Box Bracket (Pre-Galv)"));
        options.add(new CabinetOption("34138-701", "Electrical Box Bracket (Black)"));
        options.add(new CabinetOption("34749-001", "Label Holder (Pack of 10)"));

        return options;
    }

}
