package app.cabinet;

import model.CabinetOption;

import java.util.List;

/**
 * Supplies the option list for each cabinet attribute. Subclasses return null for an attribute
 * their product line lacks, so callers must null-check every list.
 */
public abstract class CabinetOptionSource {
	public abstract List<CabinetOption> getRailOptions();
	public abstract List<CabinetOption> getColors();
	public abstract List<CabinetOption> getDepths();
	public abstract List<CabinetOption> getDoorStyles();
	public abstract List<CabinetOption> getFrameStyles();
	public abstract List<CabinetOption> getFrontDoors();
	public abstract List<CabinetOption> getHeights();
	public abstract List<CabinetOption> getDoorCounts();
	public abstract List<CabinetOption> getShelfOptions(); 
	public abstract List<CabinetOption> getRailTypes();
	public abstract List<CabinetOption> getRearDoorStyles();
	public abstract List<CabinetOption> getAssemblyTypes();
	public abstract List<CabinetOption> getSidePanelStyles();
	public abstract List<CabinetOption> getTopPanelStyles();
	public abstract List<CabinetOption> getMountSizes();
}
