/*
 * Supplies the butt-splice kit choices as a list of CabinetOption code and label pairs, building a
 * new list on every call so a caller may edit its copy without affecting later calls.
 */
package app.catalog;

import java.util.ArrayList;
import model.CabinetOption;

public class ButtSpliceKits  {
public static ArrayList<CabinetOption> getButtSpliceKits() {
	ArrayList<CabinetOption> buttSpliceKits = new ArrayList<CabinetOption>();
	
// Entries run plain, heavy-duty, UL Classified, then UL Classified heavy-duty, each in Gold then
// Black, with suffix -001 for Gold and -701 for Black.
buttSpliceKits.add(new CabinetOption("11301-001","Butt-Splice Kit (Gold)"));
buttSpliceKits.add(new CabinetOption("11301-701","Butt-Splice Kit (Black)"));
buttSpliceKits.add(new CabinetOption("11299-001","Heavy-Duty Butt-Splice Kit (Gold)"));
buttSpliceKits.add(new CabinetOption("11299-701","Heavy-Duty Butt-Splice Kit (Black)"));
buttSpliceKits.add(new CabinetOption("16301-001","UL Classified Butt-Splice Kit (Gold)"));
buttSpliceKits.add(new CabinetOption("16301-701","UL Classified Butt-Splice Kit (Black)"));
buttSpliceKits.add(new CabinetOption("16299-001","UL Classified Heavy-Duty Butt-Splice Kit (Gold)"));
buttSpliceKits.add(new CabinetOption("16299-701","UL Classified Heavy-Duty Butt-Splice Kit (Black)"));

	return buttSpliceKits;		
}
}
