/*
 * Single-method callback interface that hands its implementer a MapController.
 */
package app.map;

public interface OnMapReadyCallback {
    void onMapReady(MapController mapController);
}
