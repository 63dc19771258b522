/*
 * Base activity for single-fragment screens. onCreate sets up the shared toolbar layout and back
 * arrow, then asks the subclass for the fragment and adds it to the holder layout, tagged with its
 * class name. Up navigation finishes the screen with result 1133 and an empty intent, and other
 * menu items go to the superclass.
 */
package com.belrelor.products.ui.nui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.belrelor.products.R;

import java.util.Objects;

/**
 * Toolbar screen that shows one fragment, made by createFragment from the launching intent, as
 * CabinetAttributesActivity does. It returns result 1133 when the user navigates home.
 */
public abstract class FragmentHostActivity extends BasicActivity {

    /**
     * Called only on a fresh start, never after recreation; it must return a new, non-null
     * fragment, since its class name becomes the tag.
     */
    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_common_with_toolbar);
        this.setOrientationFromConfig();
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setToolbar(toolbar);
        setupActionBarNavigation();
        setActionBarTitle(getString(R.string.app_name), true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_new);
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.layout_fragment_holder, fragment,
                    fragment.getClass().getSimpleName()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The empty intent still gives the caller a non-null data intent along with the 1133
            // code.
            this.setResult(1133, new Intent());
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
