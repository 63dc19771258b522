/*
 * Builds the wall angle support kit choices that ProductOptions returns for product code 4 from
 * both getOptionsForType and getOptionsForTypeAndSize, the second of which ignores size for this
 * code. Each call returns a new ArrayList of fifty entries, so the placeholder ProductOptions
 * inserts at index 0 never carries into a later call's list.
 */
package app.catalog;

import java.util.ArrayList;
import model.CabinetOption;

/* Wall Angle Support Kits Utility class that provides a static list of CabinetOptions */
public class WallAngleSupportKits {
    /**
     * Entries form five finish blocks of ten widths each, ordered Gray, Beige, Black, Gold,
     * Glacier White, and sorted within each block by width: 4, 6, 9, 10, 12, 15, 18, 20, 24, 30.
     * This finish order differs both from getFinishOptions, which sorts by label, and from the
     * tray list, which starts with Black, so callers can't assume one finish order across these
     * catalog lists.
     */
    public static ArrayList<CabinetOption> getWallAngleSupportKits() {
        ArrayList<CabinetOption> wallAngleSupportKits = new ArrayList<>();
        // In each first argument the character after the dash gives the finish and the last two
        // digits give the width, so 11421-112 is the 12" Gray kit. The finish characters 1, 2, 7
        // and E are the ones getFinishOptions returns for its painted group, and 0 matches the
        // Gold entry it gives code 11275.
        wallAngleSupportKits.add(new CabinetOption("11421-104", "Wall Angle Support Kit 4\"W (Gray)"));
        wallAngleSupportKits.add(new CabinetOption("11421-106", "Wall Angle Support Kit 6\"W (Gray)"));
        wallAngleSupportKits.add(new CabinetOption("11421-109", "Wall Angle Support Kit 9\"W (Gray)"));
        wallAngleSupportKits.add(new CabinetOption("11421-110", "Wall Angle Support Kit 10\"W (Gray)"));
        wallAngleSupportKits.add(new CabinetOption("11421-112", "Wall Angle Support Kit 12\"W (Gray)"));
        wallAngleSupportKits.add(new CabinetOption("11421-115", "Wall Angle Support Kit 15\"W (Gray)"));
        wallAngleSupportKits.add(new CabinetOption("11421-118", "Wall Angle Support Kit 18\"W (Gray)"));
        wallAngleSupportKits.add(new CabinetOption("11421-120", "Wall Angle Support Kit 20\"W (Gray)"));
        wallAngleSupportKits.add(new CabinetOption("11421-124", "Wall Angle Support Kit 24\"W (Gray)"));
        wallAngleSupportKits.add(new CabinetOption("11421-130", "Wall Angle Support Kit 30\"W (Gray)"));

        wallAngleSupportKits.add(new CabinetOption("11421-204", "Wall Angle Support Kit 4\"W (Beige)"));
        wallAngleSupportKits.add(new CabinetOption("11421-206", "Wall Angle Support Kit 6\"W (Beige)"));
        wallAngleSupportKits.add(new CabinetOption("11421-209", "Wall Angle Support Kit 9\"W (Beige)"));
        wallAngleSupportKits.add(new CabinetOption("11421-210", "Wall Angle Support Kit 10\"W (Beige)"));
        wallAngleSupportKits.add(new CabinetOption("11421-212", "Wall Angle Support Kit 12\"W (Beige)"));
        wallAngleSupportKits.add(new CabinetOption("11421-215", "Wall Angle Support Kit 15\"W (Beige)"));
        wallAngleSupportKits.add(new CabinetOption("11421-218", "Wall Angle Support Kit 18\"W (Beige)"));
        wallAngleSupportKits.add(new CabinetOption("11421-220", "Wall Angle Support Kit 20\"W (Beige)"));
        wallAngleSupportKits.add(new CabinetOption("11421-224", "Wall Angle Support Kit 24\"W (Beige)"));
        wallAngleSupportKits.add(new CabinetOption("11421-230", "Wall Angle Support Kit 30\"W (Beige)"));

        // A caller that finds Black 12" by position finds it at index 24 here, or at index 25 once
        // ProductOptions has prepended its placeholder.
        wallAngleSupportKits.add(new CabinetOption("11421-704", "Wall Angle Support Kit 4\"W (Black)"));
        wallAngleSupportKits.add(new CabinetOption("11421-706", "Wall Angle Support Kit 6\"W (Black)"));
        wallAngleSupportKits.add(new CabinetOption("11421-709", "Wall Angle Support Kit 9\"W (Black)"));
        wallAngleSupportKits.add(new CabinetOption("11421-710", "Wall Angle Support Kit 10\"W (Black)"));
        wallAngleSupportKits.add(new CabinetOption("11421-712", "Wall Angle Support Kit 12\"W (Black)"));
        wallAngleSupportKits.add(new CabinetOption("11421-715", "Wall Angle Support Kit 15\"W (Black)"));
        wallAngleSupportKits.add(new CabinetOption("11421-718", "Wall Angle Support Kit 18\"W (Black)"));
        wallAngleSupportKits.add(new CabinetOption("11421-720", "Wall Angle Support Kit 20\"W (Black)"));
        wallAngleSupportKits.add(new CabinetOption("11421-724", "Wall Angle Support Kit 24\"W (Black)"));
        wallAngleSupportKits.add(new CabinetOption("11421-730", "Wall Angle Support Kit 30\"W (Black)"));

        // In the Gold block, 0 fills the finish position, so these first arguments run from
        // 11421-004 to 11421-030, and the leading zero is kept because they are string literals.
        wallAngleSupportKits.add(new CabinetOption("11421-004", "Wall Angle Support Kit 4\"W (Gold)"));
        wallAngleSupportKits.add(new CabinetOption("11421-006", "Wall Angle Support Kit 6\"W (Gold)"));
        wallAngleSupportKits.add(new CabinetOption("11421-009", "Wall Angle Support Kit 9\"W (Gold)"));
        wallAngleSupportKits.add(new CabinetOption("11421-010", "Wall Angle Support Kit 10\"W (Gold)"));
        wallAngleSupportKits.add(new CabinetOption("11421-012", "Wall Angle Support Kit 12\"W (Gold)"));
        wallAngleSupportKits.add(new CabinetOption("11421-015", "Wall Angle Support Kit 15\"W (Gold)"));
        wallAngleSupportKits.add(new CabinetOption("11421-018", "Wall Angle Support Kit 18\"W (Gold)"));
        wallAngleSupportKits.add(new CabinetOption("11421-020", "Wall Angle Support Kit 20\"W (Gold)"));
        wallAngleSupportKits.add(new CabinetOption("11421-024", "Wall Angle Support Kit 24\"W (Gold)"));
        wallAngleSupportKits.add(new CabinetOption("11421-030", "Wall Angle Support Kit 30\"W (Gold)"));

        // Glacier White uses the letter E in the finish position, so for these entries the first
        // argument, for example 11421-E04, cannot be parsed as an integer.
        wallAngleSupportKits.add(new CabinetOption("11421-E04", "Wall Angle Support Kit 4\"W (Glacier White)"));
        wallAngleSupportKits.add(new CabinetOption("11421-E06", "Wall Angle Support Kit 6\"W (Glacier White)"));
        wallAngleSupportKits.add(new CabinetOption("11421-E09", "Wall Angle Support Kit 9\"W (Glacier White)"));
        wallAngleSupportKits.add(new CabinetOption("11421-E10", "Wall Angle Support Kit 10\"W (Glacier White)"));
        wallAngleSupportKits.add(new CabinetOption("11421-E12", "Wall Angle Support Kit 12\"W (Glacier White)"));
        wallAngleSupportKits.add(new CabinetOption("11421-E15", "Wall Angle Support Kit 15\"W (Glacier White)"));
        wallAngleSupportKits.add(new CabinetOption("11421-E18", "Wall Angle Support Kit 18\"W (Glacier White)"));
        wallAngleSupportKits.add(new CabinetOption("11421-E20", "Wall Angle Support Kit 20\"W (Glacier White)"));
        wallAngleSupportKits.add(new CabinetOption("11421-E24", "Wall Angle Support Kit 24\"W (Glacier White)"));
        wallAngleSupportKits.add(new CabinetOption("11421-E30", "Wall Angle Support Kit 30\"W (Glacier White)"));

        // The list holds 50 entries when returned; with the placeholder added, a call to
        // getOptionsForType(4) returns 51.
        return wallAngleSupportKits;
    }
}
