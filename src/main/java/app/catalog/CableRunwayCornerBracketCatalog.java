/*
 * Builds the corner bracket choices as part number and description pairs: eight fixed entries, a
 * 15-inch and a 24-inch bracket in each of four colors, in a new list on every call.
 */
package app.catalog;

import java.util.ArrayList;

import model.CabinetOption;

/**
 * Cable Runway Corner Bracket catalog data, 15" and 24" per color.
 */
public class CableRunwayCornerBracketCatalog {

    public static ArrayList<CabinetOption> cornerBrackets() {
        ArrayList<CabinetOption> r = new ArrayList<>();
        // Entries run by color with the shorter bracket first, and each suffix ends in 15 or 24 to
        // match the length, e.g. 715 for 15-inch Black.
        r.add(new CabinetOption("11959-715","Cable Runway Corner Bracket 15\" (Black)"));
        r.add(new CabinetOption("11959-724","Cable Runway Corner Bracket 24\" (Black)"));
        r.add(new CabinetOption("11959-115","Cable Runway Corner Bracket 15\" (Gray)"));
        r.add(new CabinetOption("11959-124","Cable Runway Corner Bracket 24\" (Gray)"));
        r.add(new CabinetOption("11959-215","Cable Runway Corner Bracket 15\" (Beige)"));
        r.add(new CabinetOption("11959-224","Cable Runway Corner Bracket 24\" (Beige)"));
        r.add(new CabinetOption("11959-015","Cable Runway Corner Bracket 15\" (Gold)"));
        r.add(new CabinetOption("11959-024","Cable Runway Corner Bracket 24\" (Gold)"));
        return r;
    }
}
