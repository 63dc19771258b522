/*
 * Provides an option source with no choices at all: every list getter returns null, and so do the
 * second-name methods it inherits from CabinetOptionSource. It keeps no shared instance and no
 * state besides the inherited type field.
 */
package app.cabinet;

import android.text.Html;

import model.CabinetOption;

import java.util.List;

public class EmptyCabinetOptions extends CabinetOptionSource {

	private static final String quote = Html.fromHtml("&#34;").toString();
	
	/**
	 * Does nothing, since this class holds no shared instance to clear. It exists so this class
	 * offers the same resetInstance call as the other sources.
	 */
	public static void resetInstance() {
		
	}
	
	@Override
	public List<CabinetOption> getRailOptions() {
		
		return null;
	}

	@Override
	public List<CabinetOption> getColors() {
		
		return null;
	}

	@Override
	public List<CabinetOption> getDepths() {
		
		return null;
	}

	@Override
	public List<CabinetOption> getDoorStyles() {
		
		return null;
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
		
		return null;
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
	public List<CabinetOption> getSidePanelStyles() {
		
		return null;
	}

	@Override
	public List<CabinetOption> getTopPanelStyles() {
		
		return null;
	}

	@Override
	public List<CabinetOption> getMountSizes() {
		
		return null;
	}
	
}
