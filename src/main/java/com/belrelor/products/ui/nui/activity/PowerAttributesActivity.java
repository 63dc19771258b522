package com.belrelor.products.ui.nui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.calculator.PowerAttributesFragment;
import com.belrelor.products.R;

import java.util.Objects;

/**
 * Shows PowerAttributesFragment, which gets the launching intent's extras ("attribute": the list
 * to open first) as its arguments. It returns result 1133 when the user navigates home.
 */
public class PowerAttributesActivity extends BasicActivity {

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
            PowerAttributesFragment fragment = new PowerAttributesFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.layout_fragment_holder, fragment, "PowerAttributesFragment").commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.setResult(1133, new Intent());
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
