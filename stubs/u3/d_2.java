package u3;

import android.os.RemoteException;

/**
 * Stand-in for the map library's UI settings delegate, as app.map.UiSettings calls it.
 */
public interface d_2 {

    /** setCompassEnabled */
    void I(boolean enabled) throws RemoteException;

    /** setZoomControlsEnabled */
    void J(boolean enabled) throws RemoteException;

    /** setMyLocationButtonEnabled */
    void K(boolean enabled) throws RemoteException;
}
