/*
 * Shows distributors from the local database as markers on a map around the user's current
 * position and lets the user pick one. The map callback checks location settings and permission,
 * then loads the distributor list. Once a fix arrives, each distributor's distance is computed and
 * markers are added for those inside the chosen range. Tapping a marker either emails the cart as
 * an HTML attachment to that distributor (when opened from the cart) or opens a details dialog.
 * The distributor list, the marker-to-index map and the current location are shared by the map,
 * location and dialog callbacks.
 */
package app.calculator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.ui.nui.activity.HomeNewActivity;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.common.api.GoogleApiClient;
import app.dorverio.InfoWindowFragment;
import app.dorverio.RangeDialogFragment;
import app.data.DialogBuilder;
import app.data.DistributorPrefs;
import app.database2.DaoProvider;
import app.map.CameraUpdateFactory;
import app.map.MapController;
import app.map.OnMapReadyCallback;
import app.maps.model.BitmapDescriptorFactory;
import app.maps.model.Marker;
import app.maps.model.MarkerOptions;
import app.model.CartItem;
import com.google.android.gms.common.ConnectionResult;
import email.EmailMessage;
import email.EmailSender;
import listener.RangeListener;
import app.location.FusedLocationProviderApi;
import app.location.LocationListener;
import app.location.LocationServices;
import model.Distributor;
import util.AlertDialogs;
import utils.FileHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Listens to the map, marker clicks, view clicks, location updates, API client connection events
 * and range changes from the search dialog, and routes all of them into the same marker-refresh
 * and camera logic.
 */
public class NearbyNewDistributorsFragment extends BaseFragment implements
        OnMapReadyCallback, View.OnClickListener, MapController.OnMarkerClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        RangeListener {

    /**
     * Set only in onMapReady, so every method that moves the camera or adds markers relies on the
     * map having been delivered first.
     */
    private MapController googleMap;

    /**
     * Maps each distributor marker on the map to its position in distributors; the user's own
     * marker is never added, which is how clicks and info windows tell the two apart.
     */
    private Map<Marker, Integer> markerDistributors = new HashMap<>();

    /**
     * Built in createLocationRequest before any call to requestLocationUpdates uses it.
     */
    private LocationRequest locationRequest;

    /**
     * Last known device position; refreshNearbyMarkers does nothing while it is null.
     */
    private Location currentLocation;

    private SupportMapFragment mapFragment;

    private ImageView nearbyButton;

    /**
     * Starts as an empty list in initMap and is replaced by the name-ordered database result in
     * loadDistributors; each item's distance field is filled in kilometres by moveCameraToUser.
     */
    private ArrayList<Distributor> distributors;

    RangeDialogFragment searchDialog;

    /**
     * True only when the fragment arguments carry is_from_cart, which switches marker clicks from
     * showing details to emailing the cart.
     */
    private Boolean isFromCart = false;
    /**
     * Set by loadUserInfo only when arguments exist; when true, every user field below is
     * non-empty, which is what buildAddressLine relies on.
     */
    private Boolean hasAddress = false;

    private String userName;
    private String userAddress;
    private String userCity;
    private String userState;
    private String userZip;
    private String userPhone;
    /**
     * Assigned in loadUserInfo; cart mode can only be on when arguments exist, and in that case
     * loadUserInfo has already set this.
     */
    SharedPreferences preferences;

    private GoogleApiClient apiClient;
    /**
     * Created in startLocationTracking; stays null until then, which stopLocationUpdates checks
     * for.
     */
    FusedLocationProviderApi locationClient;

    /**
     * Called when the location has changed.
     * There are no restrictions on the use of the supplied Location object.
     *
     * @param location The new location that was determined.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Moves in metres are measured against the stored fix, but the new fix is stored only when
        // one already exists, so the first fix must come from onLocationFound or onConnected.
        if (currentLocation != null) {

            float distance = currentLocation.distanceTo(location);

            if (distance > 100) {
            } else if (distance == 100) {
            } else {
            }

            currentLocation = location;
        }
    }

    /**
     * Builds a marker's options on a background thread, then adds the marker and records its
     * distributor index on the main thread in onPostExecute.
     */
    private class MarkerIconTask extends AsyncTask<Void, Void, MarkerOptions> {
        private int index;
        private LatLng position;

        public MarkerIconTask(int i, LatLng pos) {
            index = i;
            position = pos;
        }

        @Override
        protected MarkerOptions doInBackground(Void... params) {

            // The icon bitmap is decoded from resources again for every marker.
            final Bitmap markerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_location);

            return new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromBitmap(markerIcon));
        }

        @Override
        protected void onPostExecute(MarkerOptions markerOptions) {
            super.onPostExecute(markerOptions);

            // Runs on the main thread, so the marker map is only ever changed from that thread.
            Marker marker = googleMap.addMarker(markerOptions);

            markerDistributors.put(marker, index);
        }
    }

    @Override
    public void onMapReady(MapController googleMap) {
        // Stores the map before anything else so that later callbacks can use the field.
        NearbyNewDistributorsFragment.this.googleMap = googleMap;

        googleMap.setOnMarkerClickListener(this);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(true);
        // Custom contents are built only for distributor markers; returning null for the user's
        // marker leaves its default content.
        googleMap.setInfoWindowAdapter(new MapController.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {

                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {

                if (!markerDistributors.containsKey(marker)) {
                    return null;
                }

                return createInfoWindow(marker);
            }
        });

        // Settings and permission checks may start location tracking. loadDistributors runs right
        // after in the same call, so the list is in place before the last-location success
        // listener posts its result back to the activity.
        checkLocationSettings();

        loadDistributors();
    }

    /**
     * Requires locationRequest and locationClient to be set already; startLocationTracking sets
     * both before any path reaches here.
     */
    private void requestLocationUpdates() {

        try {

            //Request location updates:
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Either fine or coarse permission is enough; without both, updates are silently
                // skipped.
                return;
            }

            locationClient.requestLocationUpdates(locationRequest, this, null);

        } catch (Exception e) {
            // Any failure from the location client is printed and swallowed, leaving the map
            // without live updates.
            e.printStackTrace();
        }
    }

    /**
     * Only the fine-location permission is checked here. If it is granted, tracking starts at
     * once; otherwise a rationale dialog or a direct request follows, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                DialogBuilder dialogBuilder = new DialogBuilder(getString(R.string.app_name), getString(R.string.location_permission_message));
                dialogBuilder.setPositiveButton(getString(R.string.alert_button_allow), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses request code 8, the same code used by the direct request below and
                        // in onConnected.
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 8);
                    }
                });
                dialogBuilder.setNegativeButton(getString(R.string.alert_button_deny), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                dialogBuilder.show(getContext());


            } else {

                // No explanation needed; request the permission
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 8);

            }
        } else {
            onLocationPermitted();
        }
    }

    /**
     * Offers to open the system location settings; the return from that screen lands in
     * onActivityResult, which goes straight to the permission step.
     */
    private void showLocationSettingsDialog() {
        DialogBuilder dialogBuilder = new DialogBuilder(getString(R.string.app_name), getString(R.string.gps_message));
        dialogBuilder.setPositiveButton(getString(R.string.alert_button_settings), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Request code 1 is passed, but onActivityResult does not look at request codes.
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1);
            }
        });

        dialogBuilder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialogBuilder.show(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AlertDialogs.isMarshmallowOrAbove()) {
            checkLocationPermission();
        } else {
            onLocationPermitted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read. A denial or an empty result does nothing, leaving
        // the map without a user position.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onLocationPermitted();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Live updates stop whenever the fragment is no longer visible.
        stopLocationUpdates();
    }

    /**
     * Linear scan for the smallest distance in kilometres; on a tie the earlier (alphabetically
     * first) distributor wins. The list must be non-empty, since get(0) is read before the loop.
     */
    private void moveToNearestDistributor() {
        int index = 0;
        double smaligDistance = distributors.get(0).distance;
        for (int search = 1; search < distributors.size(); search++) {
            if (distributors.get(search).distance < smaligDistance) {
                smaligDistance = distributors.get(search).distance;
                index = search;
            }
        }

        // Latitude and longitude are stored as text and parsed here; zoom 13 gives a close view of
        // the nearest distributor.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(distributors.get(index).latitude), Double.valueOf(distributors.get(index).longitude)), 13));
    }

    @SuppressLint("IntentReset")
    @Override
    public boolean onMarkerClick(Marker marker) {

        if (markerDistributors.containsKey(marker)) {

            // The zoom is truncated to an integer. For example, at zoom 13 the camera centre moves
            // 150 / 8192 ≈ 0.0183 degrees north, and at zoom 10 it moves 150 / 1024 ≈ 0.146
            // degrees, so the offset keeps roughly the same screen distance.
            int zoom = (int) googleMap.getCameraPosition().zoom;
            // Shift the camera north of the marker, scaled by the zoom level
            LatLng center = new LatLng(marker.getPosition().latitude + (150 / Math.pow(2, zoom)), marker.getPosition().longitude);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, zoom));
            int index = markerDistributors.get(marker);
            if (isFromCart) {
                String to = distributors.get(index).email;

                SharedPreferences preferences;
                preferences = this.preferences;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("distributor_email", distributors.get(index).email);
                // commit writes the chosen distributor's email synchronously under
                // distributor_email before the email screen opens.
                editor.commit();
                String subject = getString(R.string.cart_email_subject);
                String body = getString(R.string.mail_content);
                sendCartEmail(to, subject, body);
            } else {
                Distributor distributor = distributors.get(index);
                InfoWindowFragment infoWindowFragment = new InfoWindowFragment();
                infoWindowFragment.setDistributor(distributor);
                // Outside cart mode, the distributor's details open in a separate dialog fragment.
                infoWindowFragment.show(getFragmentManager(), "");
            }
            // Distributor markers count as handled; the user's own marker returns false.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reuses an existing map fragment if there is one. The async map request is issued before the
     * fragment is placed into the map container, and the map arrives later in onMapReady.
     */
    private void initMap(View view) {
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
        }

        mapFragment.getMapAsync(this);

        nearbyButton = view.findViewById(R.id.ivNearByDistributors);

        nearbyButton.setOnClickListener(this);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.map, mapFragment);
        transaction.commit();

        // Empties the list until loadDistributors fills it; the range dialog reports back through
        // onRangeChanged.
        distributors = new ArrayList<>();
        searchDialog = new RangeDialogFragment();
        searchDialog.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearby_distributors, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Resets the range to 1 on every view creation, which means "show every distributor and
        // focus on the nearest" in refreshNearbyMarkers.
        DistributorPrefs.getInstance().setDistributorDistance(1);

        toggleOrientation();

        setHasOptionsMenu(true);

        initMap(view);

        // Without arguments, cart mode stays off and the user fields stay unset.
        if (getArguments() != null) {
            isFromCart = getArguments().getBoolean("is_from_cart", false);
            hasAddress = loadUserInfo();
        }
    }


    @Override
    public void onRangeChanged() {

        clearMarkers();

        refreshNearbyMarkers();
    }


    /**
     * Connection callback for the API client. If neither location permission is held, it asks
     * through the activity with code 8 and stops there. Otherwise it follows the same steps as
     * onLocationFound, but refreshes markers even when no last location exists;
     * refreshNearbyMarkers then returns early.
     */
    @Override
    public void onConnected(Bundle bundle) {

        //Permission requested:
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 8);
            return;
        }

        //We have permission to access location:

        currentLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);

        if (currentLocation != null) {

            googleMap.clear();

            moveCameraToUser();
        }

        refreshNearbyMarkers();

        requestLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Centres on the user at zoom 12, adds a default marker for the user, and then computes every
     * distributor's distance. refreshNearbyMarkers filters on those distances, so this must run
     * before it.
     */
    private void moveCameraToUser() {

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                        currentLocation.getLatitude(),
                        currentLocation.getLongitude()), 12.0f)
        );

        MarkerOptions userLocationMarker = new MarkerOptions();

        userLocationMarker.position(
                new LatLng(currentLocation.getLatitude(),
                        currentLocation.getLongitude()));

        userLocationMarker.icon(BitmapDescriptorFactory.defaultMarker());
        googleMap.addMarker(userLocationMarker);

        for (int i = 0; i < distributors.size(); i++) {
            distributors.get(i).distance = distanceToDistributor(i);
        }
    }

    private void createLocationRequest() {
        // High accuracy, with both normal and fastest intervals at 60000 ms (one minute), and no
        // update unless the device moved at least 100 metres.
        locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(60000).setFastestInterval(60000).setSmallestDisplacement(100f);
    }

    @Override
    public void onClick(View v) {
        // Both range buttons and the nearby icon all open the same range dialog; the two checks
        // are independent.
        if (v.getId() == R.id.btnSearchRange || v.getId() == R.id.btnSearchRangeTab) {
            showSearchDialog();
        }

        if (v.getId() == R.id.ivNearByDistributors ) {
            showSearchDialog();

        }
        
    }

    private void showSearchDialog() {
        searchDialog.show(getFragmentManager(), "");
    }

    /**
     * Range 0 or 1 adds every distributor; any other value adds those whose distance is at most
     * that many kilometres. For example, with range 25, a distributor at 18.3 km is shown and one
     * at 30 km is not.
     */
    private void refreshNearbyMarkers() {
        if (currentLocation == null) {
            return;
        }

        double distance = DistributorPrefs.getInstance().getDistributorDistance();


        for (int i = 0; i < distributors.size(); i++) {
            if (distance == 0 || distance == 1) {
                addDistributorMarker(i);
            } else if (distributors.get(i).distance <= distance) {
                addDistributorMarker(i);
            }
        }
        // Range 1 focuses on the nearest distributor, range 0 zooms out to level 1 to show the
        // whole world, and other ranges centre on the user at zoom 10.
        if (distance == 1) {
            moveToNearestDistributor();
        } else if (distance == 0) {
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(1));
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(),
                    currentLocation.getLongitude()),
                    (float) 10));
        }

    }

    /**
     * Markers appear asynchronously, one background task per distributor, so they may be added
     * after this method returns.
     */
    private void addDistributorMarker(int i) {
        final LatLng latLng = new LatLng(Double.valueOf(distributors.get(i).latitude), Double.valueOf(distributors.get(i).longitude));

        NearbyNewDistributorsFragment.MarkerIconTask dealerInfoTask= new NearbyNewDistributorsFragment.MarkerIconTask(i, latLng);

        dealerInfoTask.execute();
    }

    private void clearMarkers() {
        // Removes each tracked marker from the map and then empties the index map; the user's
        // marker is not in it and stays.
        if (markerDistributors != null && markerDistributors.size() > 0) {
            for (Map.Entry<Marker, Integer> entry : markerDistributors.entrySet()) {
                Marker m = entry.getKey();
                m.remove();
            }
            markerDistributors.clear();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The cart action uses a custom view whose click opens the cart only when the count text
        // is not "0", and whose badge shows that count.
        getActivity().getMenuInflater().inflate(R.menu.menu_dashboard_distributor,
                menu);
        final View menu_hotlist = menu.findItem(R.id.action_cart).getActionView();
        menu_hotlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getCartCount().equals("0")) {
                    ((HomeNewActivity) getActivity()).showCartFragment();
                } else {
                    Toast.makeText(getContext(), getString(R.string
                            .alert_cart_empty), Toast.LENGTH_SHORT).show();
                }
            }
        });


        TextView hotlistitemtext = (TextView) menu_hotlist.findViewById(R.id.txtCartCount);
        hotlistitemtext.setText(getCartCount());
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Continues only when both the GPS and the network providers are enabled; if either is off,
     * the settings dialog is shown instead.
     */
    private void checkLocationSettings() {

        LocationManager service = (LocationManager) getActivity()
                .getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = service
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean enabledWiFi = service
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (enabled && enabledWiFi) {

            if (AlertDialogs.isMarshmallowOrAbove()) {
                checkLocationPermission();
            } else {
                onLocationPermitted();
            }

        } else {

            showLocationSettingsDialog();
        }

    }

    private void onLocationPermitted() {
        startLocationTracking();
    }

    /**
     * Fills the info-window layout for the distributor behind the marker. Empty city, state, zip
     * and email hide their views; empty name, country, address, phone and website keep the
     * layout's own text.
     */
    private View createInfoWindow(Marker marker) {

        View view = getLayoutInflater().inflate(R.layout.layout_map_info_window_new, null);

        TextView dealerName = (TextView) view.findViewById(R.id.tvDistributorName);

        TextView country = (TextView) view.findViewById(R.id.tvCountry);

        TextView address = (TextView) view.findViewById(R.id.tvAddress);

        TextView city = (TextView) view.findViewById(R.id.tvCity);

        TextView state = (TextView) view.findViewById(R.id.tvState);

        TextView zip = (TextView) view.findViewById(R.id.tvZip);

        TextView add_to_cart = (TextView) view.findViewById(R.id.tvAddToCart);

        TextView phone = (TextView) view.findViewById(R.id.tvPhone);

        TextView fax = (TextView) view.findViewById(R.id.tvFax);

        TextView website = (TextView) view.findViewById(R.id.tvWebsite);

        int index = markerDistributors.get(marker);
        Distributor distributor = distributors.get(index);

        if (distributor.name != null && !distributor.name.equals("")) {
            dealerName.setText(distributor.name + "");
        }
        if (distributor.country != null && !distributor.country.equals("")) {
            country.setText(distributor.country + "");
        }
        if (distributor.address1 != null && !distributor.address1.equals("")) {
            address.setText(distributor.address1 + "");
        }

        if (distributor.city != null && !distributor.city.equals("")) {
            city.setText(distributor.city + "");
        } else {
            city.setVisibility(View.GONE);
        }

        if (distributor.state != null && !distributor.state.equals("")) {
            state.setText(distributor.state + "");
        } else {
            state.setVisibility(View.GONE);
        }

        if (distributor.zip != null && !distributor.zip.equals("")) {
            zip.setText(distributor.zip + "");
        } else {
            zip.setVisibility(View.GONE);
        }

        if (distributor.email != null && !distributor.email.equals("")) {
            // The email address is shown in the view named for adding to the cart.
            add_to_cart.setText(distributor.email.trim() + "");
        } else {
            add_to_cart.setVisibility(View.GONE);
        }

        if (distributor.phone != null && !distributor.phone.equals("")) {
            phone.setText(distributor.phone + "");
        }

        // Fax is always written with its prefix, whatever its value.
        fax.setText("Fax: " + distributor.fax);

        if (distributor.website != null && !distributor.website.equals("")) {
            website.setText(distributor.website.trim() + "");
        }

        return view;
    }

    /**
     * Returns the straight-line distance from the current location in kilometres; for example,
     * 2500 metres gives 2.5. Requires currentLocation to be non-null.
     */
    private double distanceToDistributor(int index) {
        Location location = new Location("");
        location.setLongitude(Double.valueOf(distributors.get(index).longitude));
        location.setLatitude(Double.valueOf(distributors.get(index).latitude));

        return ((float) currentLocation.distanceTo(location) / 1000);
    }

    //Load all distributors from database:
    private void loadDistributors() {

        // Reads every distributor, sorted by name; this order is what index positions in
        // markerDistributors refer to.
        String query = "SELECT * " +
                "  FROM Distributor " +
                " Order by  Name ASC ";


        distributors = DaoProvider.getInstance().getDistributorTable().queryDistributors(query);
    }

    /**
     * Builds the request and client first, because onLocationFound ends by requesting updates with
     * both. With neither permission it goes back to the permission flow; otherwise it asks for the
     * last known location.
     */
    private void startLocationTracking() {

        createLocationRequest();

        locationClient = LocationServices.getFusedLocationProviderClient(requireContext());

        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            checkLocationPermission();
        } else {
            locationClient.getLastLocation().addOnSuccessListener(requireActivity(), location -> onLocationFound(location));

        }

    }

    /**
     * A null result, such as when no cached fix exists, leaves the map unchanged and starts no
     * updates. Otherwise the map is cleared and rebuilt around the new fix.
     */
    private void onLocationFound(Location location) {
        if (location != null) {
            currentLocation = location;

            googleMap.clear();

            moveCameraToUser();

            refreshNearbyMarkers();

            requestLocationUpdates();
        }
    }


        /**
         * Safe to call before tracking ever started, because of the null check on the client.
         */
        protected void stopLocationUpdates () {
            if (locationClient != null) {
                locationClient.removeLocationUpdates(NearbyNewDistributorsFragment.this);
            }
        }

    /**
     * Addresses the email to the distributor with the saved cart page attached, and starts the
     * email intent for a result with code 10.
     */
    private void sendCartEmail(String to, String subject, String msg){
        EmailMessage emailMessage = new EmailMessage();
        emailMessage.setSubject(subject);
        ArrayList<String> cc = new ArrayList<>();
        // The cc list holds a single empty entry.
        cc.add("");
        emailMessage.setCc(cc);
        ArrayList<String> distributorEmailId = new ArrayList<>();
        distributorEmailId.add(to);
        emailMessage.setRecipients(distributorEmailId);
        ArrayList<String> fileAttachment = new ArrayList<>();
        // buildCartHtml writes the file first, and its path becomes the only attachment.
        fileAttachment.add(buildCartHtml());
        emailMessage.setAttachments(fileAttachment);
        emailMessage.setBody(msg);
        Intent emailIntent = EmailSender.getInstance().buildIntent(emailMessage, getContext());
        startForResult(emailIntent, 10);
    }

    /**
     * Builds one table row per cart item under a fixed header row, with text inserted as-is except
     * for the one product name handled by fixProductName. An empty cart gives only the header row.
     * The user's address block is added only when every address field is present.
     */
    private String buildCartHtml() {

        StringBuilder tableHtml = new StringBuilder();

        ArrayList<CartItem> mycartItem = getCartItems();
        tableHtml.append("<html>" +
                "<head>" +
                "<style>table, th, td { border: 1px solid black;" +
                "border-collapse: collapse;} " +
                "th, td { padding: 15px;}</style>" +
                "</head>" +
                "<body>" +
                "<h2>Cart Item</h2>" +
                "<p></p>" +
                "<table style=\"width:100%;\">" +
                "<tr>" +
                "<th>Part Number</th>" +
                "<th>Product Name</th>" +
                "<th>Product Description</th>" +
                "<th>Count</th>" +
                "</tr>");

        for (int i = 0; mycartItem != null && i < mycartItem.size(); i++) {

            tableHtml.append("<tr>" +
                    "<td>" + mycartItem.get(i).partNumber + "</td>" +
                    "<td>" + fixProductName(mycartItem.get(i).productName) + "</td>" +
                    "<td>" + mycartItem.get(i).productDescription + "</td>" +
                    "<td>" + String.valueOf(mycartItem.get(i).count) + "</td>" +
                    "</tr>");
        }
        //Add Address to Html if available
        tableHtml.append("</table>");
        if (hasAddress) {
            tableHtml.append("<div style = \"border: 1px solid black;border-collapse: collapse;padding: 15px;text-align :center\" >");
            tableHtml.append(buildAddressLine());
            tableHtml.append("</div>");
        }

        tableHtml.append("</body>" +
                "</html>");

        Log.e("Table", "" + tableHtml.toString());
        // The page is written to disk and the file path, not the HTML, is returned.
        return saveCartHtml(tableHtml.toString());
    }
    private String fixProductName(String name) {
        // Replaces the right double quotation mark (U+201D) in this one product name with &quot;
        // before it goes into the HTML table. All other names pass through unchanged.
        if (name.equals("48\u201d (1220 mm) M-Series MegaFrame\u00ae Cabinet")) {
            return "48&quot; (1220 mm) M-Series MegaFrame\u00ae Cabinet";
        } else {
            return name;
        }
    }

    /**
     * Since hasAddress requires every field, the result in practice has the form "Name, Address,
     * City, State, Zip, Phone: number"; each check drops a field only if it is empty.
     */
    private String buildAddressLine() {

        String userInfo = "";

        if (!userName.equals("")) {
            userInfo = userInfo + userName + ", ";
        }

        if (!userAddress.equals("")) {
            userInfo = userInfo + userAddress + ", ";
        }

        if (!userCity.equals("")) {
            userInfo = userInfo + userCity + ", ";
        }

        if (!userState.equals("")) {
            userInfo = userInfo + userState + ", ";
        }

        if (!userZip.equals("")) {
            userInfo = userInfo + userZip + ", ";
        }

        if (!userPhone.equals("")) {
            userInfo = userInfo + "Phone: " + userPhone;
        }

        return userInfo;
    }

    /**
     * Reads six fields from the MyPref preferences, each defaulting to an empty string, and
     * returns false as soon as one is empty, so true means all six are filled.
     */
    private Boolean loadUserInfo() {

        preferences = BelreLorApp.getInstance().getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        userName = preferences.getString("Name", "");
        userAddress = preferences.getString("Address", "");
        userCity = preferences.getString("City", "");
        userState = preferences.getString("State", "");
        userZip = preferences.getString("Zip_code", "");
        userPhone = preferences.getString("Phone", "");

        if (userName.equals("")) { return false; }
        if (userAddress.equals("")) { return false; }
        if (userCity.equals("")) { return false; }
        if (userState.equals("")) { return false; }
        if (userZip.equals("")) { return false; }
        if (userPhone.equals("")) { return false; }

        return true;
    }

    /**
     * Overwrites the same mycart.html file on every send. On a write failure, the stack trace is
     * printed and the path is still returned, so the email may attach a missing or stale file.
     */
    private String saveCartHtml(String html) {
        File imagePathFile;
        String path = FileHelper.getFilePath(getContext(), "mycart.html");

        imagePathFile = new File(path);
        try {
            FileOutputStream out = new FileOutputStream(imagePathFile);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            out.write(html.getBytes());
            out.close();
            Log.e("File path", "File Save : " + imagePathFile.getPath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imagePathFile.getPath();
    }

    private ArrayList<CartItem> getCartItems() {
        ArrayList<CartItem> mycartItem = (ArrayList<CartItem>) DaoProvider.getInstance().getCartTable().findOrdered("", "");

        // An empty result is turned into null, so callers check for null rather than size.
        if (mycartItem == null || mycartItem.size() <= 0) {
            mycartItem = null;
        }

        Log.e("CartItemList : ", "" + mycartItem);
        return mycartItem;
    }

}
