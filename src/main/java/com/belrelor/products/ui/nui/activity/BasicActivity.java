/*
 * Base activity that gives the app's screens shared helpers for the keyboard, action bar,
 * transitions, orientation and dialogs. onCreate records the display size in BelreLorApp statics
 * before any subclass setup runs. Subclasses then call setToolbar, which installs the support
 * action bar that setupActionBarNavigation and setActionBarTitle change. onPause closes
 * progressDialog if it is on screen.
 */
package com.belrelor.products.ui.nui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.calculator.HelpDialogFragment;
import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import dialogs.HelpDialog;

import java.util.Objects;

public class BasicActivity extends AppCompatActivity {

    private Toolbar toolbar = null;
    private HelpDialog fragmentHolder = null;
    private androidx.appcompat.app.AlertDialog progressDialog;

    // Stores the screen width and height in pixels on the application class
    private void cacheScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width goes into pendingTasks and height into failedTasks, so a 1080 by 2340 display
        // stores 1080 and 2340. The values come from getMetrics, so they follow the orientation in
        // effect when onCreate runs.
        BelreLorApp.pendingTasks = metrics.widthPixels;
        BelreLorApp.failedTasks = metrics.heightPixels;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view in the window has focus, and then there is no
        // window token to pass, so nothing is hidden.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }


    public void launchActivityForResult(Intent intent, int code) {
        startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This runs on every creation, including recreation after rotation, so the stored size is
        // refreshed each time.
        cacheScreenSize();
    }

    @Override
    public void onPause() {
        super.onPause();
        Dialog dialog = this.progressDialog;
        // The dialog is dismissed only while it is showing, so a pause with no dialog, or with a
        // hidden one, does nothing.
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Throws NullPointerException when getSupportActionBar() returns null, so subclasses call this only after
     * setToolbar.
     */
    public void setupActionBarNavigation() {
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setElevation(0.0f);
    }

    public void applyLeftSlideTransition() {
        this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    protected void applyRightSlideTransition() {
        this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    public void setOrientationFromConfig() {
        // The debug flag forces landscape, and otherwise the screen is held in portrait.
        this.setRequestedOrientation(BelreLorApp.getInstance().isDebugEnabled() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        // The check is on whichever view holds focus, not on view. The keyboard is requested for
        // view only when some view in the window has focus.
        if (this.getCurrentFocus() != null) {
            imm.showSoftInput(view, 0);
        }
    }

    protected void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        // After this call getSupportActionBar returns the bar built from toolbar, which the action
        // bar helpers depend on.
        setSupportActionBar(toolbar);
    }

    public void showMessageDialog(String message) {

        HelpDialogFragment commonOrdersDialogFragment =
                new HelpDialogFragment(message);
        // The dialog is shown with an empty tag, so it can't be found by tag later, and each call
        // shows a new dialog.
        commonOrdersDialogFragment.show(getSupportFragmentManager(), "");

    }

    protected void setActionBarTitle(String title, Boolean show) {
        // Unlike setupActionBarNavigation, this does nothing when getSupportActionBar() returns null.
        if (getSupportActionBar() == null) {
            return;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(show);
        getSupportActionBar().setHomeButtonEnabled(show);
        getSupportActionBar().setTitle(title);
    }

}
