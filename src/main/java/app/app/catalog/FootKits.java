/*
 * Lists foot kit part options, one per color, as CabinetOption pairs built fresh on each call. The
 * variant method returns the same five kits for most part types and adds runway-named entries for
 * part type 14300.
 */
package app.catalog;

import java.util.ArrayList;
import model.CabinetOption;

public class FootKits {

	public static ArrayList<CabinetOption> listFootKits() {
		ArrayList<CabinetOption> options = new ArrayList<>();
		options.add(new CabinetOption("11309-701", "Foot Kit (Pr) (Black)"));
		options.add(new CabinetOption("11309-101", "Foot Kit (Pr) (Gray)"));
		options.add(new CabinetOption("11309-201", "Foot Kit (Pr) (Beige)"));
		options.add(new CabinetOption("11309-E01", "Foot Kit (Pr) (Glacier White)"));
		options.add(new CabinetOption("11309-001", "Foot Kit (Pr) (Gold)"));
		return options;
	}

	public static ArrayList<CabinetOption> listFootKitsVariant(int partType) {
		ArrayList<CabinetOption> options = new ArrayList<>();
		options.add(new CabinetOption("11309-701", "Foot Kit (Pr) (Black)"));
		options.add(new CabinetOption("11309-101", "Foot Kit (Pr) (Gray)"));
		options.add(new CabinetOption("11309-201", "Foot Kit (Pr) (Beige)"));
		options.add(new CabinetOption("11309-E01", "Foot Kit (Pr) (Glacier White)"));
		// Both branches add the Gold kit, so the first five entries match listFootKits for every
		// partType. For 14300 the method then adds four Runway entries whose codes already appear
		// above, giving ten entries with repeated codes.
		if (partType != 14300) {
			options.add(new CabinetOption("11309-001", "Foot Kit (Pr) (Gold)"));
		} else {
			options.add(new CabinetOption("11309-001", "Foot Kit (Pr) (Gold)"));
			options.add(new CabinetOption("11309-001", "Runway Foot Kit (Gold)"));
			options.add(new CabinetOption("11309-701", "Runway Foot Kit (Black)"));
			options.add(new CabinetOption("11309-201", "Runway Foot Kit (Computer Beige)"));
			options.add(new CabinetOption("11309-E01", "Runway Foot Kit (Glacier White)"));
		}
		return options;
	}
}
