/*
 * Supplies channel choices as CabinetOption pairs in a new list per call.
 */
package app.catalog;

import java.util.ArrayList;
import model.CabinetOption;

public class Channels {

public static ArrayList<CabinetOption> getChannels()  {
	ArrayList<CabinetOption> channels = new ArrayList<CabinetOption>();
	
	// Here the first argument carries a pounds-per-foot figure and the second a length; entries
	// run from 4 to 9 feet as the figure falls from 206 to 41.
	channels.add(new CabinetOption("206 pounds per foot","4 Feet"));
	channels.add(new CabinetOption("132 pounds per foot","5 Feet"));
	channels.add(new CabinetOption("92 pounds per foot","6 Feet"));
	channels.add(new CabinetOption("67 pounds per foot","7 Feet"));
	channels.add(new CabinetOption("52 pounds per foot","8 Feet"));
	channels.add(new CabinetOption("41 pounds per foot","9 Feet"));
	
	return channels;		
}

}
