/*
 * Builds option lists for one cabinet family by querying the CL_CabinetProducts table through
 * DaoProvider, so the choices come from stored product rows. Each query method puts the stored
 * family id into a SELECT DISTINCT on one column and skips rows whose value in that column is
 * empty. setCabinetFamilyId should run before any query; until then the id is an empty string and
 * only rows with an empty CabinetFamilyID match. Rail options, door styles, shelf options and
 * assembly types return null, and mount sizes return an empty list. The shared instance means an
 * id set by one caller is seen by later callers until resetInstance.
 */
package app.cabinet;

import android.text.Html;
import android.util.Log;

import app.database2.DaoProvider;
import model.CabinetOption;

import java.util.ArrayList;
import java.util.List;

public class DatabaseCabinetOptions extends CabinetOptionSource {

	private static DatabaseCabinetOptions instance = null;
	private static final String quote = Html.fromHtml("&#34;").toString();
		
	/**
	 * Escaped family id read by all the query methods. It stays set across calls on the shared
	 * instance.
	 */
	private String cabinetFamilyId = "";
	
	public static void resetInstance() {
		instance = null;
	}
	
	/**
	 * Creates the instance on first use and returns that same object until resetInstance clears
	 * it, along with its stored family id.
	 */
	public static DatabaseCabinetOptions getInstance() {
		
		if (instance == null) {
			instance = new DatabaseCabinetOptions();
		}
		
		return instance;
	}
	
	public DatabaseCabinetOptions() {
				
	}
	
	
	/**
	 * Returns null, so this source offers no rail options; getConfigurations also stays at the
	 * base null.
	 */
	@Override
	public List<CabinetOption> getRailOptions() {
	
		return null;
	}

	@Override
	public List<CabinetOption> getColors() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		// For family F1 the statement is SELECT DISTINCT Color FROM CL_CabinetProducts WHERE
		// CabinetFamilyID='F1' AND Color != '', giving one row per distinct non-empty color. The
		// other column queries below follow the same shape with their own column.
		String sql = "SELECT DISTINCT Color FROM CL_CabinetProducts WHERE CabinetFamilyID='" + this.cabinetFamilyId + "' AND Color != ''";
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(sql);	
		
		return options;
	}

	@Override
	public List<CabinetOption> getDepths() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
			
		String sql = "SELECT DISTINCT Depth FROM CL_CabinetProducts WHERE CabinetFamilyID='" + this.cabinetFamilyId + "' AND Depth != ''";
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(sql);
		
		return options;
	}
	
	@Override
	public List<CabinetOption> getDoorStyles() {
		
		return null;
	}

	@Override
	public List<CabinetOption> getFrameStyles() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		String sql = "SELECT DISTINCT FrameStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='" + this.cabinetFamilyId + "' AND FrameStyle != ''";
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(sql);
		
		return options;
	}

	@Override
	public List<CabinetOption> getFrontDoors() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();

		String sql = "SELECT DISTINCT FrontDoor FROM CL_CabinetProducts WHERE CabinetFamilyID='" + this.cabinetFamilyId + "' AND FrontDoor != ''";
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(sql);
		
		return options;
	}

	@Override
	public List<CabinetOption> getHeights() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		String sql = "SELECT DISTINCT Height FROM CL_CabinetProducts WHERE CabinetFamilyID='" + this.cabinetFamilyId + "' AND Height != ''";
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(sql);	
		
		return options;
	}

	@Override
	public List<CabinetOption> getDoorCounts() {
				
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		String sql = "SELECT DISTINCT Doors FROM CL_CabinetProducts WHERE CabinetFamilyID='" + this.cabinetFamilyId + "' AND Doors != ''";
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(sql);
		
		return options;
	}

	@Override
	public List<CabinetOption> getShelfOptions() {
	
		return null;
	}

	@Override
	public List<CabinetOption> getRailTypes() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		String sql = "SELECT DISTINCT RailStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='" + this.cabinetFamilyId + "' AND RailStyle != ''";
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(sql);
		
		return options;
	}

	@Override
	public List<CabinetOption> getRearDoorStyles() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		String sql = "SELECT DISTINCT RearDoor FROM CL_CabinetProducts WHERE CabinetFamilyID='" + this.cabinetFamilyId + "' AND RearDoor != ''";
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(sql);	
		
		return options;
	}

	@Override
	public List<CabinetOption> getAssemblyTypes() {
	
		return null;
	}

	@Override
	public List<CabinetOption> getSidePanelStyles() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		String sql = "SELECT DISTINCT SidePanelStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='" + this.cabinetFamilyId + "' AND SidePanelStyle != ''";
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(sql);
		
		return options;
	}

	@Override
	public List<CabinetOption> getTopPanelStyles() {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		String sql = "SELECT DISTINCT TopPanelStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='" + this.cabinetFamilyId + "' AND TopPanelStyle != ''";
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(sql);
		
		return options;
	}

	@Override
	public List<CabinetOption> getMountSizes() {
		
		// Fetches the products table but runs no query, and returns a new, empty list. Callers get
		// a list with no entries here, not null as from the methods that return null.
		ArrayList<CabinetOption> options = new ArrayList<CabinetOption>();
		CabinetOption option = new CabinetOption();
		
		DaoProvider.getInstance().getCabinetProductsTable();
		
		return options;
	}

	
	/**
	 * Stores the id for every later query. A null argument is kept as null, and string
	 * concatenation then writes it into the SQL as the text null, so the query compares
	 * CabinetFamilyID with 'null'. For example, A'B is stored as A''B, which the quoted SQL
	 * literal reads back as A'B.
	 */
	public void setCabinetFamilyId(String familyId) {
		
		// the id is placed inside quoted SQL literals, so its quotes are doubled
		this.cabinetFamilyId = familyId == null ? null : familyId.replace("'", "''");
		
		// Logs the escaped value, not the raw argument, at verbose level each time the id is set.
		Log.v("TAG", "cabinetFamilyId:"+this.cabinetFamilyId+" F Serires Data");
	}
	
}
