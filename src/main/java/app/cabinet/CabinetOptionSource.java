package app.cabinet;

import model.CabinetOption;

import java.util.List;

/**
 * Supplies the option list for each cabinet attribute. Subclasses return null for an attribute
 * their product line lacks, so callers must null-check every list.
 */
public abstract class CabinetOptionSource {
	/**
	 * The cabinet code the lists are for (CabinetState.productCode when the source was handed
	 * out by catalog.CabinetCatalog); sources whose lists differ by variant read it.
	 */
	public int type = -1;

	/*
	 * Sources name six of the lists in one of two ways (getRailOptions or getConfigurations, ...);
	 * callers use the first name, which hands on to the second when a source implements that.
	 */
	public List<CabinetOption> getRailOptions() { return getConfigurations(); }
	public List<CabinetOption> getConfigurations() { return null; }
	public abstract List<CabinetOption> getColors();
	public abstract List<CabinetOption> getDepths();
	public abstract List<CabinetOption> getDoorStyles();
	public abstract List<CabinetOption> getFrameStyles();
	public abstract List<CabinetOption> getFrontDoors();
	public abstract List<CabinetOption> getHeights();
	public List<CabinetOption> getDoorCounts() { return getDoors(); }
	public List<CabinetOption> getDoors() { return null; }
	public List<CabinetOption> getShelfOptions() { return getShelves(); }
	public List<CabinetOption> getShelves() { return null; }
	public List<CabinetOption> getRailTypes() { return getRailStyles(); }
	public List<CabinetOption> getRailStyles() { return null; }
	public List<CabinetOption> getRearDoorStyles() { return getRearDoors(); }
	public List<CabinetOption> getRearDoors() { return null; }
	public abstract List<CabinetOption> getAssemblyTypes();
	public abstract List<CabinetOption> getSidePanelStyles();
	public abstract List<CabinetOption> getTopPanelStyles();
	public List<CabinetOption> getMountSizes() { return getWidths(); }
	public List<CabinetOption> getWidths() { return null; }
}
