/*
 * Static-only class with a private constructor; clear is an empty call made by the exit reset.
 */
package evvarex;

/**
 * Process-wide holder of the wall-mount selector state; BaseActivity.clearAppData resets it on exit.
 * No screen of this build keeps such state here, so there is nothing to reset yet.
 */
public final class EvvaRexState {

	private EvvaRexState() {
	}

	public static void clear() {
	}
}
