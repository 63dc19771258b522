package app.map;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import e3.o_2;

public final class CameraUpdateFactory {
    /**
     * Static, so one factory serves the whole process; a later initialize call replaces it.
     */
    private static u3.a_2 factory;

    /**
     * initialize must have run first; otherwise requireFactory meets a null factory.
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        o_2.i(latLng, "latLng must not be null");
        try {
            return new CameraUpdate(requireFactory()
                    .d0(latLng, zoom));
        } catch (RemoteException re) {
            throw new v3.e_2(re);
        }
    }

    public static CameraUpdate zoomTo(float zoom) {
        try {
            return new CameraUpdate(requireFactory().b0(zoom));
        } catch (RemoteException re) {
            throw new v3.e_2(re);
        }
    }

    /**
     * Must be called before newLatLngZoom or zoomTo.
     */
    public static void initialize(u3.a_2 factoryDelegate) {
        factory = o_2.h(factoryDelegate);
    }

    private static u3.a_2 requireFactory() {
        return o_2.i(factory, "CameraUpdateFactory is not initialized");
    }
}
