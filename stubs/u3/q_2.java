package u3;

import app.maps.MarkerDelegate;
import wrapper.BitmapDescriptor;

/**
 * Stand-in for the map library's info window adapter stub, which app.map.InfoWindowStub extends;
 * the map asks it for the view of a marker's info window (wrapped by l3.d_2).
 */
public abstract class q_2 {

    /** getInfoWindow */
    public abstract BitmapDescriptor j(MarkerDelegate marker);

    /** getInfoContents */
    public abstract BitmapDescriptor q0(MarkerDelegate marker);
}
