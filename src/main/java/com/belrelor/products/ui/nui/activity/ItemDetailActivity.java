/*
 * Its only job is to make ItemDetailFragment for the fragment host. The intent's extras become the
 * fragment's arguments, and they are null when the intent carries none.
 */
package com.belrelor.products.ui.nui.activity;

import androidx.fragment.app.Fragment;

import app.calculator.ItemDetailFragment;

/**
 * Shows one selected item (ItemDetailFragment, given the launching intent's extras as its
 * arguments). It returns result 1133 when the user navigates home.
 */
public class ItemDetailActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        ItemDetailFragment fragment = new ItemDetailFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
