/*
 * Supplies center support kit choices as part number and description pairs in two ways.
 * centerSupportKits() returns twenty fixed kits, five widths in each of four colors.
 * kitsForVariant(int) returns those same twenty in the same order, and for variant 14300 it adds
 * four 12-inch cable runway kits after them. Both methods build a new list with new CabinetOption
 * objects on each call and share no state, so a caller may change its list without affecting later
 * calls.
 */
package app.catalog;

import java.util.ArrayList;

import model.CabinetOption;

/**
 * Center Support Kit catalog data.
 * One part number per color at a fixed width (6"–24").
 */
public class CenterSupportKitCatalog {

    /** Full list. */
    public static ArrayList<CabinetOption> centerSupportKits() {
        // Entries are grouped by color (Black, Gray, Beige, Glacier White), and each color runs 6,
        // 12, 15, 18 then 24 inches, so the list holds 4 × 5 = 20 entries.
        ArrayList<CabinetOption> r = new ArrayList<>();
        r.add(new CabinetOption("12362-706","Center Support Kit 6\"W (Black)"));
        r.add(new CabinetOption("12362-712","Center Support Kit 12\"W (Black)"));
        r.add(new CabinetOption("12362-715","Center Support Kit 15\"W (Black)"));
        r.add(new CabinetOption("12362-718","Center Support Kit 18\"W (Black)"));
        r.add(new CabinetOption("12362-724","Center Support Kit 24\"W (Black)"));
        r.add(new CabinetOption("12362-106","Center Support Kit 6\"W (Gray)"));
        r.add(new CabinetOption("12362-112","Center Support Kit 12\"W (Gray)"));
        r.add(new CabinetOption("12362-115","Center Support Kit 15\"W (Gray)"));
        r.add(new CabinetOption("12362-118","Center Support Kit 18\"W (Gray)"));
        r.add(new CabinetOption("12362-124","Center Support Kit 24\"W (Gray)"));
        r.add(new CabinetOption("12362-206","Center Support Kit 6\"W (Beige)"));
        r.add(new CabinetOption("12362-212","Center Support Kit 12\"W (Beige)"));
        r.add(new CabinetOption("12362-215","Center Support Kit 15\"W (Beige)"));
        r.add(new CabinetOption("12362-218","Center Support Kit 18\"W (Beige)"));
        r.add(new CabinetOption("12362-224","Center Support Kit 24\"W (Beige)"));
        // Glacier White suffixes begin with E rather than a digit, so these part numbers are not
        // all numeric and must be handled as strings.
        r.add(new CabinetOption("12362-E06","Center Support Kit 6\"W (Glacier White)"));
        r.add(new CabinetOption("12362-E12","Center Support Kit 12\"W (Glacier White)"));
        r.add(new CabinetOption("12362-E15","Center Support Kit 15\"W (Glacier White)"));
        r.add(new CabinetOption("12362-E18","Center Support Kit 18\"W (Glacier White)"));
        r.add(new CabinetOption("12362-E24","Center Support Kit 24\"W (Glacier White)"));
        return r;
    }

    /** Variant-aware kit list. Variant 14300 gets the full set plus the
     *  Cable Runway Center Support Kits (12"W); any other variant gets the full set. */
    public static ArrayList<CabinetOption> kitsForVariant(int variantId) {
        ArrayList<CabinetOption> r = new ArrayList<>();
        // The list is chosen by exact equality with 14300; every other id, including zero and
        // negative values, takes the else branch and gets only the twenty-entry base set.
        if (variantId == 14300) {
            // These twenty entries repeat centerSupportKits() one for one, so a change to the base
            // set has to be made here, in the else branch and in that method to keep all three
            // matching.
            r.add(new CabinetOption("12362-706","Center Support Kit 6\"W (Black)"));
            r.add(new CabinetOption("12362-712","Center Support Kit 12\"W (Black)"));
            r.add(new CabinetOption("12362-715","Center Support Kit 15\"W (Black)"));
            r.add(new CabinetOption("12362-718","Center Support Kit 18\"W (Black)"));
            r.add(new CabinetOption("12362-724","Center Support Kit 24\"W (Black)"));
            r.add(new CabinetOption("12362-106","Center Support Kit 6\"W (Gray)"));
            r.add(new CabinetOption("12362-112","Center Support Kit 12\"W (Gray)"));
            r.add(new CabinetOption("12362-115","Center Support Kit 15\"W (Gray)"));
            r.add(new CabinetOption("12362-118","Center Support Kit 18\"W (Gray)"));
            r.add(new CabinetOption("12362-124","Center Support Kit 24\"W (Gray)"));
            r.add(new CabinetOption("12362-206","Center Support Kit 6\"W (Beige)"));
            r.add(new CabinetOption("12362-212","Center Support Kit 12\"W (Beige)"));
            r.add(new CabinetOption("12362-215","Center Support Kit 15\"W (Beige)"));
            r.add(new CabinetOption("12362-218","Center Support Kit 18\"W (Beige)"));
            r.add(new CabinetOption("12362-224","Center Support Kit 24\"W (Beige)"));
            r.add(new CabinetOption("12362-E06","Center Support Kit 6\"W (Glacier White)"));
            r.add(new CabinetOption("12362-E12","Center Support Kit 12\"W (Glacier White)"));
            r.add(new CabinetOption("12362-E15","Center Support Kit 15\"W (Glacier White)"));
            r.add(new CabinetOption("12362-E18","Center Support Kit 18\"W (Glacier White)"));
            r.add(new CabinetOption("12362-E24","Center Support Kit 24\"W (Glacier White)"));
            // After the base set, variant 14300 gets four 12-inch cable runway kits, bringing the
            // total to 24; the Gold part number 12362-012 appears only in this extra group.
            r.add(new CabinetOption("12362-012","Cable Runway Center Support Kit, 12\"W (305) (Gold)"));
            // This part number and 12362-E12 two lines down also appear earlier in the list with
            // plain kit descriptions. The returned list therefore holds two entries for each of
            // them, and the first match by part number in list order is the earlier plain kit
            // entry.
            r.add(new CabinetOption("12362-712","Cable Runway Center Support Kit, 12\"W (305) (Black)"));
            r.add(new CabinetOption("12362-212","Cable Runway Center Support Kit, 12\"W (305) (Computer Beige\t)"));
            r.add(new CabinetOption("12362-E12","Cable Runway Center Support Kit, 12\"W (305) (Glacier White)"));
        } else {
            // The same twenty entries in the same order as centerSupportKits(), so any variant
            // other than 14300 sees exactly the full list.
            r.add(new CabinetOption("12362-706","Center Support Kit 6\"W (Black)"));
            r.add(new CabinetOption("12362-712","Center Support Kit 12\"W (Black)"));
            r.add(new CabinetOption("12362-715","Center Support Kit 15\"W (Black)"));
            r.add(new CabinetOption("12362-718","Center Support Kit 18\"W (Black)"));
            r.add(new CabinetOption("12362-724","Center Support Kit 24\"W (Black)"));
            r.add(new CabinetOption("12362-106","Center Support Kit 6\"W (Gray)"));
            r.add(new CabinetOption("12362-112","Center Support Kit 12\"W (Gray)"));
            r.add(new CabinetOption("12362-115","Center Support Kit 15\"W (Gray)"));
            r.add(new CabinetOption("12362-118","Center Support Kit 18\"W (Gray)"));
            r.add(new CabinetOption("12362-124","Center Support Kit 24\"W (Gray)"));
            r.add(new CabinetOption("12362-206","Center Support Kit 6\"W (Beige)"));
            r.add(new CabinetOption("12362-212","Center Support Kit 12\"W (Beige)"));
            r.add(new CabinetOption("12362-215","Center Support Kit 15\"W (Beige)"));
            r.add(new CabinetOption("12362-218","Center Support Kit 18\"W (Beige)"));
            r.add(new CabinetOption("12362-224","Center Support Kit 24\"W (Beige)"));
            r.add(new CabinetOption("12362-E06","Center Support Kit 6\"W (Glacier White)"));
            r.add(new CabinetOption("12362-E12","Center Support Kit 12\"W (Glacier White)"));
            r.add(new CabinetOption("12362-E15","Center Support Kit 15\"W (Glacier White)"));
            r.add(new CabinetOption("12362-E18","Center Support Kit 18\"W (Glacier White)"));
            r.add(new CabinetOption("12362-E24","Center Support Kit 24\"W (Glacier White)"));
        }
        // The list holds 24 entries for variant 14300 and 20 for every other id.
        return r;
    }
}
