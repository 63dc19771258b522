/*
 * Static-only class with a private constructor; clear is an empty call made by the exit reset.
 */
package cart;

/**
 * Process-wide holder of the cart screen state; BaseActivity.clearAppData resets it on exit.
 * No screen of this build keeps such state here, so there is nothing to reset yet.
 */
public final class CartState {

	private CartState() {
	}

	public static void clear() {
	}
}
