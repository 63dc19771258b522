package app.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for play-services-location's fused location provider (client and FusedLocationApi):
 * the last location is the newest last known fix of the enabled providers, and updates come from
 * the GPS provider for high accuracy requests, else from the network provider, of
 * android.location.LocationManager (under Robolectric its shadow gives the fixes). The caller
 * holds the location permission.
 */
@SuppressLint("MissingPermission")
public class FusedLocationProviderApi {
    private static final Map<LocationListener, android.location.LocationListener> FORWARDERS = new HashMap<>();

    private final Context context;

    FusedLocationProviderApi(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        // The task comes back already complete with the newest fix. The real client's task
        // completes later.
        return Tasks.forResult(lastLocation(context));
    }

    /** A null looper means the calling thread's looper. */
    public void requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
        LocationManager manager = manager(context);
        removeUpdates(manager, listener);
        android.location.LocationListener forwarder = listener::onLocationChanged;
        // Every priority other than high accuracy asks the network provider for updates, including
        // no-power. In the real provider, no-power starts no updates of its own.
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        manager.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(),
                forwarder, looper != null ? looper : Looper.myLooper());
        FORWARDERS.put(listener, forwarder);
    }

    public void removeLocationUpdates(LocationListener listener) {
        removeUpdates(manager(context), listener);
    }

    public Location getLastLocation(GoogleApiClient client) {
        return lastLocation(client.getContext());
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        removeUpdates(manager(client.getContext()), listener);
    }

    private static Location lastLocation(Context context) {
        LocationManager manager = manager(context);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        return newest;
    }

    private static void removeUpdates(LocationManager manager, LocationListener listener) {
        android.location.LocationListener forwarder = FORWARDERS.remove(listener);
        if (forwarder != null) {
            manager.removeUpdates(forwarder);
        }
    }

    private static LocationManager manager(Context context) {
        return (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
