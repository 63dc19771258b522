/*
 * Provides a static clear hook for the exit path; clear currently does nothing.
 */
package results;

/**
 * Process-wide holder of the last selector result; BaseActivity.clearAppData resets it on exit.
 * No screen of this build keeps such state here, so there is nothing to reset yet.
 */
public final class ResultState {

	private ResultState() {
	}

	/**
	 * Safe to call any number of times, since it changes no state.
	 */
	public static void clear() {
	}
}
