/*
 * Supplies fixed catalog lists of end closing kits as code and description pairs wrapped in
 * CabinetOption objects. Both static methods build a new ArrayList on every call, so a caller can
 * sort or trim its copy without touching what later calls return. The variant method starts from
 * the same entries as the plain one and appends extra 12-inch kits only for part type 14300. No
 * state is shared between calls, and the methods can be called in any order.
 */
package app.catalog;

import java.util.ArrayList;
import model.CabinetOption;

public class EndClosingKits {
	/**
	 * Nothing is initialized here; both methods are static and need no instance.
	 */
	public EndClosingKits() {
	}

	/**
	 * Returns 43 entries in a fixed order: nine Black, seven Gray, nine Beige, nine Gold and nine
	 * Glacier White.
	 */
	public static ArrayList<CabinetOption> listEndClosingKits() {
		// The order of the add calls is the order callers see: grouped by color and, within a
		// color, by rising width in inches.
		ArrayList<CabinetOption> options = new ArrayList<>();
		// Black
		options.add(new CabinetOption("11700-704", "End Closing Kit, Cable Runway, 4\"W (Black)"));
		// In every entry shown, the suffix after the dash is a color character followed by the
		// two-digit width, so 11700-715 is the Black 15-inch kit and 11700-E09 the Glacier White
		// 9-inch kit.
		options.add(new CabinetOption("11700-705", "End Closing Kit, Cable Runway, 5\"W (Black)"));
		options.add(new CabinetOption("11700-706", "End Closing Kit, Cable Runway, 6\"W (Black)"));
		options.add(new CabinetOption("11700-709", "End Closing Kit, Cable Runway, 9\"W (Black)"));
		options.add(new CabinetOption("11700-712", "End Closing Kit, Cable Runway, 12\"W (Black)"));
		options.add(new CabinetOption("11700-715", "End Closing Kit, Cable Runway, 15\"W (Black)"));
		options.add(new CabinetOption("11700-718", "End Closing Kit, Cable Runway, 18\"W (Black)"));
		options.add(new CabinetOption("11700-720", "End Closing Kit, Cable Runway, 20\"W (Black)"));
		// Black lists nine widths, 4, 5, 6, 9, 12, 15, 18, 20 and 24 inches, and the Beige, Gold
		// and Glacier White groups repeat that same set.
		options.add(new CabinetOption("11700-724", "End Closing Kit, Cable Runway, 24\"W (Black)"));

		// Gray
		options.add(new CabinetOption("11700-104", "End Closing Kit, Cable Runway, 4\"W (Gray)"));
		// Gray covers 4, 5, 6, 9, 15, 18 and 24 inches; this method has no Gray 12-inch or 20-inch
		// entry, which is why Gray counts seven instead of nine.
		options.add(new CabinetOption("11700-105", "End Closing Kit, Cable Runway, 5\"W (Gray)"));
		options.add(new CabinetOption("11700-106", "End Closing Kit, Cable Runway, 6\"W (Gray)"));
		options.add(new CabinetOption("11700-109", "End Closing Kit, Cable Runway, 9\"W (Gray)"));
		options.add(new CabinetOption("11700-115", "End Closing Kit, Cable Runway, 15\"W (Gray)"));
		options.add(new CabinetOption("11700-118", "End Closing Kit, Cable Runway, 18\"W (Gray)"));
		options.add(new CabinetOption("11700-124", "End Closing Kit, Cable Runway, 24\"W (Gray)"));

		// Beige
		options.add(new CabinetOption("11700-204", "End Closing Kit, Cable Runway, 4\"W (Beige)"));
		options.add(new CabinetOption("11700-205", "End Closing Kit, Cable Runway, 5\"W (Beige)"));
		options.add(new CabinetOption("11700-206", "End Closing Kit, Cable Runway, 6\"W (Beige)"));
		options.add(new CabinetOption("11700-209", "End Closing Kit, Cable Runway, 9\"W (Beige)"));
		options.add(new CabinetOption("11700-212", "End Closing Kit, Cable Runway, 12\"W (Beige)"));
		options.add(new CabinetOption("11700-215", "End Closing Kit, Cable Runway, 15\"W (Beige)"));
		options.add(new CabinetOption("11700-218", "End Closing Kit, Cable Runway, 18\"W (Beige)"));
		options.add(new CabinetOption("11700-220", "End Closing Kit, Cable Runway, 20\"W (Beige)"));
		options.add(new CabinetOption("11700-224", "End Closing Kit, Cable Runway, 24\"W (Beige)"));

		// Gold
		options.add(new CabinetOption("11700-004", "End Closing Kit, Cable Runway, 4\"W (Gold)"));
		// Codes are kept as strings, so the leading zeros of Gold codes such as 11700-005 survive
		// exactly as written.
		options.add(new CabinetOption("11700-005", "End Closing Kit, Cable Runway, 5\"W (Gold)"));
		options.add(new CabinetOption("11700-006", "End Closing Kit, Cable Runway, 6\"W (Gold)"));
		options.add(new CabinetOption("11700-009", "End Closing Kit, Cable Runway, 9\"W (Gold)"));
		options.add(new CabinetOption("11700-012", "End Closing Kit, Cable Runway, 12\"W (Gold)"));
		options.add(new CabinetOption("11700-015", "End Closing Kit, Cable Runway, 15\"W (Gold)"));
		options.add(new CabinetOption("11700-018", "End Closing Kit, Cable Runway, 18\"W (Gold)"));
		options.add(new CabinetOption("11700-020", "End Closing Kit, Cable Runway, 20\"W (Gold)"));
		options.add(new CabinetOption("11700-024", "End Closing Kit, Cable Runway, 24\"W (Gold)"));

		// Glacier White
		options.add(new CabinetOption("11700-E04", "End Closing Kit, Cable Runway, 4\"W (Glacier White)"));
		// The letter in Glacier White codes like 11700-E05 means these codes cannot be treated as
		// numbers anywhere they are compared or sorted.
		options.add(new CabinetOption("11700-E05", "End Closing Kit, Cable Runway, 5\"W (Glacier White)"));
		options.add(new CabinetOption("11700-E06", "End Closing Kit, Cable Runway, 6\"W (Glacier White)"));
		options.add(new CabinetOption("11700-E09", "End Closing Kit, Cable Runway, 9\"W (Glacier White)"));
		options.add(new CabinetOption("11700-E12", "End Closing Kit, Cable Runway, 12\"W (Glacier White)"));
		options.add(new CabinetOption("11700-E15", "End Closing Kit, Cable Runway, 15\"W (Glacier White)"));
		options.add(new CabinetOption("11700-E18", "End Closing Kit, Cable Runway, 18\"W (Glacier White)"));
		options.add(new CabinetOption("11700-E20", "End Closing Kit, Cable Runway, 20\"W (Glacier White)"));
		options.add(new CabinetOption("11700-E24", "End Closing Kit, Cable Runway, 24\"W (Glacier White)"));

		// 9 + 7 + 9 + 9 + 9 gives 43 entries.
		return options;
	}

	/**
	 * Builds the same 43 entries as listEndClosingKits, then appends five 12-inch kits when
	 * partType is 14300, giving 48; any other value, including 0 or a negative number, yields only
	 * the 43.
	 */
	public static ArrayList<CabinetOption> listEndClosingKitsVariant(int partType) {
		// Starting from a fresh list keeps each call independent of earlier ones.
		ArrayList<CabinetOption> options = new ArrayList<>();
		// Black
		options.add(new CabinetOption("11700-704", "End Closing Kit, Cable Runway, 4\"W (Black)"));
		options.add(new CabinetOption("11700-705", "End Closing Kit, Cable Runway, 5\"W (Black)"));
		options.add(new CabinetOption("11700-706", "End Closing Kit, Cable Runway, 6\"W (Black)"));
		options.add(new CabinetOption("11700-709", "End Closing Kit, Cable Runway, 9\"W (Black)"));
		options.add(new CabinetOption("11700-712", "End Closing Kit, Cable Runway, 12\"W (Black)"));
		options.add(new CabinetOption("11700-715", "End Closing Kit, Cable Runway, 15\"W (Black)"));
		options.add(new CabinetOption("11700-718", "End Closing Kit, Cable Runway, 18\"W (Black)"));
		options.add(new CabinetOption("11700-720", "End Closing Kit, Cable Runway, 20\"W (Black)"));
		options.add(new CabinetOption("11700-724", "End Closing Kit, Cable Runway, 24\"W (Black)"));

		// Gray
		options.add(new CabinetOption("11700-104", "End Closing Kit, Cable Runway, 4\"W (Gray)"));
		options.add(new CabinetOption("11700-105", "End Closing Kit, Cable Runway, 5\"W (Gray)"));
		options.add(new CabinetOption("11700-106", "End Closing Kit, Cable Runway, 6\"W (Gray)"));
		options.add(new CabinetOption("11700-109", "End Closing Kit, Cable Runway, 9\"W (Gray)"));
		options.add(new CabinetOption("11700-115", "End Closing Kit, Cable Runway, 15\"W (Gray)"));
		options.add(new CabinetOption("11700-118", "End Closing Kit, Cable Runway, 18\"W (Gray)"));
		options.add(new CabinetOption("11700-124", "End Closing Kit, Cable Runway, 24\"W (Gray)"));

		// Beige
		options.add(new CabinetOption("11700-204", "End Closing Kit, Cable Runway, 4\"W (Beige)"));
		options.add(new CabinetOption("11700-205", "End Closing Kit, Cable Runway, 5\"W (Beige)"));
		options.add(new CabinetOption("11700-206", "End Closing Kit, Cable Runway, 6\"W (Beige)"));
		options.add(new CabinetOption("11700-209", "End Closing Kit, Cable Runway, 9\"W (Beige)"));
		options.add(new CabinetOption("11700-212", "End Closing Kit, Cable Runway, 12\"W (Beige)"));
		options.add(new CabinetOption("11700-215", "End Closing Kit, Cable Runway, 15\"W (Beige)"));
		options.add(new CabinetOption("11700-218", "End Closing Kit, Cable Runway, 18\"W (Beige)"));
		options.add(new CabinetOption("11700-220", "End Closing Kit, Cable Runway, 20\"W (Beige)"));
		options.add(new CabinetOption("11700-224", "End Closing Kit, Cable Runway, 24\"W (Beige)"));

		// Gold
		options.add(new CabinetOption("11700-004", "End Closing Kit, Cable Runway, 4\"W (Gold)"));
		options.add(new CabinetOption("11700-005", "End Closing Kit, Cable Runway, 5\"W (Gold)"));
		options.add(new CabinetOption("11700-006", "End Closing Kit, Cable Runway, 6\"W (Gold)"));
		options.add(new CabinetOption("11700-009", "End Closing Kit, Cable Runway, 9\"W (Gold)"));
		options.add(new CabinetOption("11700-012", "End Closing Kit, Cable Runway, 12\"W (Gold)"));
		options.add(new CabinetOption("11700-015", "End Closing Kit, Cable Runway, 15\"W (Gold)"));
		options.add(new CabinetOption("11700-018", "End Closing Kit, Cable Runway, 18\"W (Gold)"));
		options.add(new CabinetOption("11700-020", "End Closing Kit, Cable Runway, 20\"W (Gold)"));
		options.add(new CabinetOption("11700-024", "End Closing Kit, Cable Runway, 24\"W (Gold)"));

		// Glacier White
		options.add(new CabinetOption("11700-E04", "End Closing Kit, Cable Runway, 4\"W (Glacier White)"));
		options.add(new CabinetOption("11700-E05", "End Closing Kit, Cable Runway, 5\"W (Glacier White)"));
		options.add(new CabinetOption("11700-E06", "End Closing Kit, Cable Runway, 6\"W (Glacier White)"));
		options.add(new CabinetOption("11700-E09", "End Closing Kit, Cable Runway, 9\"W (Glacier White)"));
		options.add(new CabinetOption("11700-E12", "End Closing Kit, Cable Runway, 12\"W (Glacier White)"));
		options.add(new CabinetOption("11700-E15", "End Closing Kit, Cable Runway, 15\"W (Glacier White)"));
		options.add(new CabinetOption("11700-E18", "End Closing Kit, Cable Runway, 18\"W (Glacier White)"));
		options.add(new CabinetOption("11700-E20", "End Closing Kit, Cable Runway, 20\"W (Glacier White)"));
		options.add(new CabinetOption("11700-E24", "End Closing Kit, Cable Runway, 24\"W (Glacier White)"));
		// 14300 is also the code RunwayTypes offers for the Adjustable Cable Runway choice.
		if (partType == 14300) {
			// These entries use a different description style and are added after Glacier White,
			// so they sit at the end. Four of the codes (012, 712, 212, E12) already appear above
			// with other text, so the list then holds two entries for each of them, while
			// 11700-112, the Gray 12-inch kit, appears only here.
			options.add(new CabinetOption("11700-012", "Cable Runway End Closing Kit, 12\" (305) (Gold)"));
			options.add(new CabinetOption("11700-112", "Cable Runway End Closing Kit, 12\" (305) (Gray)"));
			options.add(new CabinetOption("11700-712", "Cable Runway End Closing Kit, 12\" (305) (Black)"));
			options.add(new CabinetOption("11700-212", "Cable Runway End Closing Kit, 12\" (305) (Computer Beige)"));
			options.add(new CabinetOption("11700-E12", "Cable Runway End Closing Kit, 12\" (305) (Glacier White)"));
		}

		// A new list is returned on each call, so appending the 14300 entries never changes what
		// other callers receive.
		return options;
	}
}
