/*
 * Declares the marker calls made over binder: z-index, removal, comparison with another marker,
 * and position.
 */
package app.maps;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface MarkerDelegate extends IInterface {

  int getZIndex() throws RemoteException;

  void remove() throws RemoteException;

  boolean equalsMarker(MarkerDelegate other) throws RemoteException;

  LatLng getPosition() throws RemoteException;
}
