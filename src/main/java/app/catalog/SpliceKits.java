/*
 * Supplies runway splice kit choices as CabinetOption code and label pairs. getSpliceKits returns
 * a fixed list of ten, while getSpliceKitsByVariant chooses between that same ten and a
 * twelve-entry list according to a model number. Both methods build a new list on each call and
 * repeat the entries inline rather than sharing them, so an edit to one entry must be made in all
 * three places to keep the lists alike.
 */
package app.catalog;

import java.util.ArrayList;
import model.CabinetOption;

public class SpliceKits {
    /**
     * Ten entries: 90 degree, 45 degree and adjustable junction kits, then the UL Classified 90
     * and 45 degree kits, each Gold (-001) before Black (-701).
     */
    public static ArrayList<CabinetOption> getSpliceKits() {
        ArrayList<CabinetOption> spliceKits = new ArrayList<>();
        spliceKits.add(new CabinetOption("11314-001", "90 Degree Runway Splice Kit (Gold)"));
        spliceKits.add(new CabinetOption("11314-701", "90 Degree Runway Splice Kit (Black)"));
        spliceKits.add(new CabinetOption("11313-001", "45 Degree Runway Splice Kit (Gold)"));
        spliceKits.add(new CabinetOption("11313-701", "45 Degree Runway Splice Kit (Black)"));
        spliceKits.add(new CabinetOption("10616-001", "Adjustable Junction Splice Kit (Gold)"));
        spliceKits.add(new CabinetOption("10616-701", "Adjustable Junction Splice Kit (Black)"));
        spliceKits.add(new CabinetOption("16314-001", "UL Classified 90 Degree Runway Splice Kit (Gold)"));
        spliceKits.add(new CabinetOption("16314-701", "UL Classified 90 Degree Runway Splice Kit (Black)"));
        spliceKits.add(new CabinetOption("16313-001", "UL Classified 45 Degree Runway Splice Kit (Gold)"));
        spliceKits.add(new CabinetOption("16313-701", "UL Classified 45 Degree Runway Splice Kit (Black)"));
        return spliceKits;
    }

    /**
     * Compares powerRailModel with == against the single value 14300; any other int, including
     * zero or a negative, takes the else branch. For example, 14300 yields twelve entries and
     * 14301 yields ten.
     */
    public static ArrayList<CabinetOption> getSpliceKitsByVariant(int powerRailModel) {
        ArrayList<CabinetOption> spliceKits = new ArrayList<>();
        if (powerRailModel == 14300) {
            spliceKits.add(new CabinetOption("11314-001", "90 Degree Runway Splice Kit (Gold)"));
            spliceKits.add(new CabinetOption("11314-701", "90 Degree Runway Splice Kit (Black)"));
            spliceKits.add(new CabinetOption("11313-001", "45 Degree Runway Splice Kit (Gold)"));
            spliceKits.add(new CabinetOption("11313-701", "45 Degree Runway Splice Kit (Black)"));
            spliceKits.add(new CabinetOption("10616-001", "Adjustable Junction Splice Kit (Gold)"));
            spliceKits.add(new CabinetOption("10616-701", "Adjustable Junction Splice Kit (Black)"));
            spliceKits.add(new CabinetOption("16314-001", "UL Classified 90 Degree Runway Splice Kit (Gold)"));
            spliceKits.add(new CabinetOption("16314-701", "UL Classified 90 Degree Runway Splice Kit (Black)"));
            spliceKits.add(new CabinetOption("16313-001", "UL Classified 45 Degree Runway Splice Kit (Gold)"));
            spliceKits.add(new CabinetOption("16313-701", "UL Classified 45 Degree Runway Splice Kit (Black)"));
            // These two extra entries exist only on the 14300 path, appended after the ten shared
            // ones; 11301-001 also appears in ButtSpliceKits under a shorter label.
            spliceKits.add(new CabinetOption("11301-001", "Butt Splice Kit, 1-1/2\" x 3/8\" (38.1 mm x 9.53 mm) Stringer, Gold over Zinc"));
            spliceKits.add(new CabinetOption("11302-001", "Junction Splice Kit, 1-1/2\" x 3/8\" (38.1 mm x 9.53 mm) Stringer, Gold over Zinc"));
        } else {
            // Same ten entries, in the same order, as getSpliceKits returns.
            spliceKits.add(new CabinetOption("11314-001", "90 Degree Runway Splice Kit (Gold)"));
            spliceKits.add(new CabinetOption("11314-701", "90 Degree Runway Splice Kit (Black)"));
            spliceKits.add(new CabinetOption("11313-001", "45 Degree Runway Splice Kit (Gold)"));
            spliceKits.add(new CabinetOption("11313-701", "45 Degree Runway Splice Kit (Black)"));
            spliceKits.add(new CabinetOption("10616-001", "Adjustable Junction Splice Kit (Gold)"));
            spliceKits.add(new CabinetOption("10616-701", "Adjustable Junction Splice Kit (Black)"));
            spliceKits.add(new CabinetOption("16314-001", "UL Classified 90 Degree Runway Splice Kit (Gold)"));
            spliceKits.add(new CabinetOption("16314-701", "UL Classified 90 Degree Runway Splice Kit (Black)"));
            spliceKits.add(new CabinetOption("16313-001", "UL Classified 45 Degree Runway Splice Kit (Gold)"));
            spliceKits.add(new CabinetOption("16313-701", "UL Classified 45 Degree Runway Splice Kit (Black)"));
        }
        return spliceKits;
    }
}
