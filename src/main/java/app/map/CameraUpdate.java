/*
 * Holds one non-null BitmapDescriptor that MapController.moveCamera hands to its map delegate;
 * only code in app.map can create one.
 */
package app.map;

import com.google.android.gms.common.internal.Preconditions;

import wrapper.BitmapDescriptor;

public final class CameraUpdate {
    private final BitmapDescriptor wrapped;

    CameraUpdate(BitmapDescriptor _cameraUpdate) {
        wrapped = Preconditions.checkNotNull(_cameraUpdate);
    }

    public final BitmapDescriptor getWrapped() {
        return wrapped;
    }
}
