/*
 * Supplies fixed, hard-coded option lists for one cabinet range: rail and panel combinations,
 * colors, a single mount size, three depths, door styles, assembly types and three heights. Each
 * of these getters builds a new list of CabinetOption value/label pairs on every call, so a caller
 * may change a list without affecting later calls. Any list this range leaves out comes back as
 * null rather than empty. One instance is shared through getInstance until resetInstance drops it.
 */
package app.cabinet;

import android.text.Html;

import model.CabinetOption;

import java.util.ArrayList;
import java.util.List;

public class ClassicCabinetOptions extends CabinetOptionSource {

	private static ClassicCabinetOptions instance = null;
	
	/**
	 * The numeric reference &#34; gives a double-quote character, used as the inch mark in labels.
	 */
	private static final String quote = Html.fromHtml("&#34;").toString();
	
	/**
	 * Drops the shared instance so the next getInstance call builds a new one. The lists are
	 * rebuilt on each call anyway, so the only thing lost is the inherited type field, which
	 * starts again at -1.
	 */
	public static void resetInstance() {
		instance = null;
	}

	/**
	 * Creates the instance on first use and returns that same object until resetInstance clears
	 * it.
	 */
	public static ClassicCabinetOptions getInstance() {
		
		if (instance == null) {
			instance = new ClassicCabinetOptions();
		}
		
		return instance;
	}
	
	/**
	 * Overrides getRailOptions directly, so getConfigurations keeps the base null and callers must
	 * use this name. The values run 0, 1, 3, 4, so a selection should be matched by value, not by
	 * list position.
	 */
	@Override
	public List<CabinetOption> getRailOptions() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		option.value = "0";
		option.label = "Tapped rails, top & side panels";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "1";
		option.label = "Tapped rails, top & no side panels";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "3";
		option.label = "Square-punched rails, top & sides";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "4";
		option.label = "Square-punched rails, top, no sides";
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
	
	@Override
	public List<CabinetOption> getMountSizes() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		option.value = "1";
		// Built as 19" (23.96") using the quote string as the inch mark. This is the only entry,
		// and getWidths stays null because getMountSizes is overridden directly.
		option.label = "19" + quote + " (23.96" + quote + ")";
		options.add(option);
		
		
		return options;
	}
	
	@Override
	public List<CabinetOption> getDepths() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		// The list runs from shallowest to deepest (560, 760, 910 mm) while the values go 6, 3, 5.
		// A choice therefore maps back to its code through value, not index.
		option.value = "6";
		option.label = "560 mm" + "(" + "22" + quote + ")";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "3";
		option.label = "760 mm" + "(" + "30" + quote + ")";
		options.add(option);
			
		option = new CabinetOption();
		option.value = "5";
		option.label = "910 mm" + "(" + "36" + quote + ")";
		options.add(option);
		
		return options;
	}
	
	@Override
	public List<CabinetOption> getDoorStyles() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		option.value = "0";
		option.label = "No front or rear doors";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "1";
		option.label = "Plexiglass front/metal rear";
		options.add(option);

		option = new CabinetOption();
		option.value = "2";
		option.label = "Metal front/metal rear";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "3";
		option.label = "Vented plexiglass front/perforated metal rear";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "4";
		option.label = "Perforated metal front/perforated metal rear";
		options.add(option);
		
		return options;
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
	public List<CabinetOption> getHeights() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		// Heights are listed in ascending size while their codes descend: 1830 mm is 2, 1980 mm is
		// 1 and 2130 mm is 0.
		option.value = "2";
		option.label = "1830 mm" + "(" + "72" + quote + ")";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "1";
		option.label = "1980 mm" + "(" + "78" + quote + ")";
		options.add(option);

		option = new CabinetOption();
		option.value = "0";
		option.label = "2130 mm" + "(" + "84" + quote + ")";
		options.add(option);	
		
		return options;
	}
	
	/**
	 * This and the overrides below return null, not an empty list, for every list this range does
	 * not define.
	 */
	@Override
	public List<CabinetOption> getFrontDoors() {
		
		return null;
	}

	@Override
	public List<CabinetOption> getFrameStyles() {
		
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
	public List<CabinetOption> getSidePanelStyles() {
		
		return null;
	}
	
	@Override
	public List<CabinetOption> getTopPanelStyles() {
		
		return null;
	}
	
	@Override
	public List<CabinetOption> getRearDoorStyles() {
		
		return null;
	}
	
	@Override
	public List<CabinetOption> getDoorCounts() {
		
		return null;
	}
}
