/*
 * Wraps a map delegate and forwards marker, camera, clear, UI setting and listener calls to it.
 * Results are converted into app types: marker delegates become Marker objects and CameraUpdate is
 * unwrapped before use. Adapters and listeners are wrapped in stub objects that the delegate can
 * call back. UiSettings is created on first request and reused afterwards.
 */
package app.map;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;

import app.maps.MarkerDelegate;
import app.maps.model.MapRuntimeException;
import app.maps.model.Marker;
import app.maps.model.MarkerOptions;

import java.util.HashMap;

/**
 * A RemoteException from any delegate call comes back wrapped in MapRuntimeException, so callers
 * never catch a checked exception.
 */
public class MapController {
    private final u3.b_2 delegate;
    private final HashMap markers = new HashMap<>();

    private UiSettings uiSettings;

    public MapController(u3.b_2 delegateMap) {
        this.delegate = Preconditions.checkNotNull(delegateMap);
    }

    /**
     * Null options throw NullPointerException before the delegate is called. If the delegate
     * returns no marker delegate, the result is null rather than a Marker.
     */
    public final Marker addMarker(MarkerOptions markerOptions) {
        try {
            Preconditions.checkNotNull(markerOptions, "MarkerOptions must not be null.");
            MarkerDelegate delegateMarker = delegate.Y(markerOptions);
            return delegateMarker != null ? new Marker(delegateMarker) : null;
        } catch (RemoteException re) {
            throw new MapRuntimeException(re);
        }
    }

    public final void moveCamera(CameraUpdate cameraUpdate) {
        try {
            Preconditions.checkNotNull(cameraUpdate, "CameraUpdate must not be null.");
            delegate.P(cameraUpdate.getWrapped());
        } catch (RemoteException re) {
            throw new MapRuntimeException(re);
        }
    }

    public final void clear() {
        try {
            this.delegate.clear();
        } catch (RemoteException re) {
            throw new MapRuntimeException(re);
        }
    }

    public final CameraPosition getCameraPosition() {
        try {
            return this.delegate.X();
        } catch (RemoteException re) {
            throw new MapRuntimeException(re);
        }
    }

    /**
     * Lazy: the first call asks the delegate for a settings delegate and caches the wrapper. If
     * that call throws, nothing is cached and the next call tries again.
     */
    public final UiSettings getUiSettings() {
        try {
            if (uiSettings == null) {
                uiSettings = new UiSettings(delegate.G());
            }
            return uiSettings;
        } catch (RemoteException re) {
            throw new MapRuntimeException(re);
        }
    }

    /**
     * Null is sent to the delegate as null. Any other adapter is wrapped in a new InfoWindowStub,
     * which turns the delegate's marker callbacks into Marker objects.
     */
    public final void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) {
        try {
            if (infoWindowAdapter == null) {
                delegate.v(null);
            } else {
                delegate.v(new InfoWindowStub(this, infoWindowAdapter));
            }

        } catch (RemoteException re) {
            throw new MapRuntimeException(re);
        }
    }

    /**
     * Same pattern as setInfoWindowAdapter: null is forwarded as null, otherwise a new
     * MarkerClickStub wraps the listener.
     */
    public final void setOnMarkerClickListener(OnMarkerClickListener onMarkerClickListener) {
        try {
            if (onMarkerClickListener == null) {
                delegate.F(null);
            } else {
                delegate.F(new MarkerClickStub(this, onMarkerClickListener));
            }
        } catch (RemoteException re) {
            throw new MapRuntimeException(re);
        }
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /**
     * The boolean from onMarkerClick goes back to the delegate unchanged through MarkerClickStub.
     */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
