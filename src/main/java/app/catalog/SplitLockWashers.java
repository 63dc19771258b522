/*
 * Builds the washer choices that ProductOptions returns for product code 13, as a new list on each
 * call.
 */
package app.catalog;

import java.util.ArrayList;
import model.CabinetOption;

/* Split Lock Washers Utility class that provides a static list of CabinetOptions */
public class SplitLockWashers {
    /**
     * Thirteen entries in display order: first eight split lock washers by size from 1/4" to 5/8",
     * each size listing gold before zinc where both exist, then five Type A plain washers not
     * sorted by size. Once ProductOptions has prepended its placeholder, the first washer sits at
     * index 1.
     */
    public static ArrayList<CabinetOption> getSplitLockWashers() {
        ArrayList<CabinetOption> splitLockWashers = new ArrayList<>();
        splitLockWashers.add(new CabinetOption("04003-002", "Split Lock Washer 1/4\" Gold"));
        splitLockWashers.add(new CabinetOption("20015-070", "Split Lock Washer 1/4\" Zinc Plated"));
        splitLockWashers.add(new CabinetOption("20141-080", "Split Lock Washer 5/16\" Gold"));
        splitLockWashers.add(new CabinetOption("20015-080", "Split Lock Washer 5/16\" Zinc Plated"));
        splitLockWashers.add(new CabinetOption("20141-090", "Split Lock Washer 3/8\" Gold"));
        splitLockWashers.add(new CabinetOption("20015-090", "Split Lock Washer 3/8\" Zinc Plated"));
        splitLockWashers.add(new CabinetOption("20141-100", "Split Lock Washer 1/2\" Gold"));
        splitLockWashers.add(new CabinetOption("04003-001", "Split Lock Washer 5/8\" Gold"));

        // The plain washers follow with no separator entry, so callers can tell the two kinds
        // apart only by their labels.
        splitLockWashers.add(new CabinetOption("20283-012", "Type A Plain Washer 5/16\" Wide Zinc Plated"));
        splitLockWashers.add(new CabinetOption("04002-002", "Type A Plain Washer 3/8\" Wide Gold"));
        splitLockWashers.add(new CabinetOption("20283-013", "Type A Plain Washer 5/16\" Narrow Zinc Plated"));
        splitLockWashers.add(new CabinetOption("04002-001", "Type A Plain Washer 5/8\" Wide Gold"));
        splitLockWashers.add(new CabinetOption("20283-022", "Type A Plain Washer 5/8\" Wide Zinc Plated"));

        return splitLockWashers;
    }
}
