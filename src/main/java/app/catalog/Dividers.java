/*
 * Returns a new two-entry list of divider choices: the same 6-inch divider in packs of 10 and of
 * 100.
 */
package app.catalog;

import java.util.ArrayList;
import model.CabinetOption;

public class Dividers {
	public static ArrayList<CabinetOption> getDividers() {
	      ArrayList<CabinetOption> dividers = new ArrayList<>();
	      dividers.add(new CabinetOption("14308-001", "6\"H (152) Pack of 10"));
	      dividers.add(new CabinetOption("14308-002", "6\"H (152) Pack of 100"));	      
	      return dividers;
	}
}
