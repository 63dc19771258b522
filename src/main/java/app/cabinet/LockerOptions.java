/*
 * Supplies hard-coded option lists for lockers. getRailOptions gives eight combinations of panels,
 * fan and locks; the other lists are three colors, two depths, two front-door pairings, one
 * height, two assembly types and four mount sizes. Every getter builds a new list on each call,
 * and lists the locker lacks come back as null. A single instance is handed out by getInstance and
 * discarded by resetInstance.
 */
package app.cabinet;

import android.text.Html;

import model.CabinetOption;

import java.util.ArrayList;
import java.util.List;

public class LockerOptions extends CabinetOptionSource {

	private static LockerOptions instance = null;
		
	private static final String quote = Html.fromHtml("&#34;").toString();
	
	/**
	 * Clears the shared instance, so the next getInstance call starts with a new one whose type is
	 * back to -1.
	 */
	public static void resetInstance() {
		instance = null;
	}

	public static LockerOptions getInstance() {
		
		if (instance == null) {
			instance = new LockerOptions();
		}
		
		return instance;
	
	}
	
	/**
	 * The eight entries cover every combination of side panels or baying, fan or none, and
	 * standard or custom-keyed locks. In value order the fan choice alternates at each step, the
	 * lock type every two steps, and panels versus baying every four, so value 5 is baying, fan,
	 * standard locks.
	 */
	@Override
	public List<CabinetOption> getRailOptions() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		option.value = "0";
		option.label = "Side panels, no fan, standard locks";
		options.add(option);
				
		option = new CabinetOption();
		option.value = "1";
		option.label = "Side panels, fan, standard locks";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "2";
		option.label = "Side panels, no fan, custom-keyed locks";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "3";
		option.label = "Side panels, fan, custom-keyed locks";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "4";
		option.label = "Baying, no fan, standard locks";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "5";
		option.label = "Baying, fan, standard locks";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "6";
		option.label = "Baying, no fan, custom-keyed locks";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "7";
		option.label = "Baying, fan, custom-keyed locks";
		options.add(option);	
		
		
		return options;
	}

	@Override
	public List<CabinetOption> getColors() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		option.value = "1";
		option.label = "Gray";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "2";
		option.label = "White";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "7";
		option.label = "Black";
		options.add(option);
		
		return options;
	}

	/**
	 * Color codes 1, 2, 7 and depth codes 3 and 5 are the same codes ClassicCabinetOptions gives
	 * to Gray, White, Black and to its 760 mm (30") and 910 mm (36") depths.
	 */
	@Override
	public List<CabinetOption> getDepths() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		option.value = "3";
		option.label = "30" + quote;
		options.add(option);
			
		option = new CabinetOption();
		option.value = "5";
		option.label = "36" + quote;
		options.add(option);
		
		return options;
	}

	@Override
	public List<CabinetOption> getDoorStyles() {
		
		return null;
	}

	@Override
	public List<CabinetOption> getFrameStyles() {
		
		return null;
	}

	/**
	 * Reuses codes 3 and 4 with the same front/rear pairings that ClassicCabinetOptions lists
	 * under getDoorStyles. This source leaves getDoorStyles null.
	 */
	@Override
	public List<CabinetOption> getFrontDoors() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		option.value = "3";
		option.label = "Vented Plexiglas front/perforated metal rear";
		options.add(option);
			
		option = new CabinetOption();
		option.value = "4";
		option.label = "Perforated metal front/perforated metal rear";
		options.add(option);
		
		return options;
	}

	/**
	 * The one height is coded 0, the same code ClassicCabinetOptions gives its 84" height.
	 */
	@Override
	public List<CabinetOption> getHeights() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		option.value = "0";
		option.label = "84" + quote;
		options.add(option);		
		
		return options;

	}

	@Override
	public List<CabinetOption> getDoorCounts() {
		
		return null;
	}

	@Override
	public List<CabinetOption> getShelfOptions() {
		
		return null;
	}

	@Override
	public List<CabinetOption> getRailTypes() {
		
		return null;
	}

	@Override
	public List<CabinetOption> getRearDoorStyles() {
		
		return null;
	}

	@Override
	public List<CabinetOption> getAssemblyTypes() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		option.value = "1";
		option.label = "Knocked Down";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "2";
		option.label = "Assembled";
		options.add(option);
		
		return options;
	}

	@Override
	public List<CabinetOption> getSidePanelStyles() {
		
		return null;
	}

	@Override
	public List<CabinetOption> getTopPanelStyles() {
		
		return null;
	}

	/**
	 * The four mount sizes cross two widths with two mounting kinds: odd values are 19" and even
	 * values 23". Values 1 and 2 are tapped, while 3 and 4 are multi-mount.
	 */
	@Override
	public List<CabinetOption> getMountSizes() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		option.value = "1";
		option.label = "19" + quote + " Tapped";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "2";
		option.label = "23" + quote + " Tapped";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "3";
		option.label = "19" + quote + " Multi-Mount";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "4";
		option.label = "23" + quote + " Multi-Mount";
		options.add(option);
		
		return options;
	}
}
