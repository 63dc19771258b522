/*
 * Supplies one strip size in packs of 10 in four colours, as a new CabinetOption list per call.
 */
package app.catalog;

import java.util.ArrayList;
import model.CabinetOption;

public class Strips {

public static ArrayList<CabinetOption> getStrips()  {
	ArrayList<CabinetOption> strips = new ArrayList<CabinetOption>();
	
	// Codes share 14303- and differ in the first character of the suffix by colour: 1 Gray, 7
	// Black, 2 Computer Beige, E Glacier White.
	strips.add(new CabinetOption("14303-110","1.5\"H x 0.4\"W x 119.5\"L (38 mm x 10 mm x 3035 mm), Pack of 10 (Gray)"));
	strips.add(new CabinetOption("14303-710","1.5\"H x 0.4\"W x 119.5\"L (38 mm x 10 mm x 3035 mm), Pack of 10 (Black)"));	
	strips.add(new CabinetOption("14303-210","1.5\"H x 0.4\"W x 119.5\"L (38 mm x 10 mm x 3035 mm), Pack of 10 (Computer Beige)"));
	strips.add(new CabinetOption("14303-E10","1.5\"H x 0.4\"W x 119.5\"L (38 mm x 10 mm x 3035 mm), Pack of 10 (Glacier White)"));
	return strips;		
}

}
