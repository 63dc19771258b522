/*
 * Fixed, read-only list whose index is the series code, so inserting or reordering names shifts
 * every code. CabinetCatalog treats 0 to 3 as F, N, GF and Z4, and productCode 7, 8 and 9 as C, E
 * and EuroFrame. The names also serve as the exact keys for CabinetDescription lookups.
 */
package constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The cabinet series of CabinetActivity's spinner. The position of a name is its series code
 * (CabinetState.productCode): the code CabinetCatalog.getCabinet builds the input screen for and
 * CabinetActivity picks the description and cut sheet by.
 */
public final class SeriesNames {

	public static final List<String> items = Collections.unmodifiableList(Arrays.asList(
			"F-Series TeraFrame® Gen 3 Cabinet System",
			"N-Series TeraFrame® Gen 3 Network Cabinet System",
			"GF-Series GlobalFrame® Gen 2 Cabinet System",
			"Z4-Series SeismicFrame® Cabinet System",
			"M-Series Mini Data Network Cabinet",
			"48” (1220 mm) M-Series MegaFrame® Cabinet",
			"M-Series MegaFrame® Cabinet",
			"C-Series SlimFrame® Cabinet System",
			"E-Series ISP Co-Location Cabinet",
			"EuroFrame Cabinet System"));

	private SeriesNames() {
	}
}
