package app.location;

import android.content.Context;

/**
 * Stand-in for play-services-location's LocationServices: the fused location provider here hands
 * everything on to android.location.LocationManager.
 */
public final class LocationServices {

    /** For a connected GoogleApiClient: its calls use the client's context. */
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi(null);

    private LocationServices() {
    }

    public static FusedLocationProviderApi getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderApi(context);
    }
}
