/*
 * Robolectric tests that drive the nearby-distributors fragment and activity against a planted GPS
 * fix. They count map markers for each range picked in the range dialog and check that the map
 * centres on the nearest distributor. They also tap that distributor's pin and check the dial,
 * browse and mail intents it starts. setUp opens the database and plants the location before each
 * test, and the cart test also saves a cart item and profile preferences so the mailed HTML
 * attachment can be checked. Each helper that clicks or taps then calls AppTestSupport.settle, so
 * later assertions see the finished result.
 */
package com.belrelor.products;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.ui.NearbyDistributorsActivity;
import com.google.android.gms.maps.PlainMapView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.nio.file.Files;

import app.calculator.NearbyNewDistributorsFragment;
import app.database2.DaoProvider;
import app.dorverio.InfoWindowFragment;
import app.dorverio.RangeDialogFragment;
import app.model.CartItem;
import utils.FileHelper;

/** Jobs 9 and 18: distributors around the user by range, their dialog, and the cart sent to one. */
@RunWith(RobolectricTestRunner.class)
public class DistributorsTest {
    /** The nearest sample distributor (Acme, about 3 km north of the user). */
    private static final LatLng ACME = new LatLng(39.1270, -94.5800);

    /**
     * Set in setUp and used for permissions, the location service, preferences and the cart file
     * path.
     */
    private BelreLorApp app;

    /**
     * Grants both location permissions and enables both providers so the screen can read a fix.
     */
    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.openDatabase();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The fix shares Acme's longitude, so Acme is 0.027 degrees of latitude north, which is
        // 0.027 × 111 km, about 3 km.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.1000);
        here.setLongitude(-94.5800);
        here.setTime(System.currentTimeMillis());
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void rangesShowTheDistributorsWithinThemAndTheDialogDialsBrowsesAndMails() throws Exception {
        // Null arguments carry no is_from_cart flag, so a marker tap opens the info dialog here,
        // unlike in the cart test.
        FragmentActivity activity = host(null);
        // The only fragment in the activity is the one host added.
        Fragment screen = activity.getSupportFragmentManager().getFragments().get(0);
        PlainMapView map = map(screen.getChildFragmentManager());
        assertEquals(8, distributorsShown(map));
        assertCentredOn(map, ACME);

        // Each pair is a range button id and the expected distributor count. Acme at about 3 km is
        // the only one within 5 km, while All and Nearest both show all 8.
        int[][] ranges = {{R.id.btn10Km, 2}, {R.id.btn35Km, 7}, {R.id.btn5Km, 1}, {R.id.btnAll, 8}, {R.id.btnNearest, 8}};
        for (int[] range : ranges) {
            pickRange(activity, screen.getView().findViewById(R.id.ivNearByDistributors), range[0]);
            assertEquals(range[1], distributorsShown(map));
        }
        assertCentredOn(map, ACME);

        // In this mode the tap opens an InfoWindowFragment for Acme instead of mailing.
        tap(map, ACME);
        InfoWindowFragment info = find(activity.getSupportFragmentManager(), InfoWindowFragment.class);
        info.getView().findViewById(R.id.textViewPhone).performClick();
        // getNextStartedActivity takes started intents in order, so each click's intent is read
        // before the next click.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0101", dial.getDataString());
        info.getView().findViewById(R.id.tvWebsite).performClick();
        assertEquals("http://www.example.com/acme", shadowOf(activity).getNextStartedActivity().getDataString());
        info.getView().findViewById(R.id.tvContactUs).performClick();
        // Contact us starts a chooser, and the mail intent itself sits in the chooser's
        // EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{"sales@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void fromTheCartAMarkerTapMailsTheCartToThatDistributor() throws Exception {
        // The item and the MyPref profile below feed the cart HTML that is checked after the tap.
        CartItem item = new CartItem();
        item.partNumber = "PN-100";
        item.productName = "Rack";
        item.productDescription = "A rack";
        item.count = 2;
        DaoProvider.getInstance().getCartTable().save(item);
        // commit writes synchronously, so the profile is stored before the fragment reads it.
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("Name", "Pat").putString("Address", "1 Way")
                .putString("City", "Town").putString("State", "MO").putString("Zip_code", "64101").putString("Phone", "555-0199").commit();
        Bundle args = new Bundle();
        // With this flag set, the test expects a marker tap to start the mail chooser at once
        // instead of the info dialog.
        args.putBoolean("is_from_cart", true);
        FragmentActivity activity = host(args);
        PlainMapView map = map(activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager());

        tap(map, ACME);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"sales@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        Uri attached = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("mycart.html", attached.getLastPathSegment());
        // The attachment named in the intent is read back from FileHelper's path for the same
        // name.
        String html = new String(Files.readAllBytes(new File(FileHelper.getFilePath(app, "mycart.html")).toPath()));
        assertTrue(html.contains("<td>PN-100</td>"));
        // The profile fields are expected on one line, joined by commas, with the phone prefixed.
        assertTrue(html.contains("Pat, 1 Way, Town, MO, 64101, Phone: 555-0199"));
    }

    @Test
    public void activityShowsTheRangeAndOpensTheDistributorDialog() throws Exception {
        // This activity keeps the map fragment in its own manager, so map reads it there rather
        // than from a child manager.
        ActivityController<NearbyDistributorsActivity> screen = Robolectric.buildActivity(NearbyDistributorsActivity.class).setup();
        NearbyDistributorsActivity activity = screen.get();
        AppTestSupport.settle(1000);
        PlainMapView map = map(activity.getSupportFragmentManager());
        assertEquals(8, distributorsShown(map));
        assertCentredOn(map, ACME);

        tap(map, ACME);
        // The website icon must browse just as the website text does.
        find(activity.getSupportFragmentManager(), InfoWindowFragment.class).getView().findViewById(R.id.ivWebsite).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // The search range button opens the same range dialog. At 15 km, 3 distributors are
        // expected.
        pickRange(activity, activity.findViewById(R.id.btnSearchRange), R.id.btn15Km);
        assertEquals(3, distributorsShown(map));
        // A recreated screen shows the same distributor in its dialog.
        activity = screen.recreate().get();
        AppTestSupport.settle(100);
        assertEquals("555-0101", ((TextView) find(activity.getSupportFragmentManager(), InfoWindowFragment.class)
                .getView().findViewById(R.id.textViewPhone)).getText().toString());
    }

    /**
     * Hosts the fragment in a plain AppCompatActivity's content view. commitNow attaches it before
     * settling, so it is ready when returned.
     */
    private static FragmentActivity host(Bundle args) throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment screen = new NearbyNewDistributorsFragment();
        screen.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        AppTestSupport.settle(1000);
        return activity;
    }

    private static PlainMapView map(FragmentManager manager) {
        // The map fragment's root view is the PlainMapView the tests inspect.
        return (PlainMapView) manager.findFragmentById(R.id.map).getView();
    }

    /** Markers on the map other than the user's own. */
    private static int distributorsShown(PlainMapView map) {
        // For example, 9 markers means 8 distributors.
        return map.getMarkerPositions().size() - 1;
    }

    /**
     * A one-pixel tolerance absorbs rounding in toScreenLocation and in halving an odd width or
     * height.
     */
    private static void assertCentredOn(PlainMapView map, LatLng place) {
        Point point = map.toScreenLocation(place);
        assertEquals(map.getWidth() / 2, point.x, 1);
        assertEquals(map.getHeight() / 2, point.y, 1);
    }

    /**
     * Clicks the button that opens RangeDialogFragment, then clicks the chosen range inside it.
     * The longer wait after the pick leaves room for the markers and camera to update.
     */
    private static void pickRange(FragmentActivity activity, android.view.View button, int range) throws Exception {
        button.performClick();
        AppTestSupport.settle(100);
        find(activity.getSupportFragmentManager(), RangeDialogFragment.class).getView().findViewById(range).performClick();
        AppTestSupport.settle(500);
    }

    /** Taps the head of the pin standing on the place. */
    private static void tap(PlainMapView map, LatLng place) throws Exception {
        Point point = map.toScreenLocation(place);
        // The hit point is 16 dp above the marker's anchor. At density 1.5, that is 24 px above.
        float y = point.y - 16 * map.getResources().getDisplayMetrics().density;
        // A down and an up at the same point with no movement form a single tap.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, point.x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, point.x, y, 0));
        AppTestSupport.settle(100);
    }

    /**
     * Returns the first fragment of the type among the manager's top-level fragments only, not its
     * child managers. It fails the test with a named AssertionError when none is shown.
     */
    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
