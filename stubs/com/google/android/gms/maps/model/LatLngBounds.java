package com.google.android.gms.maps.model;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Stand-in for play-services-maps' LatLngBounds: the box between two corners, as
 * app.maps.model.LatLngBoundsCreator builds it. It checks the corners as the real class does;
 * nothing reads them back, so they are not kept.
 */
public final class LatLngBounds {
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        Preconditions.checkNotNull(southwest, "southwest must not be null.");
        Preconditions.checkNotNull(northeast, "northeast must not be null.");
        Preconditions.checkArgument(northeast.latitude >= southwest.latitude,
                "southern latitude exceeds northern latitude (%s > %s)",
                southwest.latitude, northeast.latitude);
    }
}
