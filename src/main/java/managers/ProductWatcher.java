/*
 * A singleton around java.util.Observable whose creation is synchronized. Observers register on it
 * and unregister from it, and notifyObservers reaches them only after setChanged has been called.
 */
package managers;

import java.util.Observable;

/**
 * The one process-wide observable that activities (BaseActivity is an Observer) register with
 * while they are shown, to hear of product data updates.
 */
public class ProductWatcher extends Observable {

	private static ProductWatcher instance;

	public static synchronized ProductWatcher getInstance() {
		if (instance == null) {
			instance = new ProductWatcher();
		}
		return instance;
	}
}
