/*
 * Supplies swivel splice kit choices as CabinetOption code and label pairs, building twelve
 * entries into a new list on each call.
 */
package app.catalog;

import java.util.ArrayList;
import model.CabinetOption;

public class SwivelSpliceKits {
    /**
     * Entries come as butt-swivel, junction swivel and vertical swivel kits, first plain and then
     * UL Classified, each in Gold then Black.
     */
    public static ArrayList<CabinetOption> getSwivelSpliceKits() {
        ArrayList<CabinetOption> swivelSpliceKits = new ArrayList<>();
        // Plain kits use codes 10487 to 10489 and the UL Classified kits the matching codes 16487
        // to 16489, with the same order of kit types.
        swivelSpliceKits.add(new CabinetOption("10487-001", "Butt-Swivel Splice Kit (PR) (Gold)"));
        swivelSpliceKits.add(new CabinetOption("10487-701", "Butt-Swivel Splice Kit (PR) (Black)"));
        swivelSpliceKits.add(new CabinetOption("10488-001", "Junction Swivel Splice Kit (PR) (Gold)"));
        swivelSpliceKits.add(new CabinetOption("10488-701", "Junction Swivel Splice Kit (PR) (Black)"));
        swivelSpliceKits.add(new CabinetOption("10489-001", "Vertical Swivel Splice Kit (PR) (Gold)"));
        swivelSpliceKits.add(new CabinetOption("10489-701", "Vertical Swivel Splice Kit (PR) (Black)"));
        swivelSpliceKits.add(new CabinetOption("16487-001", "UL Classified Butt-Swivel Splice Kit (PR) (Gold)"));
        swivelSpliceKits.add(new CabinetOption("16487-701", "UL Classified Butt-Swivel Splice Kit (PR) (Black)"));
        swivelSpliceKits.add(new CabinetOption("16488-001", "UL Classified Junction Swivel Splice Kit (PR) (Gold)"));
        swivelSpliceKits.add(new CabinetOption("16488-700", "UL Classified Junction Swivel Splice Kit (PR) (Black)"));
        swivelSpliceKits.add(new CabinetOption("16489-001", "UL Classified Vertical Swivel Splice Kit (PR) (Gold)"));
        swivelSpliceKits.add(new CabinetOption("16489-701", "UL Classified Vertical Swivel Splice Kit (PR) (Black)"));
        return swivelSpliceKits;
    }
}
