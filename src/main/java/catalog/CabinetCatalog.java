package catalog;

import androidx.fragment.app.Fragment;

import app.cabinet.AlternateCabinetOptions;
import app.cabinet.CabinetOptionSource;
import app.cabinet.CabinetQueryOptions;
import app.cabinet.CabinetSpecOptions;
import app.cabinet.CabinetState;
import app.cabinet.ClassicCabinetOptions;
import app.cabinet.ConfigurationOptions;
import app.cabinet.DatabaseCabinetOptions;
import app.cabinet.EmptyCabinetOptions;
import app.cabinet.input.FSeriesCabinetFragment;
import app.cabinet.input.GfSeriesCabinetFragment;
import app.cabinet.input.MSeriesCabinetFragment;
import app.cabinet.input.NSeriesInputFragment;
import app.cabinet.input.ZSeriesInputFragment;

/**
 * The cabinet series the app knows: for a series code (a position of constants.SeriesNames) the
 * input screen that builds its part number and the source of that screen's option lists. It also
 * keeps the cabinet code and family the attribute screens last worked on; the family id goes to
 * the sources that read CL_CabinetProducts.
 */
public class CabinetCatalog {

	private static CabinetCatalog instance = null;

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

	/** The family whose CL_CabinetProducts rows the database sources list. */
	public void setCabinetFamilyId(String familyId) {
		DatabaseCabinetOptions.getInstance().setCabinetFamilyId(familyId);
		CabinetQueryOptions.getInstance().setCabinetFamilyId(familyId);
	}

	/**
	 * The input screen of a series: F, N, GF and Z have their own; the M series variants and the
	 * other series use the M screen, whose lists follow CabinetState.productCode.
	 */
	public Fragment getCabinet(int position) {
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
	 * The option lists of a series. Series 4 is the M screen: its lists depend on the variant in
	 * CabinetState.productCode (the C series has lists of its own).
	 */
	public CabinetOptionSource getSource(int series) {
		CabinetOptionSource source;
		switch (series) {
			case 0:
				source = DatabaseCabinetOptions.getInstance();
				break;
			case 1:
				source = CabinetQueryOptions.getInstance();
				break;
			case 2:
				source = ConfigurationOptions.getInstance();
				break;
			case 3:
				source = AlternateCabinetOptions.getInstance();
				break;
			case 4:
				source = CabinetState.productCode == 7 ? ClassicCabinetOptions.getInstance() : CabinetSpecOptions.getInstance();
				break;
			default:
				source = new EmptyCabinetOptions();
		}
		source.type = CabinetState.productCode;
		return source;
	}
}
