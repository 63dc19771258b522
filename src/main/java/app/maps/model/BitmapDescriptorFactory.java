/*
 * Static factory that turns the default marker or a Bitmap into a BitmapDescriptorWrapper by
 * asking a single shared BitmapDescriptorFactoryDelegate. setDelegate must be called before either
 * factory method; until then, getDelegate throws NullPointerException with its message. A
 * RemoteException from the delegate is rethrown as the unchecked MapRuntimeException.
 */
package app.maps.model;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

import app.maps.BitmapDescriptorFactoryDelegate;

/**
 * Creates {@link BitmapDescriptorWrapper} instances through a delegate that has to be set first.
 */
public final class BitmapDescriptorFactory  {


    public static BitmapDescriptorWrapper defaultMarker() {
        try {
            return new BitmapDescriptorWrapper(getDelegate().getDescriptor());
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public static BitmapDescriptorWrapper fromBitmap(Bitmap bitmap) {
        // Checked before the delegate is looked up, so a null bitmap fails with this message even
        // when no delegate has been set.
        Preconditions.checkNotNull(bitmap, "image must not be null");

        try {
            return new BitmapDescriptorWrapper(getDelegate().fromBitmap(bitmap));
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    private static BitmapDescriptorFactoryDelegate delegate;

    public static void setDelegate(BitmapDescriptorFactoryDelegate delegate) {
        // The first non-null delegate wins, and later calls return without effect even when they
        // pass a different delegate. A null argument while none is set throws and leaves the field
        // null.
        if (BitmapDescriptorFactory.delegate != null) {
            return;
        }
        BitmapDescriptorFactory.delegate = Preconditions.checkNotNull(delegate, "delegate must not be null");
    }

    private static BitmapDescriptorFactoryDelegate getDelegate() {
        return Preconditions.checkNotNull(delegate, "IBitmapDescriptorFactory is not initialized");
    }

}
