package states;

/**
 * What HomeNewActivity does once the running data sync has finished.
 */
public enum SyncState {
	/** Nothing is waiting. */
	DEFAULT,
	/** Go on with the next sync the drawer's Sync dialog queued. */
	NAVIGATE_SYNC_DATA,
	/** Show the section fragment the user opened. */
	NAVIGATE_FRAGMENT,
	/** Open the cabinet attribute screen. */
	NAVIGATE_CABINET_PRODUCT,
	/** Open the power product screen. */
	NAVIGATE_POWER_PRODUCT
}
