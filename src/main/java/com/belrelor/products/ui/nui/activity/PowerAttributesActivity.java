/*
 * Only supplies the fragment to the host. Extras are passed whole, so any key the launcher adds
 * also reaches PowerAttributesFragment, and a missing bundle passes null.
 */
package com.belrelor.products.ui.nui.activity;

import androidx.fragment.app.Fragment;

import app.calculator.PowerAttributesFragment;

/**
 * Shows PowerAttributesFragment, which gets the launching intent's extras ("attribute": the list
 * to open first) as its arguments. It returns result 1133 when the user navigates home.
 */
public class PowerAttributesActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        PowerAttributesFragment fragment = new PowerAttributesFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
