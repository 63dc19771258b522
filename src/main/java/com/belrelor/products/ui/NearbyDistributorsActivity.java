/*
 * Shows distributors from the local database on a map around the user's position, with a range
 * setting that decides which distributors appear. onCreate sets the range to 1 and checks that
 * location providers are on. Permission handling then leads to startLocationUpdates, whose last
 * known fix reaches onLocationFound. That method draws the user marker, computes each
 * distributor's distance in kilometres, adds distributor markers through background tasks and
 * subscribes to location updates. The map and the first fix arrive independently, and drawing
 * happens when both are present. markerToIndex links each distributor marker to its list index for
 * the info window and click handling. A change in the range dialog redraws the markers, and onStop
 * stops the updates.
 */
package com.belrelor.products.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belrelor.products.R;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.common.api.GoogleApiClient;
import app.dorverio.InfoWindowFragment;
import app.dorverio.RangeDialogFragment;
import com.google.android.gms.common.ConnectionResult;
import app.data.DialogBuilder;
import app.data.DistributorPrefs;
import app.database2.DaoProvider;
import listener.RangeListener;
import app.location.FusedLocationProviderApi;
import app.location.LocationListener;
import app.location.LocationServices;
import app.map.CameraUpdateFactory;
import app.map.MapController;
import app.map.OnMapReadyCallback;
import app.maps.model.BitmapDescriptorFactory;
import app.maps.model.Marker;
import app.maps.model.MarkerOptions;
import model.Distributor;
import util.AlertDialogs;

public class NearbyDistributorsActivity extends BaseActivity implements OnMapReadyCallback ,
        View.OnClickListener , MapController.OnMarkerClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, RangeListener {
    /**
     * Null until onMapReady; onLocationFound returns early while it is null, so a fix that arrives
     * first is kept and replayed later.
     */
    private MapController googleMap;
    private GoogleApiClient locationClient;
    private LocationRequest locationRequest;
    /**
     * Last known fix, read by the distance, filtering and camera code; filterMarkersByRange does
     * nothing while it is null.
     */
    private Location currentLocation;
    /**
     * Loaded from the Distributor table and ordered by name. markerToIndex stores indexes into
     * this list, so the list must not be reordered while markers exist.
     */
    private ArrayList<Distributor> distributors;
    /**
     * Range picker dialog whose RangeListener is this activity, so a range change arrives in
     * onRangeChanged.
     */
    RangeDialogFragment listFragment;
    FusedLocationProviderApi fusedLocationClient;
    /**
     * Maps each distributor marker to its index in distributors. The user's own marker is never
     * added, and that is how the info window and click handlers tell the two kinds apart.
     */
    private Map<Marker,Integer> markerToIndex = new HashMap<>();

    @Override
    protected boolean canHandleBack() {
        finish();
        slideRightTransition();
        return true;
    }

    /**
     * Request code 8 is used for every location request here, and onRequestPermissionsResult
     * starts the flow on a grant without checking the code. When a rationale is due, the request
     * is made only if the user taps Allow; Deny just closes the dialog.
     */
    private void requestLocationPermission(){
        //Check if ACCESS FINE LOCATION permission is already granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                new DialogBuilder( getString(R.string.app_name),
                        getString(R.string.location_permission_message))
                        .setPositiveButton(getResources().getString(R.string.alert_button_allow), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                ActivityCompat.requestPermissions(NearbyDistributorsActivity.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        8);
                            }
                        }).setNegativeButton(getResources().getString(R.string.alert_button_deny), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show(this);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        8);
            }

        } else {
            //Once permissions are granted, load the rest.
            startLocationFlow();
        }
    }


    /**
     * Inflate location with the fusedLocationClient and check permissions once more
     */
    private void startLocationUpdates(){
        // locationRequest is built first because requestLocationUpdates, reached later from
        // onLocationFound, passes it to the client.
        buildLocationRequest();
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Either fine or coarse location is enough; permission is asked for again only when both
        // are missing. The last known fix goes to onLocationFound, which ignores null.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)!=PackageManager.PERMISSION_GRANTED){
            requestLocationPermission();
        }

        else {
            fusedLocationClient.getLastLocation().addOnSuccessListener(this, this::onLocationFound);
        }
    }

    /**
     * A tabParent view exists only in some layout variants, so its presence decides which range
     * button setupViews shows.
     */
    private boolean hasTabParent(){
        return findViewById(R.id.tabParent)!=null;
    }
    /**
     * Start location updates
     */
    private void startLocationFlow(){
        startLocationUpdates();
    }

    /**
     * Called from the info window adapter only for markers found in markerToIndex, so the index
     * lookup has a value. When empty, name, country, address, phone and website keep the layout's
     * text, while city, state, zip and email are hidden. Fax is always filled with a Fax: prefix,
     * and email is trimmed and shown in tvAddToCart.
     */
    private View buildInfoWindow(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.layout_map_info_window, null);
        TextView tvName = (TextView) view.findViewById(R.id.tvDistributorName);
        TextView tvCountry = (TextView) view.findViewById(R.id.tvCountry);
        TextView tvAddress = (TextView) view.findViewById(R.id.tvAddress);
        TextView tvCity = (TextView) view.findViewById(R.id.tvCity);
        TextView tvState = (TextView) view.findViewById(R.id.tvState);
        TextView tvZip = (TextView) view.findViewById(R.id.tvZip);
        TextView tvAddToCart = (TextView) view.findViewById(R.id.tvAddToCart);
        TextView tvPhone = (TextView) view.findViewById(R.id.tvPhone);
        TextView tvFax = (TextView) view.findViewById(R.id.tvFax);
        TextView tvWebsite = (TextView) view.findViewById(R.id.tvWebsite);
        int position = markerToIndex.get(marker);
        Distributor distributor = distributors.get(position);
        if (null != distributor.name && !distributor.name.equals("")) {
            tvName.setText(""+distributor.name);
        }
        if (null != distributor.country && !distributor.country.equals("")) {
            tvCountry.setText(""+distributor.country);
        }
        if (null != distributor.address1 && !distributor.address1.equals("")) {
            tvAddress.setText(""+distributor.address1);
        }
        if (null != distributor.city && !distributor.city.equals("")) {
            tvCity.setText(""+distributor.city);
        } else tvCity.setVisibility(View.GONE); //hide if not found
        if (null != distributor.state && !distributor.state.equals("")) {
            tvState.setText(""+distributor.state);
        } else tvState.setVisibility(View.GONE);
        if (null != distributor.zip && !distributor.zip.equals("")) {
            tvZip.setText(""+distributor.zip);
        } else tvZip.setVisibility(View.GONE);
        if (null != distributor.email && !distributor.email.equals("")) {
            tvAddToCart.setText(""+distributor.email.trim());
        } else tvAddToCart.setVisibility(View.GONE);
        if (null != distributor.phone && !distributor.phone.equals("")) {
            tvPhone.setText(""+distributor.phone);
        }
        tvFax.setText("Fax: " + distributor.fax);
        if (null != distributor.website && !distributor.website.equals("")) {
            tvWebsite.setText(""+distributor.website.trim());
        }
        return view;
    }
    /**
     * High accuracy, with both intervals at 60000 ms and a smallest displacement of 100 m, so
     * updates come at most once a minute and only after the device has moved at least 100 m.
     */
    private void buildLocationRequest(){

        locationRequest =  LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(60000L)
                .setFastestInterval(60000L).setSmallestDisplacement(100);

    }
    /**
     * Location.distanceTo returns metres, so dividing by 1000 gives kilometres: a distributor
     * 12,500 m away yields 12.5. currentLocation must already be set.
     */
    private double distanceToDistributor(int locationIndex){
        Location locationB = new Location("");
        locationB.setLongitude(Double.valueOf(distributors.get(locationIndex).longitude));
        locationB.setLatitude(Double.valueOf(distributors.get(locationIndex).latitude));

        return  currentLocation.distanceTo(locationB)/1000;
    }

    private void loadDistributors(){

        // Replaces the list with every row in ascending name order; moveToNearest relies on that
        // order to break ties.
        distributors = DaoProvider.getInstance().getDistributorTable().queryDistributors("SELECT *   FROM Distributor  Order by  Name ASC ");
    }

    /**
     * Verify if GPS is enabled or not
     */
    private void checkLocationSettings(){
        // Both the GPS and the network provider must be on; if either is off, the settings dialog
        // is shown instead of the permission request.
        LocationManager manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE);
        boolean isGPSEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if(isGPSEnabled && isNetworkEnabled){
           // Before Marshmallow, permissions are granted at install time, so the flow starts
           // directly.
           if(AlertDialogs.isMarshmallowOrAbove()){
               requestLocationPermission();
           }
           else{
               startLocationFlow();
           }
        }
        else{
            showGpsDialog();
        }
    }

    /**
     * Wires the back and range buttons, requests the map asynchronously so that onMapReady
     * follows, and creates the range dialog with this activity as its listener. It also sets
     * distributors to an empty list, which loadDistributors in onCreate then replaces.
     */
    private void setupViews(){
        findViewById(R.id.imgBack).setOnClickListener(this);
        ((TextView)findViewById(R.id.txtTitle)).setText(getString(R.string.nearby_distributor));
        if(hasTabParent()){
            findViewById(R.id.btnSearchRange).setVisibility(View.GONE);
            findViewById(R.id.btnSearchRangeTab).setVisibility(View.VISIBLE);
            findViewById(R.id.btnSearchRangeTab).setOnClickListener(this);
        }
        else{
            findViewById(R.id.btnSearchRange).setVisibility(View.VISIBLE);
            findViewById(R.id.btnSearchRangeTab).setVisibility(View.GONE);
            findViewById(R.id.btnSearchRange).setOnClickListener(this);
        }
        // Requires activity_nearby_distributors to contain a SupportMapFragment with the id map.
        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);


        distributors = new ArrayList<>();
        listFragment = new RangeDialogFragment();
        listFragment.setListener(this);
    }



    /**
     * Null fixes are ignored. moveCameraToUser fills each distance before filterMarkersByRange
     * reads them, so these calls keep this order. Without a map yet, the fix is kept and drawn
     * once onMapReady runs.
     */
    private void onLocationFound(Location location){
        if(location!=null) {
            currentLocation = location;
            if(googleMap==null){
                return;
            }
            // Clearing the map removes the previous user marker before a new one is drawn.
            googleMap.clear();
            moveCameraToUser();
            filterMarkersByRange();
            // Updates are requested only once there is a first fix and the map is ready.
            requestLocationUpdates();
        }
    }

    /**
     * Removes only the distributor markers tracked in markerToIndex and then empties the map; the
     * user's marker stays.
     */
    private void clearMarkers(){
        if(markerToIndex!=null && markerToIndex.size()>0){
            for (Map.Entry<Marker, Integer> markerIntegerEntry : markerToIndex.entrySet()) {
                markerIntegerEntry.getKey().remove();
            }

            markerToIndex.clear();
        }
    }

    /**
     * Centres on the user at zoom 12 with a default marker, then fills in each distributor's
     * distance in kilometres. filterMarkersByRange and moveToNearest both depend on these values
     * being current.
     */
    private void moveCameraToUser(){
        googleMap.moveCamera(CameraUpdateFactory
                .newLatLngZoom(new LatLng(currentLocation.getLatitude(),
                        currentLocation.getLongitude()), 12));

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(currentLocation.getLatitude(),
                currentLocation.getLongitude()));
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker());
        googleMap.addMarker(markerOptions);

        //We can get the distance for each distributor now so lets set it.
        for(int i=0;i<distributors.size();++i){
           distributors.get(i).distance=distanceToDistributor(i);
        }
    }

    private void openSearchDialog(){
        listFragment.show(getSupportFragmentManager(),"");
    }

    /**
     * Markers are added asynchronously: each call starts a DistributorMarkerTask, so markerToIndex
     * fills only after the tasks finish on the main thread.
     */
    private void loadMarkerIcon(int position) {
        LatLng latLng = new LatLng(Double.valueOf(distributors.get(position).latitude), Double.valueOf(distributors.get(position).longitude));
        new DistributorMarkerTask(position, latLng).execute();
    }

    /**
     * The saved range acts as a mode. 0 draws every distributor and zooms out to level 1; 1 draws
     * every distributor and centres on the nearest at zoom 13. Any other value draws only
     * distributors within that many kilometres and centres on the user at zoom 10. For example,
     * with a range of 50, a distributor at 32.4 km is drawn and one at 75 km is not.
     */
    private void filterMarkersByRange(){
        if(currentLocation!=null) {
            double selectedRange= DistributorPrefs.getInstance().getDistributorDistance();
            for (int i = 0; i < distributors.size(); ++i) {
                if (selectedRange == 0 ||selectedRange==1 ||distributors.get(i).distance <= selectedRange) {
                    loadMarkerIcon(i);
                }
            }

            if(selectedRange==1){
                moveToNearest();
            }
            else{
                if(selectedRange==0){
                    googleMap.moveCamera(CameraUpdateFactory.zoomTo(1));
                }
                else {
                    googleMap.moveCamera(CameraUpdateFactory
                            .newLatLngZoom(new LatLng(currentLocation.getLatitude(),
                                    currentLocation.getLongitude()), 10));
                }
            }
        }
    }

    //case when device GPS is turned off
    private void showGpsDialog(){
        // The settings screen opens with request code 1, and onActivityResult resumes the flow on
        // return whatever the code or result.
        new DialogBuilder( getString(R.string.app_name),
                getString(R.string.gps_message))
                .setPositiveButton(getResources().getString(R.string.alert_button_settings), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 1);
                    }
                }).setNegativeButton(getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).show(this);
    }

    /**
     * Linear scan for the smallest distance, where ties keep the earlier name. An empty list
     * leaves the camera as it is.
     */
    private void moveToNearest(){
        if(distributors.isEmpty()){
            return;
        }
        int position=0;
        double minDistance=distributors.get(0).distance;
        for(int i=1;i<distributors.size();++i){
            if(distributors.get(i).distance<minDistance){
                minDistance=distributors.get(i).distance;
                position=i;
            }
        }

        // Zoom 13 is one step closer than the zoom 12 used for the user's position.
        googleMap.moveCamera(CameraUpdateFactory
                .newLatLngZoom(new LatLng(Double.valueOf(distributors.get(position).latitude),
                        Double.valueOf(distributors.get(position).longitude)), 13));
    }

    /**
     *  Request location updates once a location permission is granted.
     */
    private void requestLocationUpdates(){
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            fusedLocationClient.requestLocationUpdates(locationRequest,this,null);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Removes updates from the GoogleApiClient and from the fused client and disconnects the
     * former; each step is skipped when its client is null.
     */
    protected void stopLocationUpdates() {
        if (locationClient != null && locationClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(locationClient, this);
        }
        if(locationClient!=null) {
            locationClient.disconnect();
        }
        if(fusedLocationClient!=null) {
            fusedLocationClient.removeLocationUpdates(this);
        }
    }
    /**
     * Decodes ic_location off the main thread, then adds the marker in onPostExecute on the main
     * thread, where the map may be touched. The index is captured when the task is created, so it
     * refers to the distributors list as it was at that moment.
     */
    private class DistributorMarkerTask extends AsyncTask<Void, Void, MarkerOptions> {
        private int position;
        private LatLng latLng;
        public DistributorMarkerTask(int position, LatLng latLng) {

           this.position=position;
           this.latLng=latLng;
        }

        @Override
        protected MarkerOptions doInBackground(Void... voids) {
                // The resource is decoded anew for each marker.
                return new MarkerOptions().position(latLng).icon(
                        BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_location)));
        }

        @Override
        protected void onPostExecute(MarkerOptions markerOptions) {
            super.onPostExecute(markerOptions);
            // The marker is recorded with its index right after it is added, because the click and
            // info window handlers need that index.
            Marker marker =  googleMap.addMarker(markerOptions);
            markerToIndex.put(marker, position);

        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs after returning from the location settings screen; it does not check the providers
        // again before resuming the permission or location flow.
        super.onActivityResult(requestCode, resultCode, data);
        if(AlertDialogs.isMarshmallowOrAbove()){
            requestLocationPermission();
        }
        else{
            startLocationFlow();
        }
    }

    @Override
    public void onClick(View view) {
          if(view.getId()==R.id.imgBack){
              // The back arrow goes through canHandleBack, which finishes the screen.
              canHandleBack();
          }
          else if(view.getId()==R.id.btnSearchRange || view.getId()==R.id.btnSearchRangeTab){
              openSearchDialog();
          }
          else if(view.getId()==R.id.btnAll){

          }
          else if(view.getId()==R.id.btnNearest){

          }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_distributors);
        // Each visit starts in nearest mode (range 1), overwriting any saved range before any
        // filtering reads it.
        DistributorPrefs.getInstance().setDistributorDistance(1);
        applyOrientation();
        // The fix reaches onLocationFound through a success listener, and drawing also waits for
        // onMapReady, which setupViews requests.
        checkLocationSettings();
        setupViews();
        loadDistributors();

    }


    @Override
    public void onLocationChanged(Location location) {

        // A new fix replaces the stored one only when an earlier fix exists; distances and markers
        // are not recomputed here.
        if (currentLocation != null) {
            float dist = currentLocation.distanceTo(location);
            if (dist > 100) {


            }

            currentLocation = location;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any request code is accepted here; the first result decides whether the location flow
        // starts.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationFlow();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Updates stop on every onStop and are requested again only when a later flow reaches
        // onLocationFound.
        stopLocationUpdates();
    }

    @Override
    public void onMapReady(MapController map) {
        // The map can arrive before or after the first fix; if the fix came first, it is replayed
        // at the end of this method.
        googleMap = map;
        googleMap.setOnMarkerClickListener(this);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // getInfoContents always returns null, and getInfoWindow builds a custom view only for
        // distributor markers; for the user's marker both return null, which leaves the map's
        // default window.
        googleMap.setInfoWindowAdapter(new MapController.InfoWindowAdapter() {
            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
            @Override
            public View getInfoWindow(Marker marker) {
                if (markerToIndex.containsKey(marker)) {
                    return buildInfoWindow(marker);
                } else {
                    return  null;
                }
            }
        });
        if(currentLocation!=null){
            onLocationFound(currentLocation);
        }
    }

    @Override
    public boolean onMarkerClick(final Marker clickedMarker) {
        // The camera target is moved north of the marker by 150 / 2^zoom degrees of latitude, with
        // the zoom truncated to an int: about 0.037 degrees at zoom 12 and about 0.146 at zoom 10.
        if (markerToIndex.containsKey(clickedMarker)) {
            // Shift the camera north of the marker, scaled to the current zoom level
            int currentZoom = (int) googleMap.getCameraPosition().zoom;
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(clickedMarker.getPosition().latitude + 150 / Math.pow(2, currentZoom), clickedMarker.getPosition().longitude),
                    currentZoom));

            int position = markerToIndex.get(clickedMarker);
            Distributor distributor = distributors.get(position);

            InfoWindowFragment infoFragment = new InfoWindowFragment();
            infoFragment.setDistributor(distributor);
            infoFragment.show(getSupportFragmentManager(),"");

            // Returning true consumes the click so the map skips its default marker behaviour; for
            // the user's marker, returning false lets that behaviour run.
            return true;
        } else {

            return false;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // This path reads the fix through the GoogleApiClient. With neither location permission,
        // it asks for fine location under code 8 and stops.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 8);
            return;
        }
        currentLocation = LocationServices.FusedLocationApi.getLastLocation(locationClient);
        if (currentLocation != null) {
            googleMap.clear();
            moveCameraToUser();
        }

        // filterMarkersByRange checks currentLocation itself, so it runs even when no fix came
        // back.
        filterMarkersByRange();
        requestLocationUpdates();
    }

    @Override
    public void onRangeChanged() {
        // Distributor markers are removed first, so markers drawn for the new range do not stack
        // on those from the old one.
        clearMarkers();
        filterMarkersByRange();
    }
}
