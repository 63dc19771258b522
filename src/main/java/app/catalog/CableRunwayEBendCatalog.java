/*
 * Builds lists of cable runway E-Bend part options, each a CabinetOption made from a part number
 * and a display description. getCableRunwayEBends returns one fixed list of 57 entries.
 * getEBendsForVariant returns that same sequence, or for variant 14300 alone that sequence
 * followed by five more entries. Neither method keeps state: every call builds fresh objects in a
 * fresh ArrayList, so a caller may sort, filter or add to what it receives without affecting later
 * calls. Entries are grouped by width from 4"W up to 36"W, and each list keeps the order of its
 * add calls.
 */
package app.catalog;

import model.CabinetOption;

import java.util.ArrayList;

/**
 * Has no fields and is used only through its static methods. The same part data is written out
 * three times below: once in getCableRunwayEBends and once in each branch of getEBendsForVariant.
 * A change to one entry therefore has to be repeated in every copy to keep the lists in step.
 */
public class CableRunwayEBendCatalog {

    /**
     * Widths ascend through 4, 6, 8, 9, 10, 12, 15, 19, 20, 24, 30 and 36"W. Within a width the
     * colors run Gold Chem, Gray, Computer Beige, Black, Glacier White. Widths 9, 12 and 19"W have
     * no Gold Chem entry, so their groups hold four entries instead of five: 9 widths times 5 plus
     * 3 widths times 4 gives the 57 entries. A new list is allocated on every call.
     */
    public static ArrayList<CabinetOption> getCableRunwayEBends() {
        // Starts at the default ArrayList capacity and grows as entries are added. It never holds
        // a null, since every add passes a newly constructed CabinetOption.
        ArrayList<CabinetOption> list = new ArrayList<>();
        // The 4, 6 and 8"W descriptions have two spaces after "W" while the wider sizes have one.
        // Any code that matches or parses the description text has to allow for both forms.
        list.add(new CabinetOption("10822-004", "4\"W  Cable Runway E-Bend (Gold Chem)"));
        list.add(new CabinetOption("10822-104", "4\"W  Cable Runway E-Bend (Gray)"));
        list.add(new CabinetOption("10822-204", "4\"W  Cable Runway E-Bend (Computer Beige)"));
        list.add(new CabinetOption("10822-704", "4\"W  Cable Runway E-Bend (Black)"));
        list.add(new CabinetOption("10822-E04", "4\"W  Cable Runway E-Bend (Glacier White)"));
        list.add(new CabinetOption("10822-006", "6\"W  Cable Runway E-Bend (Gold Chem)"));
        list.add(new CabinetOption("10822-106", "6\"W  Cable Runway E-Bend (Gray)"));
        list.add(new CabinetOption("10822-206", "6\"W  Cable Runway E-Bend (Computer Beige)"));
        list.add(new CabinetOption("10822-706", "6\"W  Cable Runway E-Bend (Black)"));
        list.add(new CabinetOption("10822-E06", "6\"W  Cable Runway E-Bend (Glacier White)"));
        list.add(new CabinetOption("10822-008", "8\"W  Cable Runway E-Bend (Gold Chem)"));
        list.add(new CabinetOption("10822-108", "8\"W  Cable Runway E-Bend (Gray)"));
        list.add(new CabinetOption("10822-208", "8\"W  Cable Runway E-Bend (Computer Beige)"));
        list.add(new CabinetOption("10822-708", "8\"W  Cable Runway E-Bend (Black)"));
        list.add(new CabinetOption("10822-E08", "8\"W  Cable Runway E-Bend (Glacier White)"));
        // The 9"W group starts with Gray and labels its beige entry "Beige" rather than "Computer
        // Beige"; the 12"W group below does the same.
        list.add(new CabinetOption("10822-109", "9\"W Cable Runway E-Bend (Gray)"));
        list.add(new CabinetOption("10822-209", "9\"W Cable Runway E-Bend (Beige)"));
        list.add(new CabinetOption("10822-709", "9\"W Cable Runway E-Bend (Black)"));
        list.add(new CabinetOption("10822-E09", "9\"W Cable Runway E-Bend (Glacier White)"));
        list.add(new CabinetOption("10822-010", "10\"W Cable Runway E-Bend (Gold Chem)"));
        list.add(new CabinetOption("10822-110", "10\"W Cable Runway E-Bend (Gray)"));
        list.add(new CabinetOption("10822-210", "10\"W Cable Runway E-Bend (Computer Beige)"));
        list.add(new CabinetOption("10822-710", "10\"W Cable Runway E-Bend (Black)"));
        list.add(new CabinetOption("10822-E10", "10\"W Cable Runway E-Bend (Glacier White)"));
        // The base list has no Gold Chem entry at 12"W; a Gold 12"W part, 10822-012, is added only
        // in the extended list returned for variant 14300.
        list.add(new CabinetOption("10822-112", "12\"W Cable Runway E-Bend (Gray)"));
        list.add(new CabinetOption("10822-212", "12\"W Cable Runway E-Bend (Beige)"));
        list.add(new CabinetOption("10822-712", "12\"W Cable Runway E-Bend (Black)"));
        list.add(new CabinetOption("10822-E12", "12\"W Cable Runway E-Bend (Glacier White)"));
        list.add(new CabinetOption("10822-015", "15\"W Cable Runway E-Bend (Gold Chem)"));
        list.add(new CabinetOption("10822-115", "15\"W Cable Runway E-Bend (Gray)"));
        list.add(new CabinetOption("10822-215", "15\"W Cable Runway E-Bend (Computer Beige)"));
        list.add(new CabinetOption("10822-715", "15\"W Cable Runway E-Bend (Black)"));
        list.add(new CabinetOption("10822-E15", "15\"W Cable Runway E-Bend (Glacier White)"));
        // The 19"W group has four entries, Gray through Glacier White, with no Gold Chem.
        list.add(new CabinetOption("10822-118", "19\"W Cable Runway E-Bend (Gray)"));
        list.add(new CabinetOption("10822-218", "19\"W Cable Runway E-Bend (Computer Beige)"));
        list.add(new CabinetOption("10822-718", "19\"W Cable Runway E-Bend (Black)"));
        list.add(new CabinetOption("10822-E18", "19\"W Cable Runway E-Bend (Glacier White)"));
        // From 20"W upward every width again has all five colors, each group starting with Gold
        // Chem.
        list.add(new CabinetOption("10822-020", "20\"W Cable Runway E-Bend (Gold Chem)"));
        list.add(new CabinetOption("10822-120", "20\"W Cable Runway E-Bend (Gray)"));
        list.add(new CabinetOption("10822-220", "20\"W Cable Runway E-Bend (Computer Beige)"));
        list.add(new CabinetOption("10822-720", "20\"W Cable Runway E-Bend (Black)"));
        list.add(new CabinetOption("10822-E20", "20\"W Cable Runway E-Bend (Glacier White)"));
        list.add(new CabinetOption("10822-024", "24\"W Cable Runway E-Bend (Gold Chem)"));
        list.add(new CabinetOption("10822-124", "24\"W Cable Runway E-Bend (Gray)"));
        list.add(new CabinetOption("10822-224", "24\"W Cable Runway E-Bend (Computer Beige)"));
        list.add(new CabinetOption("10822-724", "24\"W Cable Runway E-Bend (Black)"));
        list.add(new CabinetOption("10822-E24", "24\"W Cable Runway E-Bend (Glacier White)"));
        list.add(new CabinetOption("10822-031", "30\"W Cable Runway E-Bend (Gold Chem)"));
        list.add(new CabinetOption("10822-131", "30\"W Cable Runway E-Bend (Gray)"));
        list.add(new CabinetOption("10822-231", "30\"W Cable Runway E-Bend (Computer Beige)"));
        list.add(new CabinetOption("10822-731", "30\"W Cable Runway E-Bend (Black)"));
        list.add(new CabinetOption("10822-E31", "30\"W Cable Runway E-Bend (Glacier White)"));
        list.add(new CabinetOption("10822-037", "36\"W Cable Runway E-Bend (Gold Chem)"));
        list.add(new CabinetOption("10822-137", "36\"W Cable Runway E-Bend (Gray)"));
        list.add(new CabinetOption("10822-237", "36\"W Cable Runway E-Bend (Computer Beige)"));
        list.add(new CabinetOption("10822-737", "36\"W Cable Runway E-Bend (Black)"));
        list.add(new CabinetOption("10822-E37", "36\"W Cable Runway E-Bend (Glacier White)"));
        // The list is returned exactly as built, with no sorting, so its order is the order of the
        // add calls above.
        return list;
    }

    /**
     * Only the exact value 14300 selects the extended list. Any other int, including 0 or a
     * negative number, takes the else branch and gets the same 57 entries, in the same order, as
     * getCableRunwayEBends. As in that method, a fresh list is built on each call and the variant
     * id is not stored.
     */
    public static ArrayList<CabinetOption> getEBendsForVariant(int variantId) {
        // Filled by exactly one of the two branches below, never both.
        ArrayList<CabinetOption> eBends = new ArrayList<>();
        // Variant 14300 additionally lists the 12"W E-Bends under their alternate descriptions.
        if (variantId == 14300) {
            // The first 57 adds repeat the base list entry for entry, so this branch returns 62
            // entries. Index 0 is still 10822-004 (4"W Gold Chem), and index 57 is the first of
            // the five appended entries.
            eBends.add(new CabinetOption("10822-004", "4\"W  Cable Runway E-Bend (Gold Chem)"));
            eBends.add(new CabinetOption("10822-104", "4\"W  Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-204", "4\"W  Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-704", "4\"W  Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E04", "4\"W  Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-006", "6\"W  Cable Runway E-Bend (Gold Chem)"));
            eBends.add(new CabinetOption("10822-106", "6\"W  Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-206", "6\"W  Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-706", "6\"W  Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E06", "6\"W  Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-008", "8\"W  Cable Runway E-Bend (Gold Chem)"));
            eBends.add(new CabinetOption("10822-108", "8\"W  Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-208", "8\"W  Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-708", "8\"W  Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E08", "8\"W  Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-109", "9\"W Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-209", "9\"W Cable Runway E-Bend (Beige)"));
            eBends.add(new CabinetOption("10822-709", "9\"W Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E09", "9\"W Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-010", "10\"W Cable Runway E-Bend (Gold Chem)"));
            eBends.add(new CabinetOption("10822-110", "10\"W Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-210", "10\"W Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-710", "10\"W Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E10", "10\"W Cable Runway E-Bend (Glacier White)"));
            // These four 12"W part numbers are added again, with different descriptions, at the
            // end of this branch.
            eBends.add(new CabinetOption("10822-112", "12\"W Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-212", "12\"W Cable Runway E-Bend (Beige)"));
            eBends.add(new CabinetOption("10822-712", "12\"W Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E12", "12\"W Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-015", "15\"W Cable Runway E-Bend (Gold Chem)"));
            eBends.add(new CabinetOption("10822-115", "15\"W Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-215", "15\"W Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-715", "15\"W Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E15", "15\"W Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-118", "19\"W Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-218", "19\"W Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-718", "19\"W Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E18", "19\"W Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-020", "20\"W Cable Runway E-Bend (Gold Chem)"));
            eBends.add(new CabinetOption("10822-120", "20\"W Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-220", "20\"W Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-720", "20\"W Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E20", "20\"W Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-024", "24\"W Cable Runway E-Bend (Gold Chem)"));
            eBends.add(new CabinetOption("10822-124", "24\"W Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-224", "24\"W Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-724", "24\"W Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E24", "24\"W Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-031", "30\"W Cable Runway E-Bend (Gold Chem)"));
            eBends.add(new CabinetOption("10822-131", "30\"W Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-231", "30\"W Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-731", "30\"W Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E31", "30\"W Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-037", "36\"W Cable Runway E-Bend (Gold Chem)"));
            eBends.add(new CabinetOption("10822-137", "36\"W Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-237", "36\"W Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-737", "36\"W Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E37", "36\"W Cable Runway E-Bend (Glacier White)"));
            // The five appended entries use a different description format and a different color
            // order (Gold, Gray, Black, Computer Beige, Glacier White). 10822-012 appears only
            // here. 10822-112, -712, -212 and -E12 were already added above, so the returned list
            // holds two entries for each of those four part numbers. A search that stops at the
            // first match by part number finds the earlier description, and anything keying these
            // entries by part number sees a collision.
            eBends.add(new CabinetOption("10822-012", "Cable Runway E-Bends, 12\"W (305) (Gold)"));
            eBends.add(new CabinetOption("10822-112", "Cable Runway E-Bends, 12\"W (305) (Gray)"));
            eBends.add(new CabinetOption("10822-712", "Cable Runway E-Bends, 12\"W (305) (Black)"));
            eBends.add(new CabinetOption("10822-212", "Cable Runway E-Bends, 12\"W (305) (Computer Beige)"));
            eBends.add(new CabinetOption("10822-E12", "Cable Runway E-Bends, 12\"W (305) (Glacier White)"));
        } else {
            // Reached for every variant id other than 14300. These 57 adds are identical, entry
            // for entry and in order, to getCableRunwayEBends, so a caller gets the same list
            // through either method.
            eBends.add(new CabinetOption("10822-004", "4\"W  Cable Runway E-Bend (Gold Chem)"));
            eBends.add(new CabinetOption("10822-104", "4\"W  Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-204", "4\"W  Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-704", "4\"W  Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E04", "4\"W  Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-006", "6\"W  Cable Runway E-Bend (Gold Chem)"));
            eBends.add(new CabinetOption("10822-106", "6\"W  Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-206", "6\"W  Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-706", "6\"W  Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E06", "6\"W  Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-008", "8\"W  Cable Runway E-Bend (Gold Chem)"));
            eBends.add(new CabinetOption("10822-108", "8\"W  Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-208", "8\"W  Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-708", "8\"W  Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E08", "8\"W  Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-109", "9\"W Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-209", "9\"W Cable Runway E-Bend (Beige)"));
            eBends.add(new CabinetOption("10822-709", "9\"W Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E09", "9\"W Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-010", "10\"W Cable Runway E-Bend (Gold Chem)"));
            eBends.add(new CabinetOption("10822-110", "10\"W Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-210", "10\"W Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-710", "10\"W Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E10", "10\"W Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-112", "12\"W Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-212", "12\"W Cable Runway E-Bend (Beige)"));
            eBends.add(new CabinetOption("10822-712", "12\"W Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E12", "12\"W Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-015", "15\"W Cable Runway E-Bend (Gold Chem)"));
            eBends.add(new CabinetOption("10822-115", "15\"W Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-215", "15\"W Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-715", "15\"W Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E15", "15\"W Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-118", "19\"W Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-218", "19\"W Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-718", "19\"W Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E18", "19\"W Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-020", "20\"W Cable Runway E-Bend (Gold Chem)"));
            eBends.add(new CabinetOption("10822-120", "20\"W Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-220", "20\"W Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-720", "20\"W Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E20", "20\"W Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-024", "24\"W Cable Runway E-Bend (Gold Chem)"));
            eBends.add(new CabinetOption("10822-124", "24\"W Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-224", "24\"W Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-724", "24\"W Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E24", "24\"W Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-031", "30\"W Cable Runway E-Bend (Gold Chem)"));
            eBends.add(new CabinetOption("10822-131", "30\"W Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-231", "30\"W Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-731", "30\"W Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E31", "30\"W Cable Runway E-Bend (Glacier White)"));
            eBends.add(new CabinetOption("10822-037", "36\"W Cable Runway E-Bend (Gold Chem)"));
            eBends.add(new CabinetOption("10822-137", "36\"W Cable Runway E-Bend (Gray)"));
            eBends.add(new CabinetOption("10822-237", "36\"W Cable Runway E-Bend (Computer Beige)"));
            eBends.add(new CabinetOption("10822-737", "36\"W Cable Runway E-Bend (Black)"));
            eBends.add(new CabinetOption("10822-E37", "36\"W Cable Runway E-Bend (Glacier White)"));
        }
        // Both branches fill the same local list, so there is a single return, and the result is
        // never null or empty.
        return eBends;
    }
}
