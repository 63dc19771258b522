package app.map;

import app.maps.MarkerDelegate;
import app.maps.model.Marker;

// Passes marker clicks from the map delegate on to the listener
final class MarkerClickStub extends u3.h_2 {
    final MapController.OnMarkerClickListener listener;

    /**
     * controller is accepted but not stored; only the listener is kept.
     */
    MarkerClickStub(MapController controller, MapController.OnMarkerClickListener onMarkerClickListener) {
        this.listener = onMarkerClickListener;
    }

    /**
     * Each click wraps the marker anew and returns the listener's result unchanged.
     */
    @Override
    public final boolean j(MarkerDelegate marker) {
        return listener.onMarkerClick(new Marker(marker));
    }
}
