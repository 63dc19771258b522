package app.maps.model;

import com.google.android.gms.common.internal.Preconditions;

import wrapper.BitmapDescriptor;

/**
 * It is used to specify the image used to draw a marker on the map.
 */
public final class BitmapDescriptorWrapper {
    private final BitmapDescriptor delegate;

    /**
     * The delegate is checked once here and the field is final, so getDelegate always returns this
     * same object.
     */
    public BitmapDescriptorWrapper(BitmapDescriptor delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    public final BitmapDescriptor getDelegate() {
        return this.delegate;
    }
}
