package u3;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import wrapper.BitmapDescriptor;

/**
 * Stand-in for the map library's camera update factory delegate, as app.map.CameraUpdateFactory
 * calls it; the returned wrapper is handed back to b_2.P.
 */
public interface a_2 {

    /** newLatLngZoom */
    BitmapDescriptor d0(LatLng latLng, float zoom) throws RemoteException;

    /** zoomTo */
    BitmapDescriptor b0(float zoom) throws RemoteException;
}
