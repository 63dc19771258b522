/*
 * Resolves an IBinder to a MarkerDelegate: null stays null, a same-process binder yields its local
 * object, and any other binder is wrapped in a MarkerProxy.
 */
package app.maps;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerStub extends RemoteStubBase implements
		MarkerDelegate {

	public static MarkerDelegate asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}

		IInterface iInterface = binder
				.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");

		if (iInterface instanceof MarkerDelegate) {
			return (MarkerDelegate) iInterface;
		}

		return new MarkerProxy(binder);
	}

	protected MarkerStub() {
		super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
	}

}
