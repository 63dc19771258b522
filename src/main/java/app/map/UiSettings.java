/*
 * Toggles the zoom controls, the my-location button and the compass on a settings delegate.
 * Instances are created only inside app.map, and MapController.getUiSettings caches one per
 * controller.
 */
package app.map;

import android.os.RemoteException;

import app.maps.model.MapRuntimeException;

/**
 * Each setter forwards to the delegate immediately; a RemoteException is rethrown wrapped in
 * MapRuntimeException.
 */
public final class UiSettings {
    private final u3.d_2 delegate;

    /**
     * Keeps no copy of the flags: each setter sends its value straight to the delegate, so the
     * current state is held only there.
     */
    UiSettings(u3.d_2 settingsDelegate) {
        this.delegate = settingsDelegate;
    }

    public void setZoomControlsEnabled (boolean enable) {
        try {
            delegate.J(enable);
        } catch (RemoteException re) {
            throw new MapRuntimeException(re);
        }
    }

    public void setMyLocationButtonEnabled (boolean enable) {
        try {
            delegate.K(enable);
        } catch (RemoteException re) {
            throw new MapRuntimeException(re);
        }
    }

    public void setCompassEnabled (boolean enable) {
        try {
            delegate.I(enable);
        } catch (RemoteException re) {
            throw new MapRuntimeException(re);
        }
    }

}
