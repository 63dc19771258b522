/*
 * Supplies hard-coded option lists for a modular cabinet line. Its panel codes are two-character
 * strings, and colors and mount sizes use letter codes. Panel choices appear twice, under
 * getRailOptions and getSidePanelStyles, with the same three codes in a different order. Lists
 * without choices return null. The one instance from getInstance is never cleared, because this
 * class has no resetInstance.
 */
package app.cabinet;

import android.text.Html;

import model.CabinetOption;

import java.util.ArrayList;
import java.util.List;

public class ModularCabinetOptions extends CabinetOptionSource {
	
	private static ModularCabinetOptions instance = null;
	private static final String quote = Html.fromHtml("&#34;").toString();
		
	public static ModularCabinetOptions getInstance() {
		
		if (instance == null) {
			instance = new ModularCabinetOptions();
		}
		
		return instance;
	}
	
	/**
	 * Panel counts are coded 00, 10 and 20 as strings, so the leading zero is kept and comparisons
	 * work on the text.
	 */
	@Override
	public List<CabinetOption> getRailOptions() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		option = new CabinetOption();
		option.value = "00";
		option.label = "None";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "10";
		option.label = "Single Panel";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "20";
		option.label = "Two Panels";
		options.add(option);
		
		return options;
	}
	
	/**
	 * Uses the same codes as getRailOptions but lists them None, Two Panels, Single Panel. A list
	 * position in one method therefore does not point at the same entry in the other.
	 */
	@Override
	public List<CabinetOption> getSidePanelStyles() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		option = new CabinetOption();
		option.value = "00";
		option.label = "None";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "20";
		option.label = "Two Panels";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "10";
		option.label = "Single Panel";
		options.add(option);
		
		return options;
	}

	@Override
	public List<CabinetOption> getColors() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		option.value = "C";
		option.label = "Black";
		options.add(option);
		
		option = new CabinetOption();
		option.value = "E";
		option.label = "Glacier White";
		options.add(option);
		
		return options;
	}

	@Override
	public List<CabinetOption> getDepths() {

		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
						
		option.value = "2";
		option.label = "1000 mm - 42.0 (1066)";
		options.add(option);	      		
		
		
		option = new CabinetOption();
		option.value = "4";
		option.label = "1200 mm - 49.8 (1266)";
		options.add(option);	      		
		
		
		return options;
	}

	@Override
	public List<CabinetOption> getDoorStyles() {

		return null;
	}
	
	@Override
	public List<CabinetOption> getMountSizes() {

		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
						
		// These labels write the inch mark as an escaped double-quote literal, which gives the
		// same character as the quote field.
		option.value = "A";
		option.label = "600 mm (23.6" + "\")";
		options.add(option);	      		
		
		
		option = new CabinetOption();
		option.value = "C";
		option.label = "800 mm (31.5" + "\")";
		options.add(option);	      		
		
		
		return options;
	}

	@Override
	public List<CabinetOption> getFrameStyles() {
	
		return null;
	}

	@Override
	public List<CabinetOption> getFrontDoors() {

		return null;
	}

	@Override
	public List<CabinetOption> getHeights() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
						
		// Height codes 1 and 2 rise with size, unlike ClassicCabinetOptions, where codes fall as
		// height rises.
		option.value = "1";
		option.label = "42 RMU (2000 mm/78.7" + "\")";
		options.add(option);	      		
		
		
		option = new CabinetOption();
		option.value = "2";
		option.label = "47 RMU (2200 mm/86.6" + "\")";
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

		return null;
	}

	@Override
	public List<CabinetOption> getTopPanelStyles() {

		return null;
	}
	
}
