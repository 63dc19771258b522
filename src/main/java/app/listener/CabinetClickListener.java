package app.listener;

/**
 * Receives the select button of a cabinet family row (CabinetAdapter).
 */
public interface CabinetClickListener {
	/**
	 * @param description the family title shown on the row
	 * @param code        the cabinet code for that title, -1 when unknown
	 * @param familyId    the family's CabinetFamilyID
	 */
	void onCabinetClick(String description, int code, String familyId);
}
