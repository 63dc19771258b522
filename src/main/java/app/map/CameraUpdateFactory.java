/*
 * Builds CameraUpdate objects through a static factory delegate, which initialize must set before
 * either builder is called. Otherwise requireFactory throws NullPointerException with a "not
 * initialized" message. Each builder wraps the delegate's result in a CameraUpdate and turns a
 * RemoteException into MapRuntimeException.
 */
package app.map;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import app.maps.model.MapRuntimeException;

public final class CameraUpdateFactory {
    private static u3.a_2 factory;

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        Preconditions.checkNotNull(latLng, "latLng must not be null");
        try {
            return new CameraUpdate(requireFactory()
                    .d0(latLng, zoom));
        } catch (RemoteException re) {
            throw new MapRuntimeException(re);
        }
    }

    public static CameraUpdate zoomTo(float zoom) {
        try {
            return new CameraUpdate(requireFactory().b0(zoom));
        } catch (RemoteException re) {
            throw new MapRuntimeException(re);
        }
    }

    /**
     * A later call replaces the stored delegate; passing null is refused with
     * NullPointerException.
     */
    public static void initialize(u3.a_2 factoryDelegate) {
        factory = Preconditions.checkNotNull(factoryDelegate);
    }

    private static u3.a_2 requireFactory() {
        return Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized");
    }
}
