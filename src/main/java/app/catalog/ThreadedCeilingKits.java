/*
 * Supplies threaded ceiling kit choices for ProductOptions code 5: getThreadedCeilingKits serves
 * getOptionsForType, and getThreadedCeilingKitsForRod serves getOptionsForTypeAndSize, which
 * passes its size argument along. Both methods build a new list on each call.
 */
package app.catalog;

import java.util.ArrayList;
import model.CabinetOption;

/* Threaded Ceiling Kits Utility class that provides a static list of CabinetOptions */
public class ThreadedCeilingKits {
    /**
     * Four kits, inch sizes first and then metric; getThreadedCeilingKitsForRod returns the same
     * four, in the same order, for any argument except 14300.
     */
    public static ArrayList<CabinetOption> getThreadedCeilingKits() {
        ArrayList<CabinetOption> kits = new ArrayList<>();
        kits.add(new CabinetOption("11310-001", "Threaded Ceiling Kit, Cable Runway 3/8\" 6'L"));
        kits.add(new CabinetOption("11310-003", "Threaded Ceiling Kit, Cable Runway 5/8\" 6'L"));
        kits.add(new CabinetOption("11310-093", "Threaded Ceiling Kit, Cable Runway M10x2M"));
        kits.add(new CabinetOption("11310-094", "Threaded Ceiling Kit, Cable Runway M16x2M"));
        return kits;
    }

    /**
     * Returns the threaded ceiling kits for the given code.
     * Code 14300 additionally gets the 3/8" (9.53 mm) rod entry.
     */
    public static ArrayList<CabinetOption> getThreadedCeilingKitsForRod(int rodSize) {
        ArrayList<CabinetOption> kits = new ArrayList<>();
        
        // 14300 is the only value that changes the result, and it also appears as a product code
        // in getFinishOptions and getSizeOptions. It yields the four standard kits plus a fifth
        // whose first argument repeats that of the first entry, 11310-001, under a different
        // label.
        if (rodSize == 14300) {
            kits.add(new CabinetOption("11310-001", "Threaded Ceiling Kit, Cable Runway 3/8\" 6'L"));
            kits.add(new CabinetOption("11310-003", "Threaded Ceiling Kit, Cable Runway 5/8\" 6'L"));
            kits.add(new CabinetOption("11310-093", "Threaded Ceiling Kit, Cable Runway M10x2M"));
            kits.add(new CabinetOption("11310-094", "Threaded Ceiling Kit, Cable Runway M16x2M"));
            kits.add(new CabinetOption("11310-001", "Threaded Ceiling Kit, 3/8\" (9.53 mm) Rod"));
        } else {
            kits.add(new CabinetOption("11310-001", "Threaded Ceiling Kit, Cable Runway 3/8\" 6'L"));
            kits.add(new CabinetOption("11310-003", "Threaded Ceiling Kit, Cable Runway 5/8\" 6'L"));
            kits.add(new CabinetOption("11310-093", "Threaded Ceiling Kit, Cable Runway M10x2M"));
            kits.add(new CabinetOption("11310-094", "Threaded Ceiling Kit, Cable Runway M16x2M"));
        }
        
        return kits;
    }
}
