/*
 * Returns the five color versions of one steel rack-to-runway mounting plate in a new list per
 * call.
 */
package app.catalog;

import java.util.ArrayList;
import model.CabinetOption;

public class MountingPlates {
	public MountingPlates() {
	}

	/**
	 * The order is Gold, Gray, Black, Computer Beige and Glacier White, unlike the Black-first
	 * order of the end closing kit lists.
	 */
	public static ArrayList<CabinetOption> listMountingPlates() {
		ArrayList<CabinetOption> options = new ArrayList<>();
		// Gold
		options.add(new CabinetOption("10595-012", "3\" Channel Rack-To-Runway Mounting Plate, Steel (Gold)"));

		// Gray
		options.add(new CabinetOption("10595-112", "3\" Channel Rack-To-Runway Mounting Plate, Steel (Gray)"));

		// Black
		options.add(new CabinetOption("10595-712", "3\" Channel Rack-To-Runway Mounting Plate, Steel (Black)"));

		// Computer Beige
		options.add(new CabinetOption("10595-212", "3\" Channel Rack-To-Runway Mounting Plate, Steel (Computer Beige)"));

		// Glacier White
		options.add(new CabinetOption("10595-E12", "3\" Channel Rack-To-Runway Mounting Plate, Steel (lacier White)"));

		// The suffixes all end in 12 and use the color characters 0, 1, 7, 2 and E found in the
		// end closing kit codes.
		return options;
	}
}
