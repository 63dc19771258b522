/*
 * Exercises the home screens, cart, web pages and help dialogs under Robolectric. setUp opens the
 * database, resets the DAO provider and saves two cart rows, P-1 and P-2, each with quantity 2.
 * Every test then reads the cart counts and cart list from those rows. HomeNewActivity tests
 * switch sections by drawer item or button and read the fragment in layout_fragment_holder after
 * draining the main looper. Mail flows are checked through the chooser intent that mail() unwraps.
 * The web and help test checks that dialog text survives recreation, and the last test checks
 * where each button on the older HomeActivity leads.
 */
package com.belrelor.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.ui.CabinetActivity;
import com.belrelor.products.ui.HomeActivity;
import com.belrelor.products.ui.WebActivity;
import com.belrelor.products.ui.nui.activity.CabinetAttributesActivity;
import com.belrelor.products.ui.nui.activity.ContactInfoActivity;
import com.belrelor.products.ui.nui.activity.HomeNewActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.calculator.CabinetSelectorFragment;
import app.calculator.CartFragment;
import app.calculator.HomeMenuFragment;
import app.calculator.NearbyNewDistributorsFragment;
import app.calculator.PowerSelectorFragment;
import app.database2.DaoProvider;
import app.model.CartItem;
import utils.FileHelper;

/** Jobs 3, 10, 11, 12: dashboard drawer and home menu, cart, web pages and help, older home screen. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The application returned by openDatabase, used to reach shared preferences and string
     * resources.
     */
    private BelreLorApp app;

    @Before
    public void setUp() {
        app = AppTestSupport.openDatabase();
        // Resetting the provider before clearing keeps each test from reusing DAO state left by a
        // previous test.
        DaoProvider.reset();
        DaoProvider.getInstance().getCartTable().clearTable();
        for (String part : new String[]{"P-1", "P-2"}) {
            CartItem item = new CartItem();
            item.partNumber = part;
            item.productName = "Name " + part;
            item.productDescription = "Desc " + part;
            // Two rows of quantity 2 each, so a badge showing 2 fits either the row count or one
            // row's quantity.
            item.count = 2;
            DaoProvider.getInstance().getCartTable().save(item);
        }
    }

    private HomeNewActivity home() {
        HomeNewActivity activity = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        // Drains the main looper so fragments posted during setup are attached before tests
        // inspect them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private Fragment shown(HomeNewActivity activity) {
        // Idles first so a pending fragment transaction has been applied before the holder is
        // read.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_holder);
    }

    /** Picks a drawer item as a user does: open the drawer, tap the item, the drawer closes. */
    private void pick(HomeNewActivity activity, int id) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Opening and closing without animation lets the drawer's close run at once, with no
        // frames to wait for.
        drawer.openDrawer(nav, false);
        nav.getMenu().performIdentifierAction(id, 0);
        drawer.closeDrawer(nav, false);
    }

    /** The e-mail intent inside the chooser just started; the mail app then returns. */
    private static Intent mail(HomeNewActivity activity) {
        // The first started activity must be a chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Delivers RESULT_OK with no data, as the mail app returning would, before the wrapped
        // send intent is returned.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void homeMenuShowsItsViewsAndCartMenuAndTheDrawerOpensSections() {
        HomeNewActivity activity = home();
        Fragment home = shown(activity);
        assertTrue(home instanceof HomeMenuFragment);
        assertTrue(home.getView().findViewById(R.id.btnUptoDateNews).isShown());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        View cartAction = toolbar.getMenu().findItem(R.id.action_cart).getActionView();
        // The toolbar cart badge and the drawer cart badge both read 2 from the two saved rows.
        assertEquals("2", ((TextView) cartAction.findViewById(R.id.txtCartCount)).getText().toString());
        NavigationView nav = activity.findViewById(R.id.nav_view);
        TextView badge = nav.getMenu().findItem(R.id.nav_cart).getActionView().findViewById(R.id.txtViewCartCount);
        assertEquals("2", badge.getText().toString());

        home.getView().findViewById(R.id.tvAppLink).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        cartAction.performClick();
        assertTrue(shown(activity) instanceof CartFragment);

        pick(activity, R.id.nav_home);
        home = shown(activity);
        // Both flags are written before the tap; with them set, the selector button is expected to
        // start CabinetAttributesActivity.
        app.getSharedPreferences("prefApiCalled", Context.MODE_PRIVATE).edit()
                .putBoolean("cabinetSelector", true).putBoolean("powerSelector", true).commit();
        home.getView().findViewById(R.id.buttonSelectECoonectPDU).performClick();
        assertEquals(CabinetAttributesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        home.getView().findViewById(R.id.btnUptoDateNews).performClick();
        // The button read here as btnUptoDateNews leads to PowerSelectorFragment, and back then
        // returns to the home menu.
        assertTrue(shown(activity) instanceof PowerSelectorFragment);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeMenuFragment);
        pick(activity, R.id.nav_cabinet_selector);
        assertTrue(shown(activity) instanceof CabinetSelectorFragment);
        pick(activity, R.id.nav_cart);
        assertTrue(shown(activity) instanceof CartFragment);
        pick(activity, R.id.nav_online_catalog);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("https://"));

        pick(activity, R.id.nav_sync);
        ListView sections = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The sync item opens an androidx list dialog offering four sections.
        assertEquals(4, sections.getAdapter().getCount());
        ShadowDialog.getLatestDialog().dismiss();

        activity.onBackPressed();
        // Back on the home menu shows a platform AlertDialog, which ShadowAlertDialog tracks.
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // Confirming exit finishes the activity and leaves the static database field null.
        assertNull(BelreLorApp.database);
    }

    @Test
    public void cartEditsQuantitiesAndMailsSupportAndTheDistributor() throws Exception {
        HomeNewActivity activity = home();
        activity.showCartFragment();
        Fragment cart = shown(activity);
        RecyclerView list = cart.getView().findViewById(R.id.rvCartList);
        assertEquals(2, list.getAdapter().getItemCount());
        EditText quantity = list.getChildAt(0).findViewById(R.id.tvCartItemQuantity);
        quantity.setText("0");
        // The IME done action is what commits a typed quantity; 0 is refused with a toast and the
        // stored count stays unchanged.
        quantity.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Enter a valid quantity", ShadowToast.getTextOfLatestToast());
        quantity.setText("7");
        quantity.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The first argument is a row filter, so only P-1 is returned and its stored count must
        // now be 7.
        List<CartItem> rows = (List<CartItem>) DaoProvider.getInstance().getCartTable().findOrdered(" PartNumber = 'P-1'", null);
        assertEquals(7, rows.get(0).count);

        cart.getView().findViewById(R.id.tvSendToSupport).performClick();
        Intent support = mail(activity);
        // Support mail goes to the tech-support address from string resources and attaches
        // mycart.html.
        assertEquals(activity.getString(R.string.email_address_tech_support), support.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(((Uri) support.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("mycart.html"));
        String html = new String(Files.readAllBytes(new File(FileHelper.getFilePath(activity, "mycart.html")).toPath()));
        // The attached file is read back from disk to check that the edited quantity appears as a
        // table cell.
        assertTrue(html.contains("P-1") && html.contains("<td>7</td>"));

        // Without contact info, checkout collects it first and then opens the distributor map.
        cart.getView().findViewById(R.id.buttonCheckout).performClick();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactInfoActivity.class.getName(), ask.getComponent().getClassName());
        ContactInfoActivity contact = Robolectric.buildActivity(ContactInfoActivity.class, ask).setup().get();
        // Each field gets "v" plus its own id, so every stored value can be traced back to the
        // field it came from.
        int[] fields = {R.id.edtName, R.id.edtAddress, R.id.edtCity, R.id.edtState, R.id.edtZipCode, R.id.edtPhone};
        for (int field : fields) {
            ((EditText) contact.findViewById(field)).setText("v" + field);
        }
        contact.findViewById(R.id.btnOk).performClick();
        assertTrue(contact.isFinishing());
        // The contact screen's actual result code and intent are forwarded to the home activity,
        // as the framework would do.
        shadowOf(activity).receiveResult(ask, shadowOf(contact).getResultCode(), shadowOf(contact).getResultIntent());
        // The zip field's value is stored under Zip_code in MyPref, which shows the contact data
        // was saved.
        assertEquals("v" + R.id.edtZipCode, app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("Zip_code", ""));
        // With contact info collected, checkout goes on to the nearby distributors fragment.
        assertTrue(shown(activity) instanceof NearbyNewDistributorsFragment);

        // With complete contact info, checkout mails the cart to the chosen distributor.
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("distributor_email", "sales@dist.example").commit();
        // The cart is reopened so checkout runs again, now with contact info saved and a
        // distributor address set.
        activity.showCartFragment();
        shown(activity).getView().findViewById(R.id.buttonCheckout).performClick();
        Intent order = mail(activity);
        // The order mail is addressed to the stored distributor_email and carries the same cart
        // file.
        assertEquals("sales@dist.example", order.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(((Uri) order.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("mycart.html"));
    }

    @Test
    public void webPagesAndHelpDialogsShowTheirContent() {
        // Expected URLs in the order of the WebViewDisplay index, 0 to 3.
        String[] urls = {
                app.getString(R.string.belrelor_web_about_url), "http://www.vendor.example/about/contact-us/",
                app.getString(R.string.belrelor_catalog_url), "https://appadmin.vendor.example/contentpreview.aspx"};
        for (int page = 0; page < urls.length; page++) {
            WebActivity web = Robolectric.buildActivity(WebActivity.class,
                    new Intent(app, WebActivity.class).putExtra("WebViewDisplay", page)).setup().get();
            // The shadow WebView records the last URL loaded, with no network involved.
            assertEquals(urls[page], shadowOf((WebView) web.findViewById(R.id.webViewAbout)).getLastLoadedUrl());
        }

        HomeNewActivity activity = home();
        activity.showHelpDialog(1);
        ShadowLooper.idleMainLooper();
        Dialog help = ShadowDialog.getLatestDialog();
        // The help text is set from HTML, so it is compared with the resource's rendered plain
        // text.
        assertEquals(Html.fromHtml(app.getString(R.string.help_cabinet)).toString(),
                ((TextView) help.findViewById(R.id.txtHelpContent)).getText().toString());
        ActivityController<ContactInfoActivity> basic = Robolectric.buildActivity(ContactInfoActivity.class).setup();
        basic.get().showMessageDialog("Rack units are 1.75 in");
        ShadowLooper.idleMainLooper();
        assertEquals("Rack units are 1.75 in", helpText());
        // Either help dialog keeps its text when the screen is recreated.
        basic.recreate();
        // Recreating must restore the message dialog with its text; helpText() reads whichever
        // dialog is newest.
        ShadowLooper.idleMainLooper();
        assertEquals("Rack units are 1.75 in", helpText());
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("WebViewDisplay", 0)).setup();
        // Help shown on the web screen must also keep its HTML text after recreation.
        web.get().showHelpDialog(1);
        web.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(Html.fromHtml(app.getString(R.string.help_cabinet)).toString(), helpText());
    }

    /**
     * Reads the help text from the most recent dialog, whichever screen showed it.
     */
    private static String helpText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtHelpContent)).getText().toString();
    }

    @Test
    public void olderHomeOpensScreensPagesAndTheCatalog() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class)).setup().get();
        activity.findViewById(R.id.btnCabinet).performClick();
        assertEquals(CabinetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.imgContact).performClick();
        // The contact image opens the web screen at index 1, the same index the web-page test
        // loads second.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("WebViewDisplay", -1));
        activity.findViewById(R.id.textViewWebSite).performClick();
        assertEquals(app.getString(R.string.belrelor_web_url), shadowOf(activity).getNextStartedActivity().getDataString());

        // The catalog image opens the catalog URL string in a browser view intent.
        activity.findViewById(R.id.imgCatalog).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(app.getString(R.string.belrelor_catalog_url), browser.getDataString());
    }
}
