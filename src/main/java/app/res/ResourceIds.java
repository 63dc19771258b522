/*
 * Holds three fixed integer layout identifiers as compile-time constants.
 */
package app.res;

/**
 * Resource ID constants.
 */
public final class ResourceIds {
	public static final int ITEM_LAYOUT = 2130903085;

	public static final int ROW_LAYOUT = 2130903655;

	public static final int CARD_LAYOUT = 2130903895;
}
