/*
 * Builds the list of the five runway type codes, with labels chosen by a display mode, in a new
 * list on each call.
 */
package app.catalog;

import java.util.ArrayList;
import model.CabinetOption;

public class RunwayTypes {
	public RunwayTypes() {
	}

	/**
	 * partType picks only the labels. Value 41 shows each code as its own label, while 28 shows a
	 * descriptive name such as Universal Runway for 10250; both keep the same five codes in the
	 * same order.
	 */
	public static ArrayList<CabinetOption> listRunwayTypes(int partType) {
		ArrayList<CabinetOption> options = new ArrayList<>();
        // There is no default branch, so any other partType, 0 included, returns an empty list.
        switch (partType) {
        case 41:
            options.add(new CabinetOption("1001", "1001"));
            options.add(new CabinetOption("10250", "10250"));
            options.add(new CabinetOption("11252", "11252"));
            options.add(new CabinetOption("11275", "11275"));
            options.add(new CabinetOption("14300", "14300"));
            break;
        case 28:
            options.add(new CabinetOption("1001", "Select"));
            options.add(new CabinetOption("10250", "Universal Runway"));
            options.add(new CabinetOption("11252", "Telco-Style"));
            options.add(new CabinetOption("11275", "UL Classified"));
            options.add(new CabinetOption("14300", "Adjustable Cable Runway"));
            break;
        }
		return options;
	}
}
