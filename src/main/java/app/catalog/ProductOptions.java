/*
 * Maps integer product codes to lists of CabinetOption choices, most of them headed by a "Select"
 * placeholder. getOptionsForType and getOptionsForTypeAndSize share one switch layout and take
 * most lists from the static catalog classes, while getFinishOptions and getSizeOptions hold their
 * finish and width lists inline. Callers reach these methods through the shared object from
 * getInstance; the class keeps no other state, so each method's result depends only on its
 * arguments and on what the catalog methods return.
 */
package app.catalog;

import java.util.ArrayList;
import java.util.List;
import model.CabinetOption;

public class ProductOptions {
    /**
     * Built on the first getInstance call and cleared by reset; it is the only field, so one
     * instance returns the same lists as any other.
     */
    private static ProductOptions instance;

    /**
     * After this, the next getInstance call builds a new object; the class holds no per-instance
     * data, so the lists callers get stay the same.
     */
    public static void reset() {
        instance = null;
    }

    /**
     * The object is built on the first call rather than when the class loads, and each later call
     * returns that same object until reset runs.
     */
    public static ProductOptions getInstance() {
        if (instance == null) {
            instance = new ProductOptions();
        }
        return instance;
    }

    /**
     * Picks the list for productType and, for every code except 26, 28 and 41, puts an entry with
     * first argument "-1" and label "Select" at index 0. Example: code 10 yields two entries, the
     * placeholder and then the ground strap; code 17 yields 25, the placeholder and then the 24
     * trays; a code with no case, such as 29, yields only the placeholder.
     */
    public List<CabinetOption> getOptionsForType(int productType) {
        // This list survives only for the cases that add entries inline (10, 14, 15, 22, 26, 333)
        // and for unmatched codes. Codes 3, 16, 19 and 20 have no catalog list and keep it too.
        // Every other case replaces it with the list a catalog method
        // returns.
        List<CabinetOption> options = new ArrayList<>();

        // Cases that assign replace the empty list with the list the catalog method returns, so
        // the placeholder insertion below writes into that returned list; the catalog classes
        // shown here build a new list on each call, so nothing carries over between calls.
        switch (productType) {
            case 0:
                options = ButtSpliceKits.getButtSpliceKits();
                break;
            case 1:
                options = JunctionSpliceKits.listJunctionSpliceKits();
                break;
            case 2:
                options = CableRunwayEBendCatalog.getCableRunwayEBends();
                break;
            case 3:
                // No list for this row in the catalog classes: only the placeholder.
                break;
            case 4:
                options = WallAngleSupportKits.getWallAngleSupportKits();
                break;
            case 5:
                options = ThreadedCeilingKits.getThreadedCeilingKits();
                break;
            case 6:
                options = CenterSupportKitCatalog.centerSupportKits();
                break;
            case 7:
                options = RunwayElevationKitCatalog.getElevationKits();
                break;
            case 8:
                options = RunwayElevationKitListing.getElevationKitList();
                break;
            case 9:
                options = PipeStands.getPipeStands();
                break;
            case 10:
                options.add(new CabinetOption("40164-001", "Cable Runway Ground Strap #6AWG 11\" L"));
                break;
            case 11:
                options = CableRunwayCornerBracketCatalog.cornerBrackets();
                break;
            case 12:
                options = HexNuts.listHexNuts();
                break;
            case 13:
                options = SplitLockWashers.getSplitLockWashers();
                break;
            case 14:
                options.add(new CabinetOption("11268-001", "\"L\" Bracket"));
                break;
            case 15:
                options.add(new CabinetOption("10642-001", "End Caps"));
                break;
            case 16:
                // No list for this row in the catalog classes: only the placeholder.
                break;
            case 17:
                options = CableRunwayTrays.getCableRunwayTrays();
                break;
            case 18:
                options = EndClosingKits.listEndClosingKits();
                break;
            case 19:
                // No list for this row in the catalog classes: only the placeholder.
                break;
            case 20:
                // No list for this row in the catalog classes: only the placeholder.
                break;
            case 21:
                options = ThreadedRods.getThreadedRods();
                break;
            case 22:
                options.add(new CabinetOption("11085-001", "Threaded Rod Cover (Gray)"));
                break;
            case 23:
                options = FootKits.listFootKits();
                break;
            case 24:
                options = SwivelSpliceKits.getSwivelSpliceKits();
                break;
            case 25:
                options = SpliceKits.getSpliceKits();
                break;
            case 26:
                // Code 26 is a yes/no choice and one of the three codes that skip the placeholder,
                // so the result is exactly these two entries, with Yes at index 0.
                options.add(new CabinetOption("Yes", "Yes"));
                options.add(new CabinetOption("No", "No"));
                break;
            case 27:
                options = Channels.getChannels();
                break;
            case 28:
                // Codes 28 and 41 both pass the code itself to RunwayTypes, so that method
                // receives the value that tells the two apart; neither code gets a placeholder
                // from this method.
                options = RunwayTypes.listRunwayTypes(productType);
                break;
            case 41:
                options = RunwayTypes.listRunwayTypes(productType);
                break;
            case 45:
                options = CableRunwayCatalog.buildCatalog();
                break;
            case 333:
                // These labels carry the HTML entity &quot; where other entries use an escaped
                // quote character, so they show a quote mark only where the text is rendered as
                // HTML.
                options.add(new CabinetOption("14308-001", "6&quot;H (152) Pack of 10"));
                options.add(new CabinetOption("14308-002", "6&quot;H (152) Pack of 100"));
                break;
            case 555:
                options = Dividers.getDividers();
                break;
            case 556:
                options = PartPackCatalog.packs();
                break;
            case 557:
                options = Strips.getStrips();
                break;
            case 558:
                options = MountingPlates.listMountingPlates();
                break;
        }

        // The three excluded codes are the yes/no list and the two RunwayTypes lists; add a code
        // here if its list must not start with "Select". add(0, ...) shifts every entry up by one,
        // so entry i of a catalog list becomes entry i + 1 of the result.
        if (productType != 28 && productType != 26 && productType != 41) {
            // Prepend the placeholder entry
            options.add(0, new CabinetOption("-1", "Select"));
        }
        return options;
    }

    /**
     * This uses the same code mapping as getOptionsForType. Only codes 2, 5, 6, 18, 23 and 25
     * pass size on to a variant lookup; every other code ignores size. Code 333 has no case here,
     * so it yields only the placeholder.
     */
    public List<CabinetOption> getOptionsForTypeAndSize(int productType, int size) {
        List<CabinetOption> options = new ArrayList<>();

        switch (productType) {
            case 0:
                options = ButtSpliceKits.getButtSpliceKits();
                break;
            case 1:
                options = JunctionSpliceKits.listJunctionSpliceKits();
                break;
            case 2:
                // Here the size decides which E-bend list comes back, whereas getOptionsForType
                // calls getCableRunwayEBends with no argument.
                options = CableRunwayEBendCatalog.getEBendsForVariant(size);
                break;
            case 3:
                // No list for this row in the catalog classes: only the placeholder.
                break;
            case 4:
                options = WallAngleSupportKits.getWallAngleSupportKits();
                break;
            case 5:
                // Only a size of 14300 changes this result: it gives five kits instead of four, so
                // with the placeholder this method returns six entries against five from code 5 in
                // getOptionsForType.
                options = ThreadedCeilingKits.getThreadedCeilingKitsForRod(size);
                break;
            case 6:
                options = CenterSupportKitCatalog.kitsForVariant(size);
                break;
            case 7:
                options = RunwayElevationKitCatalog.getElevationKits();
                break;
            case 8:
                options = RunwayElevationKitListing.getElevationKitList();
                break;
            case 9:
                options = PipeStands.getPipeStands();
                break;
            case 10:
                options.add(new CabinetOption("40164-001", "Cable Runway Ground Strap #6AWG 11\" L"));
                break;
            case 11:
                options = CableRunwayCornerBracketCatalog.cornerBrackets();
                break;
            case 12:
                options = HexNuts.listHexNuts();
                break;
            case 13:
                options = SplitLockWashers.getSplitLockWashers();
                break;
            case 14:
                options.add(new CabinetOption("11268-001", "\"L\" Bracket"));
                break;
            case 15:
                options.add(new CabinetOption("10642-001", "End Caps"));
                break;
            case 16:
                // No list for this row in the catalog classes: only the placeholder.
                break;
            case 17:
                options = CableRunwayTrays.getCableRunwayTrays();
                break;
            case 18:
                options = EndClosingKits.listEndClosingKitsVariant(size);
                break;
            case 19:
                // No list for this row in the catalog classes: only the placeholder.
                break;
            case 20:
                // No list for this row in the catalog classes: only the placeholder.
                break;
            case 21:
                options = ThreadedRods.getThreadedRods();
                break;
            case 22:
                options.add(new CabinetOption("11085-001", "Threaded Rod Cover (Gray)"));
                break;
            case 23:
                options = FootKits.listFootKitsVariant(size);
                break;
            case 24:
                options = SwivelSpliceKits.getSwivelSpliceKits();
                break;
            case 25:
                options = SpliceKits.getSpliceKitsByVariant(size);
                break;
            case 26:
                options.add(new CabinetOption("Yes", "Yes"));
                options.add(new CabinetOption("No", "No"));
                break;
            case 27:
                options = Channels.getChannels();
                break;
            case 28:
                options = RunwayTypes.listRunwayTypes(productType);
                break;
            case 41:
                options = RunwayTypes.listRunwayTypes(productType);
                break;
            case 45:
                options = CableRunwayCatalog.buildCatalog();
                break;
            case 555:
                options = Dividers.getDividers();
                break;
            case 556:
                options = PartPackCatalog.packs();
                break;
            case 557:
                options = Strips.getStrips();
                break;
            case 558:
                options = MountingPlates.listMountingPlates();
                break;
        }

        // Same placeholder rule as getOptionsForType, and for every code where size is ignored
        // both methods call the same catalog method; code 333 is the exception, since it has no
        // case here.
        if (productType != 28 && productType != 26 && productType != 41) {
            // Prepend the placeholder entry
            options.add(0, new CabinetOption("-1", "Select"));
        }
        return options;
    }

    /**
     * Returns the finish options for the given product code
     */
    public List<CabinetOption> getFinishOptions(int productType) {
        // Five codes share four painted finishes and 11275 gets its own two; any other code, 0
        // included, returns only the placeholder. Entries are sorted by label, not by first
        // argument: Beige "2", Black "7", Glacier White "E", Gray "1".
        List<CabinetOption> options = new ArrayList<>();

        switch (productType) {
            case 10250:
            case 11252:
            case 14300:
            case 10692:
            case 10693:
                options.add(new CabinetOption("2", "Beige"));
                options.add(new CabinetOption("7", "Black"));
                options.add(new CabinetOption("E", "Glacier White"));
                options.add(new CabinetOption("1", "Gray"));
                break;
            case 11275:
                options.add(new CabinetOption("7", "Black Chem"));
                options.add(new CabinetOption("0", "Gold"));
                break;
        }

        // Unlike the two type methods, this one always adds the placeholder and gives it an empty
        // first argument instead of "-1", so code that looks for the placeholder must use the test
        // that fits the method it called.
        options.add(0, new CabinetOption("", "Select"));
        return options;
    }

    /**
     * Returns the width options for the given product code
     */
    public List<CabinetOption> getSizeOptions(int productType) {
        // Widths per code: 10250 has nine, from 4 to 36; 14300 and 11252 share the same seven,
        // from 6 to 20; 10692 and 10693 have five, from 9 to 18; 11275 has seven, from 6 to 24.
        // The first argument is the width padded to two characters, except for 10692 and 10693,
        // which give "9" rather than "09", so comparing against "09" finds no match for those two
        // codes.
        List<CabinetOption> options = new ArrayList<>();

        switch (productType) {
            case 10250:
                options.add(new CabinetOption("04", "4"));
                options.add(new CabinetOption("06", "6"));
                options.add(new CabinetOption("09", "9"));
                options.add(new CabinetOption("12", "12"));
                options.add(new CabinetOption("15", "15"));
                options.add(new CabinetOption("18", "18"));
                options.add(new CabinetOption("24", "24"));
                options.add(new CabinetOption("30", "30"));
                options.add(new CabinetOption("36", "36"));
                break;
            case 14300:
                options.add(new CabinetOption("06", "6"));
                options.add(new CabinetOption("09", "9"));
                options.add(new CabinetOption("10", "10"));
                options.add(new CabinetOption("12", "12"));
                options.add(new CabinetOption("15", "15"));
                options.add(new CabinetOption("18", "18"));
                options.add(new CabinetOption("20", "20"));
                break;
            case 10692:
            case 10693:
                options.add(new CabinetOption("9", "9"));
                options.add(new CabinetOption("10", "10"));
                options.add(new CabinetOption("12", "12"));
                options.add(new CabinetOption("15", "15"));
                options.add(new CabinetOption("18", "18"));
                break;
            case 11275:
                options.add(new CabinetOption("06", "6"));
                options.add(new CabinetOption("09", "9"));
                options.add(new CabinetOption("12", "12"));
                options.add(new CabinetOption("15", "15"));
                options.add(new CabinetOption("18", "18"));
                options.add(new CabinetOption("20", "20"));
                options.add(new CabinetOption("24", "24"));
                break;
            case 11252:
                options.add(new CabinetOption("06", "6"));
                options.add(new CabinetOption("09", "9"));
                options.add(new CabinetOption("10", "10"));
                options.add(new CabinetOption("12", "12"));
                options.add(new CabinetOption("15", "15"));
                options.add(new CabinetOption("18", "18"));
                options.add(new CabinetOption("20", "20"));
                break;
        }

        // This is always added, even for unknown codes, so the result is never empty; an unmatched
        // code returns a list with one entry.
        options.add(0, new CabinetOption("", "Select"));
        return options;
    }

}
