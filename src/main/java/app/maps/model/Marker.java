/*
 * Wraps a MarkerDelegate and forwards position lookup, removal, equality and hashing to it,
 * turning each RemoteException into MapRuntimeException. Equality is decided by the delegate's
 * equalsMarker, and the hash code is the delegate's z-index.
 */
package app.maps.model;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import app.maps.MarkerDelegate;

/**
 * Defines an icon image, which is tied to a particular geographical location.
 */
public final class Marker {
    private final MarkerDelegate delegate;

    public Marker(MarkerDelegate delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    public LatLng getPosition() {
        try {
            return this.delegate.getPosition();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public void remove() {
        try {
            this.delegate.remove();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public boolean equals(Object other) {
        // Anything that is not a Marker, null included, is unequal without any delegate call.
        if(other instanceof Marker) {

            try {
                return this.delegate.equalsMarker(((Marker)other).delegate);
            } catch (RemoteException e) {
                throw new MapRuntimeException(e);
            }

        }
        return false;
    }

    public int hashCode() {
        try {
            // The z-index is fetched from the delegate on every call, so the hash follows its
            // current value.
            return this.delegate.getZIndex();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

}
