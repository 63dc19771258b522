/*
 * Shows details for a list of CableFillSpec items passed in the intent under "DorveRio". onCreate
 * reads the list, applies the orientation and toolbar setup from BasicActivity, then adds a
 * DorveRioDetailsFragment built by createItemDetailFragment. Pressing home finishes the activity
 * without setting a result.
 */
package com.belrelor.products.ui.nui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.calculator.DorveRioDetailsFragment;
import model.CableFillSpec;
import com.belrelor.products.R;

import java.util.ArrayList;
import java.util.Objects;

public class DorveRioCalculatorDetailsActivity extends BasicActivity {
    private Toolbar toolbar;
    ArrayList<CableFillSpec> dorveRioItems;

    private void showItemDetailFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.layout_fragment_holder,
                createItemDetailFragment(dorveRioItems),
                "ItemDetailFragment").commit();
    }

    /**
     * Static, so the fragment can be built from a list without this activity. The list goes in
     * under "DorveRio", the same key as the intent extra.
     */
    public static DorveRioDetailsFragment createItemDetailFragment(ArrayList<CableFillSpec> dorveRioItems) {

        DorveRioDetailsFragment dorveRioFragment = new DorveRioDetailsFragment();
        Bundle bundle = new Bundle();
        // A null list is stored as null, so the fragment then finds null under "DorveRio".
        bundle.putParcelableArrayList("DorveRio", dorveRioItems);
        dorveRioFragment.setArguments(bundle);
        return dorveRioFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setOrientationFromConfig();
        this.setContentView(R.layout.activity_common_with_toolbar);

        if (this.getIntent() != null) {
            // Null when the intent has no "DorveRio" extra, and passed on unchanged.
            this.dorveRioItems = getIntent().
                    getParcelableArrayListExtra("DorveRio");
        }
        toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setToolbar(toolbar);
        setupActionBarNavigation();
        setActionBarTitle(getString(R.string.app_name), true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_new);
        // This is called last, after the list has been read, so the fragment's arguments carry it.
        showItemDetailFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Unlike CabinetAttributesActivity, this sets no result, so a caller waiting for one
            // receives RESULT_CANCELED.
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }


    }
}
