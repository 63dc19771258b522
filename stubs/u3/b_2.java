/*
 * Declares only the map delegate calls this program makes; the library's real delegate interface
 * has many more members.
 */
package u3;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import app.maps.MarkerDelegate;
import app.maps.model.MarkerOptions;
import wrapper.BitmapDescriptor;

/**
 * Stand-in for the map library's map delegate (IGoogleMapDelegate), with the members that
 * app.map.MapController calls under their short names; com.google.android.gms.maps.PlainMapView
 * implements it.
 */
public interface b_2 {

    /** addMarker */
    MarkerDelegate Y(MarkerOptions options) throws RemoteException;

    /** moveCamera, with a camera update made by the a_2 factory */
    void P(BitmapDescriptor cameraUpdate) throws RemoteException;

    /** getUiSettings */
    d_2 G() throws RemoteException;

    /** setInfoWindowAdapter */
    void v(q_2 adapter) throws RemoteException;

    /** setOnMarkerClickListener */
    void F(h_2 listener) throws RemoteException;

    /** getCameraPosition */
    CameraPosition X() throws RemoteException;

    void clear() throws RemoteException;
}
