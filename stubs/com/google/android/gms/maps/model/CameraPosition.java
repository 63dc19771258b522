package com.google.android.gms.maps.model;

/**
 * Stand-in for play-services-maps' CameraPosition: where the plain map's camera points and its
 * zoom level. The plain map neither tilts nor rotates, so tilt and bearing are taken but not kept.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        // A null target is kept here, and the plain map uses it for zoom-only updates. The real
        // constructor throws on a null target.
        this.target = target;
        this.zoom = zoom;
    }
}
