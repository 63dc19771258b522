/*
 * Static-only class with a private constructor; clear is an empty call made by the exit reset.
 */
package filters;

/**
 * Process-wide holder of the selector filter state; BaseActivity.clearAppData resets it on exit.
 * No screen of this build keeps a filter here, so there is nothing to reset yet.
 */
public final class FilterState {

	private FilterState() {
	}

	public static void clear() {
	}
}
