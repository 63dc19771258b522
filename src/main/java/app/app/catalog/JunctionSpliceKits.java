/*
 * Returns eight junction splice kit options in a new list on each call. Kits come in Gold and
 * Black pairs, in this order: standard, UL Classified, heavy-duty and UL Classified heavy-duty.
 */
package app.catalog;

import java.util.ArrayList;
import model.CabinetOption;

public class JunctionSpliceKits {
    public JunctionSpliceKits() {
    }

    /**
     * There are no parameters or branches: every call yields the same eight entries, and a caller
     * may modify its copy freely.
     */
    public static ArrayList<CabinetOption> listJunctionSpliceKits() {
        ArrayList<CabinetOption> options = new ArrayList<>();
        options.add(new CabinetOption("11302-001", "Junction Splice Kit (Gold)"));
        options.add(new CabinetOption("11302-701", "Junction Splice Kit (Black)"));
        options.add(new CabinetOption("16302-001", "UL Classified Junction Splice Kit (Gold)"));
        options.add(new CabinetOption("16302-701", "UL Classified Junction Splice Kit (Black)"));
        options.add(new CabinetOption("11298-001", "Heavy-Duty Junction Splice Kit (Gold)"));
        options.add(new CabinetOption("11298-701", "Heavy-Duty Junction Splice Kit (Black)"));
        options.add(new CabinetOption("16298-001", "UL Classified Heavy-Duty Junction Splice Kit (Gold)"));
        options.add(new CabinetOption("16298-701", "UL Classified Heavy-Duty Junction Splice Kit (Black)"));
        return options;
    }
}
