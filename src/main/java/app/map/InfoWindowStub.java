/*
 * Each of the two callbacks wraps the incoming MarkerDelegate in a new Marker, asks the adapter
 * for a View and returns that View as converted by l3.d_2.r0. j asks the adapter for the whole
 * window and q0 for only its contents.
 */
package app.map;

import app.maps.MarkerDelegate;
import app.maps.model.Marker;
import u3.q_2;
import wrapper.BitmapDescriptor;

// Passes info window requests from the map delegate on to the adapter
final class InfoWindowStub extends q_2 {
    final MapController.InfoWindowAdapter adapter;

    InfoWindowStub(MapController controller, MapController.InfoWindowAdapter infoWindowAdapter) {
        this.adapter = infoWindowAdapter;
    }

    @Override
    public final BitmapDescriptor j(MarkerDelegate marker) {
        return l3.d_2.r0(adapter.getInfoWindow(new Marker(marker)));
    }

    @Override
    public final BitmapDescriptor q0(MarkerDelegate marker) {
        return l3.d_2.r0(adapter.getInfoContents(new Marker(marker)));
    }
}
