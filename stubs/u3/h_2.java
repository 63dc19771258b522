package u3;

import app.maps.MarkerDelegate;

/**
 * Stand-in for the map library's marker click listener stub, which app.map.MarkerClickStub
 * extends.
 */
public abstract class h_2 {

    /** onMarkerClick: true when the click is handled */
    public abstract boolean j(MarkerDelegate marker);
}
