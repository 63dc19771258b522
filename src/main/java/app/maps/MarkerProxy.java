/*
 * Client side of the marker binder interface; each call writes the interface token, sends a
 * numbered transaction through RemoteProxyBase, reads the typed result from the reply and then
 * recycles the reply.
 */
package app.maps;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerProxy extends RemoteProxyBase implements
		MarkerDelegate {

	MarkerProxy(IBinder binder) {
		super(binder,
				"com.google.android.gms.maps.model.internal.IMarkerDelegate");
	}

	@Override
	public final int getZIndex() throws RemoteException {
		Parcel reply = transactAndRead(17, obtainParcelWithToken());
		int zIndex = reply.readInt();
		reply.recycle();
		return zIndex;
	}

	@Override
	public final void remove() throws RemoteException {
		// No result is read, so transactVoid recycles both parcels itself.
		transactVoid(1, obtainParcelWithToken());
	}

	@Override
	public final boolean equalsMarker(MarkerDelegate other)
			throws RemoteException {
		Parcel data = obtainParcelWithToken();
		// Written after the interface token, so the other marker follows it in the data parcel.
		ParcelHelper.writeInterface(data, other);
		Parcel reply = transactAndRead(16, data);
		boolean result = ParcelHelper.readBoolean(reply);
		reply.recycle();
		return result;
	}

	@Override
	public final LatLng getPosition() throws RemoteException {
		Parcel reply = transactAndRead(4, obtainParcelWithToken());
		LatLng position = ParcelHelper.createParcelable(reply, LatLng.CREATOR);
		reply.recycle();
		return position;
	}

}
