package app.map;

import u3.q_2;

// Passes info window requests from the map delegate on to the adapter
final class InfoWindowStub extends q_2 {
    final MapController.InfoWindowAdapter adapter;

    /**
     * controller is accepted but not stored.
     */
    InfoWindowStub(MapController controller, MapController.InfoWindowAdapter infoWindowAdapter) {
        this.adapter = infoWindowAdapter;
    }

    /**
     * Each call wraps the marker anew; the adapter's View, which may be null, goes to l3.d_2.r0
     * unchanged.
     */
    @Override
    public final l3.b_2 j(q3.b_2 marker) {
        return l3.d_2.r0(adapter.getInfoWindow(new v3.c_2(marker)));
    }

    @Override
    public final l3.b_2 q0(q3.b_2 marker) {
        return l3.d_2.r0(adapter.getInfoContents(new v3.c_2(marker)));
    }
}
