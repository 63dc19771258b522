package app.map;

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
    public final boolean j(q3.b_2 marker) {
        return listener.onMarkerClick(new v3.c_2(marker));
    }
}
