package app.location;

import android.location.Location;

/**
 * Stand-in for play-services-location's LocationListener: receives the fixes that
 * FusedLocationProviderApi.requestLocationUpdates asks for.
 */
public interface LocationListener {
    void onLocationChanged(Location location);
}
