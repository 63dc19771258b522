/*
 * Keeps one static cabinet code for the whole process, so every screen reads and writes the same
 * value; clear sets it back to -1.
 */
package app.cabinet;

/**
 * The cabinet code in use, shared by the cabinet screens: the series or family picked
 * (CabinetActivity, CabinetAttributesActivity) and its frame-only variant (5 and 10, 6 and 11)
 * switched by the M-series screens. -1 while none is picked.
 */
public final class CabinetState {

	public static int productCode = -1;

	private CabinetState() {
	}

	/** Back to no cabinet picked. */
	public static void clear() {
		productCode = -1;
	}
}
