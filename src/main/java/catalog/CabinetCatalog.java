/*
 * Maps a series code to an input fragment (getCabinet) and to the singleton that supplies its
 * option lists (getSource). getSource stamps the source's type with CabinetState.productCode, so
 * that code should be set before calling it. For F (0) and N (1), getSource also looks the family
 * id up afresh through familyOf, which queries CabinetDescription by the series name from
 * SeriesNames.
 */
package catalog;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.cabinet.AlternateCabinetOptions;
import app.cabinet.CabinetOptionSource;
import app.cabinet.CabinetQueryOptions;
import app.cabinet.CabinetSpecOptions;
import app.cabinet.CabinetState;
import app.cabinet.ClassicCabinetOptions;
import app.cabinet.ConfigurationOptions;
import app.cabinet.DatabaseCabinetOptions;
import app.cabinet.EmptyCabinetOptions;
import app.cabinet.LockerOptions;
import app.cabinet.ModularCabinetOptions;
import app.cabinet.input.FSeriesCabinetFragment;
import app.cabinet.input.GfSeriesCabinetFragment;
import app.cabinet.input.MSeriesCabinetFragment;
import app.cabinet.input.NSeriesInputFragment;
import app.cabinet.input.ZSeriesInputFragment;
import app.database2.DaoProvider;
import app.model.CabinetRecord;
import constants.SeriesNames;

/**
 * The cabinet series the app knows: for a series code (a position of constants.SeriesNames) the
 * input screen that builds its part number and the source of that screen's option lists. It also
 * keeps the cabinet code the attribute screens last worked on. The sources that read
 * CL_CabinetProducts (F and N) each list their own series' family.
 */
public class CabinetCatalog {

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static CabinetCatalog instance = null;

	/**
	 * The last cabinet code set through setCabinetCode; it starts at -1.
	 */
	private int cabinetCode = -1;

	public static CabinetCatalog getInstance() {
		if (instance == null) {
			instance = new CabinetCatalog();
		}
		return instance;
	}

	public void setCabinetCode(int code) {
		this.cabinetCode = code;
	}

	/** A family the attribute screens work on goes only to the database source of its own series. */
	public void setCabinetFamilyId(String familyId) {
		// Each check runs its own table query, and an id that matches neither family is ignored.
		if (familyOf(0).equals(familyId)) DatabaseCabinetOptions.getInstance().setCabinetFamilyId(familyId);
		if (familyOf(1).equals(familyId)) CabinetQueryOptions.getInstance().setCabinetFamilyId(familyId);
	}

	/** The family of a series: that of the CabinetDescription row named as the series, "" without one. */
	@SuppressWarnings("unchecked")
	private String familyOf(int series) {
		// The lookup matches CabinetName exactly, and SeriesNames.items.get throws for a series
		// outside the list's range.
		List<CabinetRecord> rows = (List<CabinetRecord>) DaoProvider.getInstance().getCabinetDescriptionTable()
				.findWithArgs("CabinetName = ?", new String[]{SeriesNames.items.get(series)}, "");
		// When several rows share the name, the first one wins.
		return rows.isEmpty() ? "" : rows.get(0).cabinetFamilyId;
	}

	/**
	 * The input screen of a series: F, N, GF and Z have their own; the M series variants and the
	 * other series use the M screen, whose lists follow CabinetState.productCode.
	 */
	public Fragment getCabinet(int position) {
		// Example: position 2 gives a new GfSeriesCabinetFragment, while 4 and every other value,
		// negatives included, fall to the M screen.
		switch (position) {
			case 0:
				return new FSeriesCabinetFragment();
			case 1:
				return new NSeriesInputFragment();
			case 2:
				return new GfSeriesCabinetFragment();
			case 3:
				return new ZSeriesInputFragment();
			default:
				return new MSeriesCabinetFragment();
		}
	}

	/**
	 * The option lists of a series. F and N read their own family's products. Series 4 is the M
	 * screen: its lists depend on the series in CabinetState.productCode (the C series, the E-Series
	 * lockers and the metric EuroFrame have lists of their own).
	 */
	public CabinetOptionSource getSource(int series) {
		CabinetOptionSource source;
		switch (series) {
			case 0:
				source = DatabaseCabinetOptions.getInstance();
				// The family id is read from the database on every call, so a changed table takes
				// effect on the next call.
				DatabaseCabinetOptions.getInstance().setCabinetFamilyId(familyOf(0));
				break;
			case 1:
				source = CabinetQueryOptions.getInstance();
				CabinetQueryOptions.getInstance().setCabinetFamilyId(familyOf(1));
				break;
			case 2:
				source = ConfigurationOptions.getInstance();
				break;
			case 3:
				source = AlternateCabinetOptions.getInstance();
				break;
			case 4:
				// Example: productCode 8 gives LockerOptions, while any code other than 7, 8 or 9,
				// including -1, gives CabinetSpecOptions.
				source = CabinetState.productCode == 7 ? ClassicCabinetOptions.getInstance()
						: CabinetState.productCode == 8 ? LockerOptions.getInstance()
						: CabinetState.productCode == 9 ? ModularCabinetOptions.getInstance() : CabinetSpecOptions.getInstance();
				break;
			default:
				// An unknown series gets a new empty source rather than null, so callers always
				// receive an object.
				source = new EmptyCabinetOptions();
		}
		// type is set on shared singletons, so the latest getSource call decides it for everyone
		// holding that instance.
		source.type = CabinetState.productCode;
		return source;
	}
}
